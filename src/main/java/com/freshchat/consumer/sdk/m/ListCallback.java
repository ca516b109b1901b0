/*
 * Passes a list response to a static helper on its owning n, then posts a new s, which holds this
 * callback, to the owner's ra.
 */
package com.freshchat.consumer.sdk.m;

import com.freshchat.consumer.sdk.service.b_2;
import com.freshchat.consumer.sdk.service.c_2;

import java.util.List;

class ListCallback implements c_2<List<com.freshchat.consumer.sdk.a.l.b>> {
    final n owner;

    ListCallback(n owner) {
        this.owner = owner;
    }

    @Override
    public void b(b_2<List<com.freshchat.consumer.sdk.a.l.b>> response) {
        n.access$5600(this.owner, response);
        this.owner.ra.post(new s(this));
    }
}
