/*
 * Describes one PDF catalogue file with an id, a display name, a saved file name and an icon
 * string, each reached through a getter and setter.
 */
package com.evravan.jewelflowpro.common.models;

public class PdfCatalogueItem {
    private String id;
    private String file_display_name;
    private String file_name_saved;
    /**
     * Starts as an empty string, so getPdf_icon returns empty rather than null when no icon was
     * set, while the other three fields start null.
     */
    private String pdf_icon="";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFile_display_name() {
        return file_display_name;
    }

    public void setFile_display_name(String file_display_name) {
        this.file_display_name = file_display_name;
    }

    public String getFile_name_saved() {
        return file_name_saved;
    }

    public void setFile_name_saved(String file_name_saved) {
        this.file_name_saved = file_name_saved;
    }

    public String getPdf_icon() {
        return pdf_icon;
    }

    public void setPdf_icon(String pdf_icon) {
        this.pdf_icon = pdf_icon;
    }
}
