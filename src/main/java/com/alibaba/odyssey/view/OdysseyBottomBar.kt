/*
 * Renders the feed's bottom input bar as one of two rows: a marquee of prompt texts, or an action
 * row showing a link title parsed from the current feed item's action schema. The current item is
 * looked up on every use, through the fragment whose tag equals parentPageId, and parentPageId
 * also filters event-bus scene and selection events. Those events re-parse the link content and
 * redraw the row, while onShow and onHide restart or stop the marquee. A shared touch listener
 * turns a tap shorter than 300 ms into a text input dialog. A longer hold checks the microphone
 * permission and opens a voice dialog, and the finger's final height decides whether recognition
 * runs or is cancelled.
 */
package com.alibaba.odyssey.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyBottomBar
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.odyssey.bean.ActionOpenLinkContent
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.databinding.FeedOdysseyBottomBarBinding
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.fragment.IFeedFragment
import com.alibaba.odyssey.input.TextInputDialog
import com.alibaba.odyssey.input.VoiceInputDialog
import com.alibaba.odyssey.service.handler.OdysseyActionHandler
import rx.Subscription
import unnamed.ActivityUtils
import unnamed.BackgroundThreads
import unnamed.ClickTouchListener
import unnamed.DingTracker
import unnamed.EventBus2
import unnamed.ErrorReporter
import unnamed.FeedDimenRes
import unnamed.FeedDrawableRes
import unnamed.FeedItemSelectedEvent
import unnamed.FeedStringRes
import unnamed.ActionSchemaParser
import unnamed.BottomEdgeChecker
import unnamed.OdysseyLogger
import unnamed.PermissionCallback
import unnamed.PermissionUtils
import unnamed.QuestionMerger
import unnamed.ResourceUtils
import unnamed.ShortClickHandler
import unnamed.StartVoiceInputEvent
import unnamed.StopVoiceInputEvent
import unnamed.UpdateSceneEvent
import unnamed.Log3

/**
 * OdysseyBottomBar is a custom view for bottom bar shows in DingOne.
 */
class OdysseyBottomBar @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : BaseOdysseyBottomBar(context, attrs, defStyleAttr) {

    companion object {
		private const val TAG = "OdysseyBottomBar"
		/**
		 * Press threshold in milliseconds: the long-press runnable fires after this delay, and
		 * ACTION_UP treats any shorter press as a tap.
		 */
		private const val SHORT_CLICK_DURATION_MS: Long = 300
	}

	/**
	 * Inflated with this view as parent and attached at once, so every child view exists before
	 * init runs setupListeners.
	 */
	private val viewBinding = FeedOdysseyBottomBarBinding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * Pending long-press callback posted on ACTION_DOWN; UP and CANCEL remove it so a released
	 * press never starts recording.
	 */
	private var longPressRunnable: Runnable? = null
	private var pressStartTime: Long = 0
	/**
	 * True from the moment a long press fires until release, cancel, permission denial or an
	 * exception; MOVE and UP branch on it.
	 */
	private var isRecording = false
	/**
	 * The live voice dialog, set in showVoiceInputDialog and cleared by its dismiss listener, so
	 * null means no dialog is showing.
	 */
	private var voiceInputDialog: VoiceInputDialog? = null
	/**
	 * Parsed link for the current feed item; non-null selects the action row in refreshActionView,
	 * null selects the marquee row.
	 */
	private var actionOpenLinkContent: ActionOpenLinkContent? = null

	private var updateSceneSubscription: Subscription? = null
	private var feedItemSelectedSubscription: Subscription? = null

	/**
	 * Tag of the owning fragment; it locates the feed fragment and filters bus events, and it
	 * survives recreation through SavedState.
	 */
	private var parentPageId: String? = null

	/** 可选：外部接管 action 区域点击/触摸，与内部行为互斥。 */
	private var actionClickListener: View.OnClickListener? = null
	private var actionTouchListener: View.OnTouchListener? = null

	/**
	 * Starts from the same ThemeHelper call that onUpdateSceneEvent falls back to, and is
	 * recomputed on every matching scene event.
	 */
	private var isDarkTheme = ThemeHelper.k()

	init {
		setupListeners()
	}

	fun setActionClickListener(listener: View.OnClickListener?) {
		this.actionClickListener = listener
	}

	fun setActionTouchListener(listener: View.OnTouchListener?) {
		this.actionTouchListener = listener
	}

	override fun onHide() {
		log("onHide")

		// Stopping the marquee and reloading its texts while hidden means the next onShow starts
		// it again from the current item's questions.
		viewBinding.tvContent.stopScrolling()
		resetMarqueeTexts()
	}

	override fun onShow() {
		log("onShow")
		// Also restarts the marquee when no link content is set, since refreshActionView calls
		// startScrolling in that branch.
		refreshActionView()
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		log("onAttachedToWindow")
		// Any earlier subscription is dropped first, so attaching twice never delivers each event
		// twice.
		updateSceneSubscription?.unsubscribe()
		updateSceneSubscription = EventBus2.getInstance().observe(UpdateSceneEvent::class.java)
			.subscribe(this::onUpdateSceneEvent, this::onUpdateSceneError)

		feedItemSelectedSubscription?.unsubscribe()
		feedItemSelectedSubscription = EventBus2.getInstance().observe(FeedItemSelectedEvent::class.java)
			.subscribe(this::onFeedItemSelected, this::onFeedItemSelectedError)
	}

	override fun onDetachedFromWindow() {
		log("onDetachedFromWindow")
		// Subscriptions live only while attached; clearing them stops callbacks into a view that
		// is off screen.
		updateSceneSubscription?.unsubscribe()
		updateSceneSubscription = null

		feedItemSelectedSubscription?.unsubscribe()
		feedItemSelectedSubscription = null

		super.onDetachedFromWindow()
	}

	override fun onRestoreInstanceState(parcelable: Parcelable?) {
		log("onRestoreInstanceState")
		// States of other types go to the superclass unchanged and leave parentPageId as it is.
		if (parcelable !is SavedState) {
			super.onRestoreInstanceState(parcelable)
			return
		}
		super.onRestoreInstanceState(parcelable.superState)
		parentPageId = parcelable.parentPageId
	}

	override fun onSaveInstanceState(): Parcelable? {
		log("onSaveInstanceState")
		val superState = super.onSaveInstanceState()

		val savedState = SavedState(superState)
		savedState.parentPageId = parentPageId
		return savedState
	}

	fun setParentPageId(pageId: String) {
		log("setParentPageId, id: $pageId")
		this.parentPageId = pageId
	}

	private fun onUpdateSceneEvent(event: UpdateSceneEvent) {
		val eventParentPageId = event.parentPageId
		val eventPageId = event.pageId
		val eventScene = event.scene
		val currentParentPageId = parentPageId
		log("UpdateSceneEvent parentPageId: $eventParentPageId, pageId: $eventPageId, scene: $eventScene, currentParentPageId: $currentParentPageId")
		// Events from other pages are ignored; when both ids are null they compare equal, and the
		// event is handled.
		if (event.parentPageId != parentPageId) return
		// The LEARN scene forces the dark styling whatever the ThemeHelper result; other scenes
		// take it from ThemeHelper.
		isDarkTheme = event.scene == EnumFeedScene.LEARN || ThemeHelper.k()
		val currentFeedItem = getCurrentFeedItem()
		actionOpenLinkContent = ActionSchemaParser.parse(currentFeedItem?.actionSchema)
		refreshActionView()
	}

	private fun onUpdateSceneError(e: Throwable) {
		log("UpdateSceneEvent onError, ${CommonUtils.getStackMsg(e)}")
		Log3.e(TAG, "UpdateSceneEvent onError, ${CommonUtils.getStackMsg(e)}")
		ErrorReporter.report("$TAG UpdateSceneEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
	}

	private fun getCurrentFeedItem(): BaseFeedItemModel? {
		// Each early return below yields null. Only the wrong-fragment-type and null-item cases
		// are also reported as errors; a missing or empty fragment is just logged.
		val activity = ActivityUtils.getActivity(context) as? FragmentActivity
		val fragment = activity?.supportFragmentManager?.findFragmentByTag(parentPageId)
		if (fragment == null) {
			log("getCurrentFeedItem, fragment is null, parentPageId: $parentPageId")
			return null
		}

		if (fragment !is IFeedFragment) {
			log("getCurrentFeedItem, not IFeedFragment, parentPageId: $parentPageId")

			Log3.e(TAG, "getCurrentFeedItem, not IFeedFragment")
			ErrorReporter.report("getCurrentFeedItem, not IFeedFragment", "-1", "")
			return null
		}

		if (fragment.isEmpty()) {
			log("getCurrentFeedItem, fragment is empty, parentPageId: $parentPageId")
			return null
		}

		val currentFeedItem = fragment.getCurrentFeedItem()
		if (currentFeedItem == null) {
			log("getCurrentFeedItem, result null, parentPageId: $parentPageId")

			Log3.e(TAG, "getCurrentFeedItem, result null")
			ErrorReporter.report("getCurrentFeedItem, result null", "-1", "")
			return null
		}

		log("getCurrentFeedItem, result id: ${currentFeedItem.itemId}")
		return currentFeedItem
	}

	/**
	 * Used as the voice session id: it returns the current item's id, a fixed mock id in debug
	 * builds when no id is found, and otherwise an empty string.
	 */
	private fun getCurrentItemId(): String {
		val itemId = getCurrentFeedItem()?.itemId
		itemId?.let {
			log("getCurrentItemId result: ${itemId}")
			return it
		}

		if (Doraemon.isDebugMode()) {
			val mockItemId = "mock_demo_item_12345"
			log("use Mock ItemId for test" , mockItemId)
			return mockItemId
		}
		return ""
	}

	private fun onFeedItemSelected(event: FeedItemSelectedEvent) {
		log("FeedItemSelectedEvent parentPageId: ${event.parentPageId}, pageId: ${event.pageId}, currentParentPageId: $parentPageId, feedId: ${event.feedId}")
		// Same page filter as onUpdateSceneEvent: selections from other parent pages do nothing.
		if (event.parentPageId != parentPageId) return

		val currentFeedItem = getCurrentFeedItem()
		if (currentFeedItem != null) {
			applyFeedItemSelection(event, currentFeedItem)
		} else {
			// When the fragment has no current item yet, the lookup is retried once on a later
			// main-thread pass; if it is still null, the event is dropped.
			post {
				onFeedItemSelectedDeferred(event)
			}
		}
	}

	private fun onFeedItemSelectedError(e: Throwable) {
		log("FeedItemSelectedEvent onError, ${CommonUtils.getStackMsg(e)}")
		Log3.e(TAG, "FeedItemSelectedEvent onError, ${CommonUtils.getStackMsg(e)}")
		ErrorReporter.report("$TAG FeedItemSelectedEvent onError, ${CommonUtils.getStackMsg(e)}", "-1", "")
	}

	private fun onFeedItemSelectedDeferred(event: FeedItemSelectedEvent) {
		val currentFeedItem = getCurrentFeedItem()
		if (currentFeedItem == null) {
			log("FeedItemSelectedEvent, currentFeedItem is null")
			return
		}

		applyFeedItemSelection(event, currentFeedItem)
	}

	private fun applyFeedItemSelection(event: FeedItemSelectedEvent, currentFeedItem: BaseFeedItemModel) {
		// The selected feed id must equal the fragment's current item id; for example, a stale
		// event for item A arriving after B is current is reported and leaves the row unchanged.
		if (event.feedId != currentFeedItem.itemId) {
			log("FeedItemSelectedEvent, feedId not matched, feedId: ${event.feedId}, currentFeedId: ${currentFeedItem.itemId}")
			Log3.e(TAG, "refreshCommand, feedId not matched")
			ErrorReporter.report("FeedItemSelectedEvent, feedId not matched", "-1", "")
			return
		}

		actionOpenLinkContent = ActionSchemaParser.parse(currentFeedItem.actionSchema)
		refreshActionView()
	}

	private fun onActionLinkClick() {
		// With no parsed link, a click on the action text does nothing.
		val content = actionOpenLinkContent ?: return
		Log3.event("odyssey_bottom_bar_click_open_link_schema")
		val params: MutableMap<String, String> = LinkedHashMap()
		params["action"] = "openLink"
		DingTracker.track("ding_one_bottom_bar_click_schema", params)
		val activity = ActivityUtils.getActivity(context)
		ActionSchemaParser.open(activity, content)
	}

	private fun refreshActionView() {
		val content = actionOpenLinkContent
		// The two rows are mutually exclusive: exactly one of llWithAction and llNormal is visible
		// after each call.
		if (content != null) {

			viewBinding.llWithAction.visibility = View.VISIBLE
			viewBinding.llNormal.visibility = View.GONE
			viewBinding.tvActionContent.text = content.title

			if (isDarkTheme) {
				viewBinding.rlActionLogo.setBackgroundResource(FeedDrawableRes.feed_bottom_bar_action_bg_dark)
				viewBinding.ivActionLogo.setImageResource(FeedDrawableRes.feed_logo_dark)
				viewBinding.rlActionContent.setBackgroundResource(FeedDrawableRes.feed_bottom_bar_bg_dark)
			} else {
				viewBinding.rlActionLogo.setBackgroundResource(FeedDrawableRes.feed_bottom_bar_action_bg_light)
				viewBinding.ivActionLogo.setImageResource(FeedDrawableRes.feed_logo_light)
				viewBinding.rlActionContent.setBackgroundResource(FeedDrawableRes.feed_bottom_bar_bg_light)
			}

			// The marquee is hidden in this branch, so it is stopped, but its texts are still
			// reloaded for when the normal row returns.
			viewBinding.tvContent.stopScrolling()
			resetMarqueeTexts()
		} else {
			viewBinding.llWithAction.visibility = View.GONE
			viewBinding.llNormal.visibility = View.VISIBLE

			if (isDarkTheme) {
				viewBinding.llNormal.setBackgroundResource(FeedDrawableRes.feed_bottom_bar_bg_dark)
				viewBinding.ivLogo.setImageResource(FeedDrawableRes.feed_logo_dark)
				viewBinding.tvContent.setTextColor(ResourceUtils.getColor(context, FeedDimenRes.feed_bottom_bar_text_color_dark))
			} else {
				viewBinding.llNormal.setBackgroundResource(FeedDrawableRes.feed_bottom_bar_bg_light)
				viewBinding.ivLogo.setImageResource(FeedDrawableRes.feed_logo_light)
				viewBinding.tvContent.setTextColor(ResourceUtils.getColor(context, FeedDimenRes.feed_bottom_bar_text_color_light))
			}

			// Texts are replaced before scrolling starts, so the marquee never begins with the
			// previous item's questions.
			resetMarqueeTexts()
			viewBinding.tvContent.startScrolling()
		}
	}

	private fun resetMarqueeTexts() {
		// Five default tips are used unless the current item has an id and QuestionMerger returns
		// a non-empty list for it.
		var marqueeTexts = listOf(
			context.getString(FeedStringRes.dt_odyssey_bottom_bar_tips_send_message),
			context.getString(FeedStringRes.dt_odyssey_bottom_bar_tips_new_todo),
			context.getString(FeedStringRes.dt_odyssey_bottom_bar_tips_new_schedule),
			context.getString(FeedStringRes.dt_odyssey_bottom_bar_tips_new_meeting),
			context.getString(FeedStringRes.dt_odyssey_bottom_bar_tips_new_voice_record)
		)

		val currentFeedItem = getCurrentFeedItem()
		currentFeedItem?.let {
			it.itemId?.let { itemId ->
				val recommendedQuestions = currentFeedItem.recommendedQuestions
				val mergedQuestions = QuestionMerger.merge(itemId, recommendedQuestions)
				if (mergedQuestions.isNotEmpty()) {
					log("resetMarqueeTv mergedQuestions not empty, use mergedQuestions: $mergedQuestions")
					marqueeTexts = mergedQuestions
				} else {
					log("resetMarqueeTv mergedQuestions is null or empty, keep default marqueeTexts")
				}
			} ?: log("resetMarqueeTv but currentFeedItem's id is null")
		} ?: log("resetMarqueeTv but currentFeedItem is null")

		viewBinding.tvContent.setTexts(marqueeTexts)
	}

	@SuppressLint("ClickableViewAccessibility")
	private fun setupListeners() {
		val touchListener = object : OnTouchListener {
			override fun onTouch(v: View?, event: MotionEvent?): Boolean {
				when (event?.action) {
					MotionEvent.ACTION_DOWN -> {
						// Returning true from DOWN keeps this listener receiving the MOVE, UP and
						// CANCEL events of the same gesture.
						pressStartTime = System.currentTimeMillis()

						longPressRunnable = Runnable { onLongPress() }
						// If the finger is still down after 300 ms, onLongPress runs on the main
						// thread and sets isRecording.
						BackgroundThreads.mainHandler().postDelayed(longPressRunnable!!, SHORT_CLICK_DURATION_MS)

						// 立即消费事件，避免触发点击
						return true
					}

					MotionEvent.ACTION_MOVE -> {
						// Moves matter only while recording; otherwise they are left unconsumed.
						if (!isRecording) return false
						// rawY is in screen coordinates, so the bottom-edge test does not depend
						// on where this bar sits in its parent.
						val isNearBottom = BottomEdgeChecker.isNearScreenBottom(event.rawY)
						val promptDialog = voiceInputDialog
						if (!isNearBottom) {
							promptDialog?.changeState(VoiceInputDialog.State.RELEASE_TO_CANCEL)
						} else {
							promptDialog?.changeState(VoiceInputDialog.State.RELEASE_TO_RECOGNIZING)
						}
						return true
					}

					MotionEvent.ACTION_UP -> {
						log("ACTION_UP")
						// For example, a release at 200 ms gives a tap. A release at 500 ms, after
						// the long press fired, takes the recording branch. A release past 300 ms
						// before the runnable ran, with isRecording still false, does nothing.
						val pressDuration: Long = System.currentTimeMillis() - pressStartTime
						longPressRunnable?.let {
							BackgroundThreads.mainHandler().removeCallbacks(it)
							longPressRunnable = null
						}
						// Releasing near the bottom edge moves the dialog to recognition;
						// releasing higher dismisses it, which also triggers onVoiceInputDismiss.
						if (isRecording) {
							isRecording = false

							val isNearBottom = BottomEdgeChecker.isNearScreenBottom(event.rawY)
							val dialog = voiceInputDialog
							if (isNearBottom) {
								// 释放在底部，识别
								dialog?.changeState(VoiceInputDialog.State.RECOGNIZING)
							} else {
								// 释放在上方，取消
								dialog?.dismiss()
								// 取消语音转文字会话
								OdysseyActionHandler.cancelVoiceTrans()
							}
						} else if (pressDuration < SHORT_CLICK_DURATION_MS) {
							ShortClickHandler.handle(this@OdysseyBottomBar)

							Log3.event("odyssey_bottom_bar_short_click")
							DingTracker.track("ding_one_input_click")

							val currentFeedItem = getCurrentFeedItem()

							currentFeedItem?.let {
								it.itemId?.let { actualItemId ->
									val recommendedQuestions = currentFeedItem.recommendedQuestions
									val mergedQuestions = QuestionMerger.merge(actualItemId, recommendedQuestions)

									// Receives the item id, an empty second string, the merged
									// questions and a fresh item lookup; when the item has no id,
									// no dialog is shown at all.
									TextInputDialog(
										ActivityUtils.getActivity(context),
										actualItemId,
										"",
										mergedQuestions,
										getCurrentFeedItem()
									).show()
								} ?: log("try to show TextInputDialog but currentFeedItem's id is null")
							} ?: run {
								log("try to show TextInputDialog but currentFeedItem is null")

								// Without a current item the dialog still opens, with empty ids,
								// no questions and a null item.
								TextInputDialog(
									ActivityUtils.getActivity(context),
									"",
									"",
									emptyList(),
									null
								).show()
							}
						}
						return true
					}

					MotionEvent.ACTION_CANCEL -> {
						log("ACTION_CANCEL")
						// A cancelled gesture clears the pending long press, and an active
						// recording ends by dismissing the dialog, which runs onVoiceInputDismiss.
						longPressRunnable?.let {
							BackgroundThreads.mainHandler().removeCallbacks(it)
							longPressRunnable = null
						}
						if (isRecording) {
							voiceInputDialog?.dismiss()
							isRecording = false
							return true
						}
						return false
					}
				}
				return false
			}

			private fun onLongPress() {
				log("onLongPress")
				Log3.event("odyssey_bottom_bar_long_press")
				// The flag is set before the permission check so later MOVE and UP events see a
				// recording; denial paths and exceptions reset it to false.
				isRecording = true
				ensureMicrophonePermissionAndShowDialog(getCurrentItemId())
			}
		}

		// 主体区域
		viewBinding.llTouchArea.setOnTouchListener(touchListener)

		// The action logo area shares the bar's listener, so tap and hold behave the same there as
		// on the main area.
		viewBinding.rlActionLogoTouchArea.setOnTouchListener(touchListener)

		// External listeners take precedence. The link opens only when no click listener is set,
		// and a tap opens nothing when the external touch listener consumes it.
		viewBinding.tvActionContent.setOnTouchListener(ClickTouchListener(
			onClick = { v ->
				actionClickListener?.onClick(v) ?: onActionLinkClick()
			},
			onTouch = { v, e ->
				actionTouchListener?.onTouch(v, e) ?: false
			}
		))
	}

	private fun ensureMicrophonePermissionAndShowDialog(itemId: String) {
		try {
			// Only when the permission is already granted does the voice dialog open
			// synchronously; otherwise a request is issued with the callbacks below.
			val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
				PackageManager.PERMISSION_GRANTED
			if (granted) {
				showVoiceInputDialog(itemId)
			} else {
				val activity = ActivityUtils.getActivity(context)
				PermissionUtils.requestPermission(
					activity,
					10086,
					arrayOf(Manifest.permission.RECORD_AUDIO),
					object : PermissionCallback() {
						override fun onDenied() {
							super.onDenied()
							log("record permission onDenied")
							// Denial shows a toast and clears isRecording, so the release that
							// follows is treated as neither a recording nor a tap handled by the
							// voice branch.
							ActivityUtils.showToast(FeedStringRes.dt_odyssey_microphone_permission_tips)
							isRecording = false
						}

						override fun onNeverAsk() {
							super.onNeverAsk()
							log("record permission onNeverAsk")
							ActivityUtils.showToast(FeedStringRes.dt_odyssey_microphone_permission_tips)
							isRecording = false
						}

						override fun grant() {
							log("record permission grant")
						}
					}
				)
			}
		} catch (e: Exception) {
			log("ensureMicrophonePermissionAndShowDialog exception:", e.message ?: "")
			ActivityUtils.showToast(FeedStringRes.dt_odyssey_microphone_permission_tips)
			// Any exception from the check or request ends up the same as a denial: toast shown
			// and recording flag cleared.
			isRecording = false
		}
	}

	private fun showVoiceInputDialog(itemId: String) {
		// 通知开始语音转文字
		EventBus2.getInstance().post(StartVoiceInputEvent(itemId))

		// The start event is posted before the dialog is created, tagged with the same itemId that
		// the stop event later carries.
		val dialog = VoiceInputDialog(ActivityUtils.getActivity(context), itemId)
		dialog.show()

		// Every dismissal, whatever the cause, goes through onVoiceInputDismiss. That cancels the
		// session, posts a StopVoiceInputEvent for the item and clears the dialog reference.
		dialog.setOnDismissListener { dialogInterface -> onVoiceInputDismiss(itemId, dialogInterface) }

		// Stored after the listener is set, so MOVE and UP events can change this dialog's state
		// until it is dismissed.
		this.voiceInputDialog = dialog
	}

	/**
	 * Adds parentPageId to the view's saved state; writeToParcel writes it after the superclass
	 * fields, and the parcel constructor reads it back in the same order.
	 */
	class SavedState : BaseSavedState {
		var parentPageId: String? = null

		constructor(superState: Parcelable?) : super(superState)

		constructor(parcel: Parcel) : super(parcel) {
			parentPageId = parcel.readString()
		}

		override fun writeToParcel(out: Parcel, flags: Int) {
			super.writeToParcel(out, flags)
			out.writeString(parentPageId)
		}

		/**
		 * Named CREATOR so the Parcelable framework finds it as the static creator field when
		 * rebuilding SavedState.
		 */
		companion object CREATOR : Parcelable.Creator<SavedState> {
			override fun createFromParcel(parcel: Parcel): SavedState {
				return SavedState(parcel)
			}

			override fun newArray(size: Int): Array<SavedState?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Runs on every dismissal, whatever the cause: it cancels the voice session, announces the
	 * stop for this item and forgets the dialog.
	 */
	private fun onVoiceInputDismiss(itemId: String, di: DialogInterface) {
		// Dialog 关闭时，自动取消语音转文字会话
		OdysseyActionHandler.cancelVoiceTrans()

		EventBus2.getInstance().post(StopVoiceInputEvent(itemId))

		this.voiceInputDialog = null
	}

	/**
	 * All messages go to OdysseyLogger under this view's TAG; passing several strings logs them as
	 * one call.
	 */
	private fun log(vararg messages: String) {
		OdysseyLogger.log(TAG, *messages)
	}

}
