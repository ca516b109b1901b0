/*
 * Keeps the Freshchat SDK user in step with the signed-in user's details held in SingletonClass,
 * or clears that user.
 */
package com.evravan.jewelflowpro.utils

import android.content.Context
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException

object FreshChatUtil {

    @JvmStatic
    fun createUpdateHotlineUser(mContext: Context?) {
        // A null context fails here with a NullPointerException before any field is set.
        val freshChatUser = Freshchat.getInstance(mContext!!).user;
        freshChatUser.setFirstName(SingletonClass.getinstance().userFullName);
        freshChatUser.setEmail(SingletonClass.getinstance().userEmail);
        freshChatUser.setPhone(SingletonClass.getinstance().userCountryCode,
            SingletonClass.getinstance().userMobile);
        try {
            // Only MethodNotAllowedException is caught; the local user fields are then set but not
            // applied.
            Freshchat.getInstance(mContext).setUser(freshChatUser);
        } catch (e: MethodNotAllowedException) {
            e.printStackTrace();
        }
    }

    @JvmStatic
    fun clearHotlineUserData(mContext: Context?) {
        try {
            // Any exception from the reset is printed and swallowed.
            Freshchat.resetUser(mContext);
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

}
