/*
 * Holds one testimonial's client name, client image name, text and position as private Strings
 * with plain getters and setters. No validation, trimming or defaults are applied, so each field
 * stays null until its setter runs.
 */
package com.evravan.jewelflowpro.common.models;

public class TestimonialHelper {
    private String client_name, client_image_name, testimonial_data, position;


    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getClient_image_name() {
        return client_image_name;
    }

    public void setClient_image_name(String client_image_name) {
        this.client_image_name = client_image_name;
    }

    public String getTestimonial_data() {
        return testimonial_data;
    }

    public void setTestimonial_data(String testimonial_data) {
        this.testimonial_data = testimonial_data;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

}
