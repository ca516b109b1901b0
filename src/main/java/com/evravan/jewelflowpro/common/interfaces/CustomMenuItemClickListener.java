/*
 * Argument-free callback, so the implementer learns only that the event happened, not which item.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface CustomMenuItemClickListener {
    void CustomMenuItemClicked();
}
