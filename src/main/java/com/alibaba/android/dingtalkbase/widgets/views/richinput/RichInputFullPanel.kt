/*
 * Hosts a full-screen rich text input panel that, when floating, moves its content in and out as a
 * Material bottom sheet over a half-transparent backdrop. initAttributes reads the float flag
 * first, and initView then finds the child views, sets backgrounds, wires the collapse button and
 * attaches a BottomSheetBehavior only in float mode. onShowPanel resets the hide flags and posts
 * an expand; hide() in float mode asks the sheet to hide, and the sheet's STATE_HIDDEN callback
 * completes the hide and reports a collapse. shouldHide and hidePending are shared by the sheet
 * callback and the show and hide methods, and they drive both the drag-to-dismiss behaviour and
 * the backdrop fade. Without float mode there is no behavior, so hiding happens at once.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.alibaba.android.dingtalkbase.R
import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.google.android.material.bottomsheet.BottomSheetBehavior
import unnamed.GrayConfigUtil
import unnamed.InputPanelHelper
import unnamed.LogUtils
import unnamed.ResourceUtils
import unnamed.ToastUtils
import unnamed.ViewUtils

/**
 * Rich Input Panel, include RichEditor view
 */
class RichInputFullPanel : BaseRichInputPanel, View.OnClickListener {

    private lateinit var rootView: View
    private lateinit var mTopView: View
    private lateinit var mExtendView: ViewGroup
    private lateinit var mEditView: View
    private lateinit var mBtnCollapse: View
    private lateinit var mBottomSheet: LinearLayout
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Set in onSlide while the user drags the sheet below 70% expansion; the next STATE_SETTLING
     * then turns the release into a full hide.
     */
    private var shouldHide = false
    /**
     * True from a float-mode hide() request until hideWithoutAnimation runs, so onSlide also fades
     * the backdrop during a hide the user did not drag.
     */
    private var hidePending = false
    /**
     * ARGB backdrop colour loaded in initView; onSlide scales only its alpha channel.
     */
    private var halfTransparentColor = 0

    constructor(context: Context) : super(context) {
        // Each constructor sets the state after super returns, so the base class sees its own
        // default during construction.
        mRichInputState = RichInputState.ActiveFullScreen
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mRichInputState = RichInputState.ActiveFullScreen
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mRichInputState = RichInputState.ActiveFullScreen
    }

    /**
     * Falls back to a dimension resource when the reported height is zero or negative, for example
     * when no status bar height can be measured.
     */
    private fun getStatusBarHeight(): Int {
        val height = ToastUtils.getStatusBarHeight(ToastUtils.getActivity(context))
        return if (height <= 0) {
            ResourceUtils.getDimensionPixelSize(context, R.dimen.dt_rich_input_full_panel_margin_top)
        } else {
            height
        }
    }

    /**
     * Calls the base hide directly, bypassing this class's animated override, then clears
     * hidePending and drops the expand-edit listener; used by the sheet's hidden callback and by
     * non-float hide().
     */
    private fun hideWithoutAnimation() {
        super.hide()
        hidePending = false
        unregisterExpandEditListener(mExpandEditListener)
    }

    override fun initView(view: View) {
        super.initView(view)

        // The status bar gap is supplied instead by applyStatusBarMargin, as a top margin on the
        // top view.
        fitsSystemWindows = false
        rootView = view
        halfTransparentColor = ResourceUtils.getColor(context, R.color.dt_rich_input_full_panel_half_transparent)
        applyHalfTransparentBackground()
        mTopView = findViewById(R.id.top_view)
        mExtendView = findViewById(R.id.extend_view)
        mEditView = findViewById(R.id.edit_view)
        // A non-float panel gets no edit background; a floating one picks one of two drawables,
        // depending on the gray config flag.
        if (!mIsFloat) {
            mEditView.setBackground(null)
        } else {
            if (GrayConfigUtil.isUiV8BubbleEnabled()) {
                mEditView.setBackgroundResource(R.drawable.dt_bg_rich_input_edit_view_v8)
            } else {
                mEditView.setBackgroundResource(R.drawable.dt_bg_rich_input_edit_layout)
            }
        }

        mQuoteView = findViewById<RichInputQuoteView>(R.id.quote_view).apply {
            setOnRichInputClickListener(this@RichInputFullPanel)
        }

        mBtnCollapse = findViewById<View>(R.id.btn_collapse).apply {
            this.setOnClickListener(this@RichInputFullPanel)
            visibility = if (mIsFloat) View.VISIBLE else View.GONE
            ViewUtils.setRichInputViewType(this, RichInputViewType.Collapse)
        }

        initRichEdit(
            findViewById<RichEditText>(R.id.rich_edit_text),
            findViewById<RichEditToolbar>(R.id.rich_input_edit_toolbar),
            true
        )
        applyStatusBarMargin()

        // The behavior exists only in float mode; in non-float mode lp.behavior becomes null. The
        // params are assigned back so the coordinator picks up the change.
        mBottomSheet = findViewById<LinearLayout>(R.id.bottom_sheet).also {
            val lp = it.layoutParams as CoordinatorLayout.LayoutParams
            bottomSheetBehavior = if (mIsFloat) {
                BottomSheetBehavior()
            } else {
                null
            }
            lp.behavior = bottomSheetBehavior
            it.layoutParams = lp
        }
        // Starting hidden lets the posted expand in onShowPanel animate the sheet in. With
        // isHideable and skipCollapsed set, the sheet moves only between expanded and hidden.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.skipCollapsed = true

        bottomSheetBehavior?.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                LogUtils.d(
                    "RichInputFullPanel",
                    "bottomSheet onStateChanged, " +
                            "newState = $newState, mShouldHide = $shouldHide"
                )
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> applyHalfTransparentBackground()
                    // Reached either through hide() or by the user flinging the sheet away; both
                    // paths finish the hide and report a Collapse click, as if the collapse button
                    // had been pressed.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        hideWithoutAnimation()
                        mOnRichInputClickListener?.onRichInputClick(RichInputViewType.Collapse, mBtnCollapse)
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                        // A release after dragging below 70% calls hide(), which targets
                        // STATE_HIDDEN, so the sheet leaves instead of springing back to expanded.
                        if (shouldHide) {
                            this@RichInputFullPanel.hide()
                        }
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val dragging = bottomSheetBehavior?.state == BottomSheetBehavior.STATE_DRAGGING
                // Clamps the offset to the range 0 to 1. For example, dragging at slideOffset 0.5
                // gives percent 0.5, which is under 0.7, so shouldHide becomes true; a backdrop
                // alpha of 128 then drops to 64.
                val offset = if (slideOffset < 0) 0f else slideOffset
                val percent = if (offset > 1) 1f else offset
                this@RichInputFullPanel.shouldHide = dragging && percent < 0.7f
                LogUtils.d(
                    "RichInputFullPanel",
                    "bottomSheet onSlide, slideOffset = $slideOffset, ",
                    "dragging = $dragging, ",
                    "percent = $percent"
                )
                // The fade runs only while dragging or during a pending hide. The full backdrop is
                // restored at STATE_EXPANDED and on show.
                if (dragging || hidePending) {
                    val alpha = Color.alpha(halfTransparentColor)
                    val red = Color.red(halfTransparentColor)
                    val green = Color.green(halfTransparentColor)
                    val blue = Color.blue(halfTransparentColor)
                    setBackgroundColor(
                        Color.argb(
                            (alpha * percent).toInt(),
                            red, green, blue
                        )
                    )
                }
            }
        })
    }

    private fun applyHalfTransparentBackground() {
        if (!mIsFloat) {
            return
        }
        setBackgroundColor(halfTransparentColor)
    }

    /**
     * Replaces any previous extension content; passing null empties the container and hides it.
     */
    fun setExtendView(view: View?, layoutParams: ViewGroup.LayoutParams?) {
        mExtendView.removeAllViews()
        if (view == null) {
            mExtendView.visibility = View.GONE
            return
        }
        mExtendView.visibility = View.VISIBLE
        mExtendView.addView(view, layoutParams)
    }

    /**
     * Applies only in float mode, setting the top margin to the status bar height; it is skipped
     * if the top view's params do not carry margins.
     */
    private fun applyStatusBarMargin() {
        if (!mIsFloat) {
            return
        }
        val topView = mTopView
        val lp = topView.layoutParams as? ViewGroup.MarginLayoutParams
        if (lp != null) {
            lp.topMargin = getStatusBarHeight()
            topView.layoutParams = lp
        }
    }

    override fun initAttributes(context: Context, attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RichInputFullPanel)
        try {
            // If the attributes are absent, the panel floats and keeps its footer when the
            // keyboard shows; the typed array is recycled even if a read throws.
            mIsFloat = a.getBoolean(R.styleable.RichInputFullPanel_richinput_float, true)
            mHideFooterOnKeyboardShow =
                a.getBoolean(R.styleable.RichInputFullPanel_richinput_hideFooterOnKeyboardShow, false)
        } finally {
            a.recycle()
        }
    }

    /**
     * Non-float panels hide at once. A floating panel only starts the sheet animation here, and
     * the real hide happens in the STATE_HIDDEN callback.
     */
    override fun hide() {
        if (!mIsFloat) {
            hideWithoutAnimation()
            return
        }
        hidePending = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onPanelShown() {
        super.onPanelShown()
        // Asks for the keyboard 500 ms after the panel is shown.
        showEditTextKeyboard(500)
    }

    override fun showEditTextKeyboard(delay: Long) {
        showKeyboardDelayed(delay)
    }

    override fun onShowPanel(keyboardHidden: Boolean) {
        super.onShowPanel(keyboardHidden)

        applyHalfTransparentBackground()

        // Clears leftover drag and hide state so a new show is not dismissed by an earlier
        // gesture.
        shouldHide = false
        hidePending = false

        InputPanelHelper.onInputActive(context)

        requestInputFocus()
        updatePanelLayout()
        if (keyboardHidden) {
            showInputKeyboard()
        }
        // Posted, so the expand runs after this call and the layout update above have returned; in
        // non-float mode it does nothing.
        post {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onClick(v: View?) {
        // Views without a rich input type are ignored.
        val type = ViewUtils.getRichInputViewType(v) ?: return
        when (type) {
            RichInputViewType.Collapse -> {
                // With no listener set, the panel hides itself when collapse is pressed.
                mOnRichInputClickListener?.onRichInputClick(type, v) ?: hide()
            }
            else -> {
                mOnRichInputClickListener?.onRichInputClick(type, v)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Only a visible panel refocuses input, and it relayouts only while the keyboard is up.
        if (isVisible()) {
            requestInputFocus()
            if (isKeyboardShowing()) {
                updatePanelLayout()
            }
        }
    }

    override fun onKeyboardShow() {
        LogUtils.d("RichInputFullPanel", "onKeyboardShow")
        // When the keyboard is intercepted, only the show event is forwarded, and the layout and
        // active-input steps are skipped.
        if (interceptKeyboard(true)) {
            LogUtils.d("RichInputFullPanel", "onKeyboardShow interceptKeyboard")
            dispatchKeyboardShow()
        } else {
            updatePanelLayout()

            InputPanelHelper.onInputActive(context)

            adjustForKeyboard()
            dispatchKeyboardShow()
        }
    }

    override fun onKeyboardHide() {
        LogUtils.d("RichInputFullPanel", "onKeyboardHide")
        if (interceptKeyboard(false)) {
            LogUtils.d("RichInputFullPanel", "onKeyboardHide, interceptKeyboard")
            dispatchKeyboardHide()
        } else {
            // Dismisses the panel together with the keyboard only when canHideWithKeyboard allows
            // it; the hide event is forwarded either way.
            if (canHideWithKeyboard()) {
                LogUtils.d("RichInputFullPanel", "canHideWithKeyboard")
                hideWithKeyboard()
            }

            dispatchKeyboardHide()
        }
    }

    override fun onPanelDismissed(keyboardHidden: Boolean) {
        super.onPanelDismissed(keyboardHidden)
        // After the base dismissal, the view leaves the layout entirely.
        visibility = View.GONE
    }

    override fun getRichEditText(): RichEditText {
        return super.getRichEditText()
    }

    override fun getLayoutId(): Int {
        return R.layout.dt_rich_input_full_panel
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    companion object
}
