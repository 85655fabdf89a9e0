/*
 * Hosts the conversation thread screen: a ViewPager with an all-threads page and a
 * followed-threads page, tied to a TabLayout of custom text tabs. initView finds the pager and the
 * tabs, and onCreate then builds the pages, so the views must be found first. The all-threads page
 * sends its scroll state and its first data page to the visitor subscribe service, which receives
 * the visible message list when scrolling stops. onPageSelected pushes page selection to every
 * fragment, and tab selection restyles the tab titles.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.thread

import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgListView
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConvThreadVisitorSubscribeService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.google.android.material.tabs.TabLayout
import unnamed.BaseMsgViewModel
import unnamed.ChatComponent
import unnamed.ColorRes4
import unnamed.ConvThreadHelper
import unnamed.ConvThreadPageItem
import unnamed.ConversationGroupChecker
import unnamed.DrawableIds3
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.Logger
import unnamed.MsgContext
import unnamed.ResourceUtils
import unnamed.StringRes6
import unnamed.ToastUtils

class ConvThreadComponent(msgContext: MsgContext) : ChatComponent(msgContext), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private var pagerAdapter: ChatMsgThreadPagerAdapter? = null
    private var tabLayout: TabLayout? = null

    /**
     * The pager adapter reads this same list; items are added to it only in setupPagerFragments.
     */
    private var pageItems: MutableList<ConvThreadPageItem> = mutableListOf()

    /**
     * Either service may be null; every use goes through ?., so a missing service just skips the
     * call.
     */
    private val visitorSubscribeService: ChatMsgConvThreadVisitorSubscribeService? =
        msgContext.getService(ChatMsgConvThreadVisitorSubscribeService::class.java)
    private val msgListService: ChatMsgListService? = msgContext.getService(ChatMsgListService::class.java)

    override fun getComponentName(): String {
        return TAG
    }

    override fun getLayoutId(): Int {
        return LayoutRes3.layout_chat_msg_thread
    }

    override fun initView() {
        super.initView()

        logInfo("initView")

        viewPager = contentView.findViewById(IdRes5.chat_msg_thread_pager)
        tabLayout = contentView.findViewById(IdRes5.chat_msg_thread_tabs)
    }

    override fun onCreate() {
        super.onCreate()

        logInfo("onCreate")

        // Pages are built here, not in initView, and they depend on the pager that initView looked
        // up.
        setupPagerFragments()
    }

    override fun onDestroy() {
        super.onDestroy()

        logInfo("onDestroy")

        viewPager?.removeOnPageChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        
        logInfo("onPause")
    }

    override fun onResume() {
        super.onResume()
        
        logInfo("onResume")
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Marks only the page at position as selected; for position 1, the all page gets false and the
     * followed page gets true.
     */
    override fun onPageSelected(position: Int) {
        for (i in pageItems.indices) {
            val page = pageItems[i]
            page.fragment.setSelected(i == position)
        }
    }

    /**
     * 初始化 Fragment
     */
    private fun setupPagerFragments() {
        // Without a pager, no pages or tabs are created.
        viewPager ?: return

        val ctx = msgContext.context

        val listFragment = ConvThreadPagerListFragment.newInstance(ChatMsgPageType.ConvThreadAll).apply {
            // The all page starts selected because the pager opens on index 0, which matches the
            // bold first tab set in setupTabs.
            setSelected(true)
            setScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // When scrolling settles, the messages now visible for the current page type
                    // are submitted; any other scroll state asks the service to cancel if needed.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        visitorSubscribeService?.submitVisibleThreadData(msgListService?.getVisibleMsgList(ConvThreadHelper.getChatMsgPageType(msgContext)))
                    } else {
                        visitorSubscribeService?.cancelIfNecessary()
                    }
                }
            })
            setFirstPageDataListener(object : ChatMsgListView.OnFirstPageDataSubmitListener<BaseMsgViewModel> {
                override fun onFirstPageDataSubmit(messageList: List<BaseMsgViewModel>?, pageType: ChatMsgPageType) {
                    Logger.e(TAG, "onFirstPageDataSubmit pageType=$pageType, firstPageDataSize=${messageList?.size}")
                    // Only group conversations on the all-threads page with a non-null list submit
                    // this first batch; in every other case the data is only logged.
                    if (ConversationGroupChecker.isGroupConversation(msgContext.conversation) && pageType ==
                        ChatMsgPageType.ConvThreadAll && messageList != null) {
                        visitorSubscribeService?.submitVisibleThreadData(messageList)
                    }
                }
            })
        }
        val tabNameAll = ResourceUtils.getString(ctx, StringRes6.dt_im_conv_thread_tab_name_all)
        pageItems.add(ConvThreadPageItem(tabNameAll, listFragment))

        // The followed page gets no scroll or first-page listener, so it never submits visible
        // data.
        val followedFragment = ConvThreadPagerListFragment.newInstance(ChatMsgPageType.ConvThreadFollowing)
        val tabNameFollowed = ResourceUtils.getString(ctx, StringRes6.dt_im_conv_thread_tab_name_followed)
        pageItems.add(ConvThreadPageItem(tabNameFollowed, followedFragment))

        val fm = msgContext.activity.supportFragmentManager
        // The order of pageItems is the tab order: all at index 0, followed at index 1.
        pagerAdapter = ChatMsgThreadPagerAdapter(pageItems, fm)
        viewPager?.run {
            adapter = pagerAdapter
            addOnPageChangeListener(this@ConvThreadComponent)
        }

        setupTabs(pageItems)
    }

    /**
     * 开启 tabLayout
     */
    private fun setupTabs(items: List<ConvThreadPageItem>) {
        val tabLayout = tabLayout ?: return
        // setupWithViewPager creates one tab per adapter page; the adapter gives no page titles,
        // so the title text comes from the custom views below.
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.setSelectedTabIndicator(DrawableIds3.im_bg_conv_thread_pager_indicator)
        items.indices.forEach {
            tabLayout.getTabAt(it)?.run {
                val titleTextView = TextView(tabLayout.context).apply {
                    // customView here is the tab's property, so this TextView takes the place of
                    // the default tab view.
                    customView = this
                    gravity = Gravity.CENTER
                    maxLines = 1
                    text = items[it].title
                    ellipsize = TextUtils.TruncateAt.END
                    // The 60 dp minimum width keeps short titles from making narrow tabs; long
                    // titles stay on one line and end in an ellipsis.
                    minWidth = ToastUtils.dp2px(tabLayout.context, 60F)
                }

                // Only tab 0 starts bold and in the level-one color, matching the page that is
                // selected at the start.
                updateTabStyle(titleTextView, it == 0)
            }
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val textView = tab?.customView as? TextView ?: return

                updateTabStyle(textView, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val textView = tab?.customView as? TextView ?: return

                updateTabStyle(textView, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * 更新 tab 样式
     */
    private fun updateTabStyle(title: TextView, selected: Boolean) {
        // Selected titles use the level-one color and bold type; unselected titles use the
        // level-two color and normal type.
        if (selected) {
            title.setTextColor(ResourceUtils.getColor(title.context, ColorRes4.ui_common_level1_base_color))
            title.setTypeface(null, Typeface.BOLD)
        } else {
            title.setTextColor(ResourceUtils.getColor(title.context, ColorRes4.ui_common_level2_base_color))
            title.setTypeface(null, Typeface.NORMAL)
        }
    }

    companion object {
        private const val TAG = "ChatMsgThreadComponent"
    }

}
