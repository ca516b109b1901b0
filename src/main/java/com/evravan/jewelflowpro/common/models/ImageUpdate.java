/*
 * Plain holder for one image record: an id, three path strings (large, small, zoom) and an image
 * name, each read and written only through its getter and setter.
 */
package com.evravan.jewelflowpro.common.models;

public class ImageUpdate {
    /**
     * All five fields start null and stay null until their setters run; nothing here checks or
     * normalises the path strings.
     */
    private String id,path_large, path_small, path_zoom,image_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath_small() {
        return path_small;
    }

    public void setPath_small(String path_small) {
        this.path_small = path_small;
    }


    public String getPath_large() {
        return path_large;
    }

    public void setPath_large(String path_large) {
        this.path_large = path_large;
    }

    public String getPath_zoom() {
        return path_zoom;
    }

    public void setPath_zoom(String path_zoom) {
        this.path_zoom = path_zoom;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }
}
