/*
 * Checks the text and visibility of PlayRateDialog's bottom tip for states set on PlayRateManager.
 * Each test sets the manager's state and rate, then tips builds, shows and refreshes a fresh
 * dialog and returns the tip's container and text view. resetRate clears the shared manager after
 * every test, so one test's rate does not leak into the next.
 */
package com.alibaba.odyssey.playrate

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.rimet.R
import org.junit.After
import unnamed.PlayRateManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayRateDialogTest {

    @After
    fun resetRate() {
        PlayRateManager.reset()
    }

    /**
     * show() comes before updateUI so the dialog's views are inflated and findViewById can return
     * them; each call builds a new dialog that reflects the manager's current state.
     */
    private fun tips(activity: Activity): Pair<View, TextView> {
        val dialog = PlayRateDialog(activity)
        dialog.show()
        dialog.updateUI()
        return Pair(dialog.findViewById<View>(R.id.ll_bottom_tips)!!, dialog.findViewById<TextView>(R.id.tv_bottom_tips_text)!!)
    }

    @Test
    fun whileAdjustingTheTipTellsToSlideDownToLockTheChosenSpeed() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        PlayRateManager.beginSubmit()
        PlayRateManager.updateState(EnumPlayRateState.ADJUSTING)
        PlayRateManager.updateRate(EnumPlayRate.RATE_3)

        val (bar, text) = tips(activity)

        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(activity.getString(R.string.dt_odyssey_slide_down_to_lock_speed_3), text.text.toString())
    }

    @Test
    fun readyToSubmitTheTipTellsToReleaseToLockAndAtRestItHides() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        PlayRateManager.beginSubmit()
        PlayRateManager.updateState(EnumPlayRateState.TO_SUBMIT)
        PlayRateManager.updateRate(EnumPlayRate.RATE_1_5)

        assertEquals(activity.getString(R.string.dt_odyssey_release_to_lock_speed_1_5), tips(activity).second.text.toString())

        // After reset, a newly built dialog's tip container is GONE.
        PlayRateManager.reset()
        assertEquals(View.GONE, tips(activity).first.visibility)
    }
}
