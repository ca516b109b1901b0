/*
 * Immutable record of one saved entry. It holds a file name, a code and four totals as strings,
 * each set once in the constructor and read only through getters.
 */
package com.evravan.jewelflowpro.common.models;

public class NbHistoryHelper {

    private String filename;
    private String code;
    private String total_grosswt;
    private String total_netwt;
    private String total_stone_cts;
    private String total_dia_cts;

    /**
     * The last two parameters take the dia total before the stone total, which is the reverse of
     * the field order, so callers must pass them in that order.
     */
    public NbHistoryHelper(String filename, String code, String total_grosswt, String total_netwt, String total_dia_cts, String total_stone_cts) {
        this.filename = filename;
        this.code = code;
        this.total_grosswt = total_grosswt;
        this.total_netwt = total_netwt;
        this.total_stone_cts = total_stone_cts;
        this.total_dia_cts = total_dia_cts;
    }

    public String getFilename() {
        return filename;
    }

    public String getCode() {
        return code;
    }

    public String getTotal_grosswt() {
        return total_grosswt;
    }

    public String getTotal_netwt() {
        return total_netwt;
    }

    public String getTotal_stone_cts() {
        return total_stone_cts;
    }

    public String getTotal_dia_cts() {
        return total_dia_cts;
    }
}
