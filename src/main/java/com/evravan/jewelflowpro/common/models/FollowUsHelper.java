/*
 * An immutable entry set once in the constructor: a name, a link and an int image value, each read
 * back through a getter.
 */
package com.evravan.jewelflowpro.common.models;

public class FollowUsHelper {
    private String name,link;
    private int Image;

    public FollowUsHelper(String name, String link, int image) {
        this.name = name;
        this.link = link;
        Image = image;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public int getImage() {
        return Image;
    }
}
