/*
 * Holds one invitation's name, display type, status and recipient as strings, each with a getter
 * and a setter.
 */
package com.evravan.jewelflowpro.common.models;

/**
 * An invitation of the invite list.
 */
public class InviteHelper {
    /**
     * No value is checked; status and display_type hold whatever text is set.
     */
    private String name, display_type, status, invite_to;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInvite_to() {
        return invite_to;
    }

    public void setInvite_to(String invite_to) {
        this.invite_to = invite_to;
    }
}
