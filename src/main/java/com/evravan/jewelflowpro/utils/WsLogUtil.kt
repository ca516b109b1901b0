/*
 * Holds one lazily created shared instance and a static listener slot for log-list item clicks.
 * Other code assigns the listener directly and reads it through the companion.
 */
package com.evravan.jewelflowpro.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

import com.evravan.jewelflowpro.common.interfaces.OnWsLogListItemClickListener

class WsLogUtil  {
    companion object {
        /**
         * Exposed as a plain static field for Java callers. It is null until some caller assigns
         * it.
         */
        @JvmField
        var onWsLogListItemClickListener: OnWsLogListItemClickListener? = null
        private var instance: WsLogUtil? = null

        /**
         * The first call creates the instance, and later calls return the same one.
         */
        @JvmStatic
        fun init(): WsLogUtil {
            if (instance == null) {
                instance = WsLogUtil()
            }
            return instance!!
        }
    }

    private fun isMyServiceRunning(serviceClass: Class<*>, context: Context): Boolean {
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    private fun hideListWSLogView(ctx: Context) {
    }

    fun startFloatingWSLogView(ctx: Activity) {
    }

    fun updateWSLogView(ctx: Context) {
    }
}
