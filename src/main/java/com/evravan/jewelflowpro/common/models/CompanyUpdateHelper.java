/*
 * Holds one news update as seven strings behind accessors. Because it is Serializable, every field
 * goes with the object when it is passed as an extra.
 */
package com.evravan.jewelflowpro.common.models;

import java.io.Serializable;

/**
 * A news update. Serializable, because a video update goes to the player as the "updateItem" extra.
 */
public class CompanyUpdateHelper implements Serializable {
    private String id, media_type, image_name, video_name, title, news_date, description;

    /**
     * id can be set, but the class offers no getter for it.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * media_type is free text; nothing here checks it against image_name or video_name.
     */
    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getImage_name() {
        return image_name;
    }

    public void setImage_name(String image_name) {
        this.image_name = image_name;
    }

    public String getVideo_name() {
        return video_name;
    }

    public void setVideo_name(String video_name) {
        this.video_name = video_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNews_date() {
        return news_date;
    }

    public void setNews_date(String news_date) {
        this.news_date = news_date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
