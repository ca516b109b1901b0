/*
 * Base activity that closes itself when the user flings downward from the upper 40% of the screen.
 * onCreate builds a gesture detector, and dispatchTouchEvent feeds it every touch before child
 * views see it. The inner listener's onFling checks canDismiss and the companion thresholds, then
 * finishes the activity with a top-to-down exit animation.
 */
package com.evravan.jewelflowpro.utils.base_classes

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent

import com.evravan.jewelflowpro.R
import kotlin.math.abs

abstract class SwipeDownToDismissActivity : BaseActivity() {
    private var gestureDetector: GestureDetector? = null
    /**
     * Exposed to Java as a plain field; setting it to false stops onFling from ever dismissing.
     */
    @JvmField
    var canDismiss = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gestureDetector = GestureDetector(this, SwipeDetector())
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector runs before dispatch, so a qualifying fling starting over a child view
        // still closes the screen; when it reports the event handled, children never receive that
        // touch.
        if (gestureDetector != null && gestureDetector!!.onTouchEvent(ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector!!.onTouchEvent(event)
    }

    private inner class SwipeDetector : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Dismiss only for a fast vertical fling that starts in the upper part of the screen
            if (canDismiss && e1 != null && e1.y <= resources.displayMetrics.heightPixels * 0.4) {
                // The travel check counts only downward movement. Example: y 300 to 600
                // moves 300 px, over 250, and passes when speed exceeds 200 px/s.
                if (e2.y - e1.y > SWIPE_MAX_OFF_PATH && abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
                    finish()
                    // Runs right after finish so the leaving screen slides down while the incoming
                    // one uses a blank animation.
                    overridePendingTransition(R.anim.animation_blank, R.anim.animation_exit_top_to_down)
                    return true
                }
            }
            return false
        }
    }

    companion object {
        private const val SWIPE_MIN_DISTANCE = 120
        private const val SWIPE_MAX_OFF_PATH = 250
        private const val SWIPE_THRESHOLD_VELOCITY = 200
    }
}
