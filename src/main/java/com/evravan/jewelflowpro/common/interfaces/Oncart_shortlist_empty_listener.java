/*
 * Argument-free signal, with no payload, sent through Oncart_shortlist_empty.
 */
package com.evravan.jewelflowpro.common.interfaces;

public interface Oncart_shortlist_empty_listener {
    void Oncart_shortlist_empty();
}
