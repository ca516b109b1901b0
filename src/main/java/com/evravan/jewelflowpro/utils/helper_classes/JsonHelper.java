package com.evravan.jewelflowpro.utils.helper_classes;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

public class JsonHelper {

    /** The keys of the object, in its order. */
    public static ArrayList<String> getKeyList(JSONObject obj) {
        ArrayList<String> keys = new ArrayList<>();
        Iterator<String> it = obj.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        return keys;
    }
}
