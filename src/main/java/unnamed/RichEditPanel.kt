/*
 * Base for toolbar footer panels whose views are inflated lazily from a ViewStub that the subclass
 * names. The panels of one toolbar share inputFooterMap, keyed by button type, and inflateView
 * adds a panel to it once its view is inflated. show then makes this type's view visible and asks
 * the toolbar to hide the footer for every other type. hide sets the view to GONE and, for
 * voice-to-text, sends the panel a touch-up event.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputPanel
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

abstract class RichEditPanel(
    @JvmField val toolbar: RichEditToolbar,
    @JvmField val type: RichEditButtonTypeEnum,
    @JvmField val inputFooterMap: MutableMap<RichEditButtonTypeEnum, RichEditPanel>
) {
    /**
     * Null until inflateView finds the stub; isVisible treats null as hidden, and show leaves a
     * null view alone.
     */
    @JvmField
    var view: View? = null

    abstract fun getViewStubId(): Int

    /**
     * Open so a subclass can supply another toolbar; show and inflateView reach the toolbar only
     * through this method.
     */
    open fun getToolbar(): RichEditToolbar {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "-560272291")) ipChange!!.`ipc$dispatch`("-560272291", this) as RichEditToolbar else this.toolbar
    }

    fun getType(): RichEditButtonTypeEnum {
        val ipChange = `$ipChange`
        return if (AndroidInstantRuntime.support(ipChange, "-135126519")) ipChange!!.`ipc$dispatch`("-135126519", this) as RichEditButtonTypeEnum else this.type
    }

    // Called with the freshly inflated view; subclasses hook in here
    open fun setView(view: View?) {
        // Beyond the hook check, the base version does nothing; inflateView calls it right after
        // inflation and before the panel enters inputFooterMap.
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-305768661")) {
            ipChange!!.`ipc$dispatch`("-305768661", this, view)
        }
    }

    fun isVisible(): Boolean {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "284429431")) {
            return ipChange!!.`ipc$dispatch`("284429431", this) as Boolean
        }
        val view = this.view
        // A panel whose view was never inflated counts as hidden.
        return view != null && view.visibility == View.VISIBLE
    }

    open fun show() {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "1125222943")) {
            ipChange!!.`ipc$dispatch`("1125222943", this)
            return
        }
        // The footer container is shown before inflation, and inflateView registers the panel
        // before the loop runs, so the loop finds this type's view.
        getToolbar().showInputFooterView()
        inflateView()
        for (entry in this.inputFooterMap.entries) {
            val v = entry.value?.view
            if (entry.key == this.type) {
                if (v != null) {
                    v.visibility = View.VISIBLE
                }
            } else {
                getToolbar().hideInputFooter(entry.key)
            }
        }
    }

    fun inflateView() {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-694850900")) {
            ipChange!!.`ipc$dispatch`("-694850900", this)
            return
        }
        val richPanel = this.inputFooterMap[this.type]
        // Checks the map entry rather than this.view. ViewStub.inflate replaces the stub in its
        // parent and works only once, so a type whose panel already has a view is not inflated
        // again.
        if (richPanel?.view != null) {
            return
        }
        // If the stub id is not found, view stays null and the panel is not registered, so show
        // then only hides the other footers.
        val stub = getToolbar().findViewById<View>(getViewStubId()) as ViewStub?
        if (stub != null) {
            this.view = stub.inflate()
            setView(this.view)
            this.inputFooterMap[this.type] = this
        }
    }

    fun hide() {
        val ipChange = `$ipChange`
        if (AndroidInstantRuntime.support(ipChange, "-279896070")) {
            ipChange!!.`ipc$dispatch`("-279896070", this)
            return
        }
        // GONE, so the panel also gives up its layout space.
        this.view?.visibility = View.GONE
        when (this.type) {
            RichEditButtonTypeEnum.VOICE_TO_TEXT -> {
                // Send a touch-up so the voice panel stops any press in progress
                val timeNow = System.currentTimeMillis()
                // ACTION_UP at (0, 0), with down time and event time both set to now.
                val upEvent = MotionEvent.obtain(timeNow, timeNow, MotionEvent.ACTION_UP, 0.0f, 0.0f, 0)
                val currentView = this.view
                val voicePanel = if (currentView is VoiceInputPanel) currentView else null
                voicePanel?.dispatchTouchEvent(upEvent)
                upEvent.recycle()
            }
            else -> {
            }
        }
    }

    companion object {
        @Transient
        private var `$ipChange`: IpChange? = null
    }
}
