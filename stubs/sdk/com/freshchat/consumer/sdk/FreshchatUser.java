// Stand-in for the Freshchat SDK's chat user (the SDK is not served by any registry): who the chat is with, as the
// app sets it from the logged-in user.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName, email, phoneCountryCode, phone;

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }
}
