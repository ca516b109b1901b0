/*
 * Bare pair of public string fields, id and name, with no methods.
 */
package com.evravan.jewelflowpro.common.models;

public class LeadThroughHelper {
        public String
                id,
                name;

}
