/*
 * Shows two kinds of modal alert: a fatal one whose only button ends the app process, and a plain
 * error one that just closes. A single AlertUtil is created lazily on the first init() call and
 * returned by later calls.
 */
package com.evravan.jewelflowpro.utils

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import kotlin.system.exitProcess

class AlertUtil {
     /**
      * context must not be null, since the builder call asserts it. The dialog shows the system
      * alert icon tinted red. Pressing Close dismisses it and then calls exitProcess(1), ending
      * the whole app with a non-zero status.
      */
     fun showAlertDialog(context: Context?, title: String?, message: String?) {
        val alertDialogBuilder = AlertDialog.Builder(context!!)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        val drawable = ContextCompat.getDrawable(
            context,
            android.R.drawable.ic_dialog_alert
        )
        drawable!!.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP)
        alertDialog.setIcon(drawable)
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Close") { dialog, which ->
            dialog.dismiss()
            exitProcess(1)
        }
        alertDialog.show()
    }

     /**
      * Uses the framework AlertDialog rather than the AppCompat one, and its Ok button only
      * dismisses.
      */
     fun showErrorDialog(context: Context?, title: String?, message: String?) {
        val alertDialogBuilder: android.app.AlertDialog.Builder = android.app.AlertDialog.Builder(context)
        val alertDialog: android.app.AlertDialog = alertDialogBuilder.create()
        alertDialog.setTitle(title)
        alertDialog.setMessage(message)
        alertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, "Ok") { dialog, which -> dialog.dismiss() }
        alertDialog.show()
    }

    companion object {
        private var instance: AlertUtil? = null

        @JvmStatic
        fun init(): AlertUtil {
            if (instance == null) {
                instance = AlertUtil()
            }
            return instance!!
        }
    }
}
