/*
 * Four public nested holders of id and name strings; State, City and Area each also carry the id
 * of the level above, as country_id, state_id and city_id respectively.
 */
package com.evravan.jewelflowpro.common.models;

public class LocationHelper {

    public static class Country {
        public Country() {}

        public String
                id,
                name;
    }

    public static class State {

        public String
                id,
                name,
                country_id;
    }

    public static class City {

        public String
                id,
                name,
                state_id;
    }

    public static class Area {

        public String
                id,
                name,
                city_id;

    }
}
