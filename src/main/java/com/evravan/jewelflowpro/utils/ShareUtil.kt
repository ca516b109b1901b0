/*
 * Sends text out through other apps, either as a WhatsApp chat link built from a phone number or
 * through the system share chooser. The companion's init creates one instance on first call and
 * returns that same instance on later calls.
 */
package com.evravan.jewelflowpro.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.evravan.jewelflowpro.utils.jflib.JfToast

class ShareUtil {

    fun sendWhatsAppMsg(ctx: Context, numberStr: String, msg: String) {
        val number = TextUtil.getNumericString(numberStr)
        try {
            val i = Intent(Intent.ACTION_VIEW)
            if (number.length >= 10) {
                // Exactly ten digits get the +91 prefix, while longer strings are taken to carry
                // their own country code, so "98765 43210" becomes "+919876543210".
                val n = if (number.length > 10) number else "+91$number"
                // Encoding the message keeps spaces and ampersands from breaking the query string.
                val url = "http://api.whatsapp.com/send?phone=$n&text=${Uri.encode(msg)}"
                i.data = Uri.parse(url)
                ctx.startActivity(i)
            } else {
                JfToast.makeText(ctx, "Whats app Number not found", 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including no app able to open the link, ends here with this toast.
            JfToast.makeText(ctx, "Your device dosen't have the WhatsApp installed.Please Download WhatsApp to continue", 1)
        }
    }

    /**
     *
     * @param ctx Context used to start the chooser
     * @param msg Message string
     */
    fun shareText(ctx: Context, msg: String?) {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        share.putExtra(Intent.EXTRA_TEXT, msg)
        share.type = "text/plain"
        ctx.startActivity(Intent.createChooser(share, null))
    }

    companion object {

        private var instance: ShareUtil? = null

        @JvmStatic
        fun init(): ShareUtil {
            if (instance == null) {
                instance = ShareUtil()
            }
            return instance!!
        }
    }

}
