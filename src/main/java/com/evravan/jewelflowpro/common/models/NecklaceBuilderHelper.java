/*
 * Holds label, value and image name string lists, and all three start null until assigned.
 */
package com.evravan.jewelflowpro.common.models;

import java.util.ArrayList;

public class NecklaceBuilderHelper {
    public ArrayList<String> label;
    public ArrayList<String> value;
    public ArrayList<String> imageName;
}
