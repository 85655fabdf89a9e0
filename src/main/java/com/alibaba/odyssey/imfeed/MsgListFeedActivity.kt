/*
 * Hosts a horizontal strip of message-feed sessions above a feed fragment, with a bottom bar that
 * is offset above the system bars. Session items come from the view model's flow into the adapter.
 * A session click marks it selected, scrolls the strip to it, logs it and asks the fragment to
 * show that feed; the fragment can drive the same highlight back through onFeedSelected. onCreate
 * must build the fragment before touch dispatch runs, because dispatchTouchEvent reads
 * feedFragment. The event-center registration and the view-model listeners are released in
 * onDestroy.
 */
package com.alibaba.odyssey.imfeed

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.odyssey.bean.ImportantMsgFeedInfo
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.fragment.FeedFragment
import com.alibaba.odyssey.observer.IFeedListener
import com.alibaba.odyssey.view.OdysseyBottomBar
import com.alibaba.odyssey.viewmodel.MsgFeedViewModel

import java.util.UUID

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import unnamed.ActivityUtils
import unnamed.DimenIds
import unnamed.DrawableSource
import unnamed.EventCenter
import unnamed.FeedDimenRes
import unnamed.FeedTracker
import unnamed.IconFonts
import unnamed.LayoutIds
import unnamed.LogImpl
import unnamed.OdysseyGrayConfig
import unnamed.ResourceUtils
import unnamed.ViewIds

class MsgListFeedActivity : DingtalkBaseActivity(), IFeedListener {

    private lateinit var sessionAdapter: MsgFeedSessionAdapter

    private lateinit var feedFragment: FeedFragment

    private lateinit var sessionRecyclerView: RecyclerView

    private lateinit var bottomBar: OdysseyBottomBar

    /**
     * Random per activity instance; passed to the fragment as its identifier, so each opened
     * screen gets a distinct one.
     */
    private val uuid = UUID.randomUUID().toString()

    /**
     * Built with a plain constructor, so each activity object, including one recreated after a
     * configuration change, gets a fresh view model.
     */
    private val viewModel: MsgFeedViewModel = MsgFeedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_layout_msg_list_feed)
        hideToolbarDivide()
        title = ""

        // The bottom bar and session list look up views, so they must run after setContentView.
        initBottomBar()

        initMsgFeedSessionList()

        initFeedFragment()

        LogImpl.logEvent("odyssey_msg_list_feed_show")

        EventCenter.getInstance().register(this)

        FeedTracker.trackExpose("unread_messages")
        // Only when the flag is on does the window stop resizing or panning for the soft keyboard.
        if (OdysseyGrayConfig.isMsgImeSoftEnable()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
    }

    /**
     * Moves the view above the system bars by setting its bottom margin to their bottom inset,
     * e.g. a 48px navigation bar gives bottomMargin 48. The insets are returned as received, so
     * they are not consumed.
     */
    private fun applyBottomInsets(
        view: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = bars.bottom
        }
        return insets
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val icon = createMenuIcon()
        // Item id 1 is what onOptionsItemSelected matches to open the web panel.
        menu.add(Menu.NONE, 1, 1, "")
            .setIcon(icon)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so the event center does not keep this
        // destroyed activity.
        EventCenter.getInstance().unregister(this)
        viewModel.unregisterListeners()
        // When the flag is on, leaving this screen clears the recent conversation.
        if (OdysseyGrayConfig.isResetConversationOnExitMsgList()) {
            IMInterface.getInterfaceImpl().setRecentConversation(null)
        }
    }

    override fun onFeedSelected(feedUuid: String, cid: String?) {
        sessionAdapter.setSelectedUuid(feedUuid)
        // Falls through to the item count when no item matches
        var position = 0
        // Linear search for the index of the selected uuid, e.g. a match on the third item stops
        // with position 2.
        for (item in sessionAdapter.items) {
            if (TextUtils.equals(sessionAdapter.selectedUuid, item.uuid)) {
                break
            }
            position++
        }
        sessionRecyclerView.smoothScrollToPosition(position)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> {
                val bundle = Bundle().apply {
                    // The page address travels under the "url" key of the bundle handed to the web
                    // view.
                    putString(
                        "url",
                        "https://clips.example/native-clips/yaowen_v0.html?target=panel&navTranslucent=true&dd_mini_app_id=YOUR_MINI_APP_ID&corpId=\$CORPID\$"
                    )
                }
                LightAppRuntimeReverseInterface.getInterfaceImpl()
                    .navToCommonWebView(this, bundle)
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds an icon-font drawable tinted with the level-1 base colour and sized to 24dp,
     * converted to pixels, for both width and height.
     */
    fun createMenuIcon(): DrawableSource {
        val color =
            AppCompatResources.getColorStateList(this, FeedDimenRes.ui_common_level1_base_color)
        val icon = DrawableSource(getString(IconFonts.calendarIcon()), color)
        val iconSize = DimenIds.dp24
        icon.setIconWidth(ResourceUtils.getDimensionPixelSize(this, iconSize))
        icon.setIconHeight(ResourceUtils.getDimensionPixelSize(this, iconSize))
        return icon
    }

    fun initFeedFragment() {
        feedFragment = FeedFragment.FACTORY.newInstance(
            "msg_feed_parent_page",
            uuid,
            EnumFeedScene.WORK
        )
        // Added under the same tag that the bottom bar uses as its parent page id.
        supportFragmentManager.beginTransaction()
            .add(ViewIds.fl_content, feedFragment, "msg_feed_parent_page")
            .commit()
    }

    fun initMsgFeedSessionList() {
        sessionRecyclerView = findViewById(ViewIds.rv_feed_session)
        sessionRecyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // Every item gets a 16dp left gap; only the last item also gets a 16dp right gap, e.g.
        // with 3 items only position 2 gets it.
        sessionRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = ActivityUtils.dp2px(this@MsgListFeedActivity, 16f)
                val pos = parent.getChildAdapterPosition(view)
                outRect.right =
                    if (pos == (parent.adapter?.itemCount ?: 0) - 1) {
                        ActivityUtils.dp2px(this@MsgListFeedActivity, 16f)
                    } else {
                        0
                    }
            }
        })
        sessionAdapter = MsgFeedSessionAdapter()

        sessionAdapter.setOnItemClickListener { _, data ->
            onSessionItemClicked(data)
        }
        sessionRecyclerView.adapter = sessionAdapter

        // 监听数据
        lifecycleScope.launch {
            viewModel.getItemsFlow().collectLatest {
                sessionAdapter.updateData(it)
            }
        }
    }

    fun initBottomBar() {
        bottomBar = findViewById(ViewIds.v_bottom_bar)
        bottomBar.setParentPageId("msg_feed_parent_page")
        bottomBar.onShow()
        // The insets listener is set on rl_bottom_bar, not on the bar view itself.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(ViewIds.rl_bottom_bar)) { v, insets ->
            applyBottomInsets(v, insets)
        }
    }

    /**
     * Highlights and scrolls locally first, then logs and tracks, then tells the fragment which
     * feed to show.
     */
    private fun onSessionItemClicked(data: WebFeedItemModel) {
        onFeedSelected(data.uuid, (data.msgFeedInfo as? ImportantMsgFeedInfo)?.cid)

        LogImpl.logEvent("odyssey_msg_list_feed_click_session_item")

        val argMap = mutableMapOf<String, String>()
        // The feedid argument is sent only when the item has an id; otherwise the click is tracked
        // with an empty map.
        data.itemId?.let {
            argMap["feedid"] = it
        }
        FeedTracker.trackClick("ding_one_click_switch_conv", argMap)
        feedFragment.selectFeedByUuid(data.uuid)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The fragment sees each touch first; if it returns true, the event is consumed and never
        // reaches the normal view dispatch.
        if (feedFragment.onDispatchTouchEvent(ev)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    fun getFeedViewModel(): MsgFeedViewModel {
        return viewModel
    }
}
