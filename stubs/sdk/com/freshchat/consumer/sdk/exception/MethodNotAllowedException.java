// Stand-in for the Freshchat SDK's exception of that name (the SDK is not served by any registry): the app catches it
// around Freshchat.setUser.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {

    public MethodNotAllowedException(String message) {
        super(message);
    }
}
