/*
 * Row actions: share passes the comments text, and link passes the link URL.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface OnWsLogListItemClickListener {
    void onShareClicked(String comments);

    void onLinkClicked(String linkUrl);
}
