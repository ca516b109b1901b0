package com.evravan.jewelflowpro.feature_kam;

/**
 * One status tab of the KAM order listing: title, order count, selection and badge colours.
 */
public class StatusData {
    private String title, count, badgeBgColor, badgeFgColor;
    public boolean isSelected;

    public StatusData(String title, String count, boolean isSelected, String badgeBgColor, String badgeFgColor) {
        this.title = title;
        this.count = count;
        this.isSelected = isSelected;
        this.badgeBgColor = badgeBgColor;
        this.badgeFgColor = badgeFgColor;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
