package com.evravan.jewelflowpro.common.models;

/**
 * One banner slide of the home screen. img_for tells an image ("android") from a video
 * ("android_video"); pause_duration is how long the slide stays, in milliseconds.
 */
public class Branding {
    public String img;
    public String position;
    public String img_for;
    public int pause_duration;
}
