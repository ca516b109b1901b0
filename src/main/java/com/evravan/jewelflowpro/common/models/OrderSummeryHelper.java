/*
 * Holds the values shown in one summary row: a title plus pieces and three weights, all strings
 * with getters and setters.
 */
package com.evravan.jewelflowpro.common.models;

/**
 * One totals row (design or inventory) of the review order summary.
 */
public class OrderSummeryHelper {
    /**
     * The weights are stored as text, so any formatting or rounding has to happen before the
     * setters are called.
     */
    private String title, pcs, grossWt, netWt, stoneWt;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPcs() {
        return pcs;
    }

    public void setPcs(String pcs) {
        this.pcs = pcs;
    }

    public String getGrossWt() {
        return grossWt;
    }

    public void setGrossWt(String grossWt) {
        this.grossWt = grossWt;
    }

    public String getNetWt() {
        return netWt;
    }

    public void setNetWt(String netWt) {
        this.netWt = netWt;
    }

    public String getStoneWt() {
        return stoneWt;
    }

    public void setStoneWt(String stoneWt) {
        this.stoneWt = stoneWt;
    }
}
