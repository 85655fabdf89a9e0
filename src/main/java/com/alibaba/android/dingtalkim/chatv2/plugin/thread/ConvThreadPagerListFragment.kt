/*
 * Hosts one chat-message list page inside a thread pager, built from a page type passed in the
 * arguments bundle. newInstance stores the type, and onCreate reads it back, takes the shared
 * message context from the activity's ChatMsgContextViewModel and builds a ChatMsgListComponent.
 * onViewCreated then attaches that component's view to the fragment root, and later lifecycle and
 * visibility callbacks are forwarded to the component. Scroll and first-page listeners are kept in
 * fields so they reach the component whether they are set before or after onCreate. Every method
 * first asks AndroidInstantRuntime whether a dispatcher handles its key and, if so, forwards to it
 * instead of running its own body.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.thread

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgListComponent
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgListView
import com.alibaba.android.dingtalkim.chatv2.viewmodel.ChatMsgContextViewModel
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

import unnamed.BaseMsgViewModel
import unnamed.ChatViewModelHelper
import unnamed.LayoutRes3
import unnamed.Logger

class ConvThreadPagerListFragment : ConvThreadPagerBaseFragment() {

    /**
     * Set only in onCreate after the context check passes, so it stays null whenever onCreate
     * returns early.
     */
    private var pageType: ChatMsgPageType? = null

    /**
     * Null until onCreate completes; later lifecycle calls use a safe call, so a failed onCreate
     * makes them do nothing.
     */
    private var listComponent: ChatMsgListComponent? = null
    /**
     * Kept here so a listener set before onCreate is still handed to the component when the
     * component is built.
     */
    private var firstPageDataListener: ChatMsgListView.OnFirstPageDataSubmitListener<BaseMsgViewModel>? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    companion object Factory {
        fun newInstance(type: ChatMsgPageType): ConvThreadPagerListFragment {
            if (AndroidInstantRuntime.support(`$ipChange`, "509684398")) {
                return `$ipChange`!!.`ipc$dispatch`(
                    "509684398",
                    arrayOf<Any>(this, type)
                ) as ConvThreadPagerListFragment
            }
            val args = Bundle()
            // The type is stored as its int value under the same key that onCreate reads back.
            args.putInt("key_conv_thread_page_type", type.value)
            val fragment = ConvThreadPagerListFragment()
            fragment.arguments = args
            return fragment
        }

        // Patch dispatcher injected by the instant-patch runtime, which looks it up by name.
        @Transient
        private var `$ipChange`: IpChange? = null
    }

    override fun getLayoutId(): Int {
        if (AndroidInstantRuntime.support(`$ipChange`, "-174992400")) {
            return (`$ipChange`!!.`ipc$dispatch`("-174992400", arrayOf<Any>(this)) as Int)
        }
        return LayoutRes3.im_layout_conv_thread_fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (AndroidInstantRuntime.support(`$ipChange`, "-136478595")) {
            `$ipChange`!!.`ipc$dispatch`(
                "-136478595",
                arrayOf<Any?>(this, savedInstanceState)
            )
            return
        }
        super.onCreate(savedInstanceState)

        // getInt yields -1 when the key is missing, so type is null only when there is no
        // arguments bundle at all; a bundle without the key passes -1 on to
        // ChatMsgPageType.fromValue.
        val type = arguments?.getInt("key_conv_thread_page_type", -1)
        if (type == null) {
            Logger.e("ConvThreadFragment", "onCreate type is null")
            return
        }

        // A DingtalkBaseActivity is needed to reach the shared ChatMsgContextViewModel; on any
        // other host the component is never built.
        val activity = (activity as? DingtalkBaseActivity) ?: return
        val chatMsgContext = ChatViewModelHelper.of(
            activity,
            ChatMsgContextViewModel::class.java
        ).getMsgContext().value
        if (chatMsgContext == null) {
            Logger.e("ConvThreadFragment", "onCreate chatMsgContext is null")
            return
        }
        val pageType = ChatMsgPageType.fromValue(type)
        this.pageType = pageType
        val listComponent = ChatMsgListComponent(chatMsgContext)
        this.listComponent = listComponent
        // The stored listeners are applied before initialize and onCreate, so callbacks set
        // earlier are already in place when the component starts.
        listComponent.setOnScrollListener(scrollListener)
        listComponent.setOnFirstPageDataSubmitListener(firstPageDataListener)
        listComponent.setPageType(pageType)
        listComponent.initialize()
        listComponent.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (AndroidInstantRuntime.support(`$ipChange`, "-1233156970")) {
            `$ipChange`!!.`ipc$dispatch`(
                "-1233156970",
                arrayOf<Any?>(this, view, savedInstanceState)
            )
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The content view is added only when the root is a ViewGroup and onCreate built a
        // component that returns a non-null view.
        if (view is ViewGroup) {
            val listComponent = listComponent ?: return
            val contentView = listComponent.getView() ?: return
            view.addView(contentView)
        }
    }

    override fun onDestroy() {
        if (AndroidInstantRuntime.support(`$ipChange`, "347639549")) {
            `$ipChange`!!.`ipc$dispatch`("347639549", arrayOf<Any>(this))
            return
        }
        super.onDestroy()
        // super runs first, then the component is torn down, and this is skipped if none was
        // built.
        listComponent?.onDestroy()
    }

    override fun onPause() {
        if (AndroidInstantRuntime.support(`$ipChange`, "1375272961")) {
            `$ipChange`!!.`ipc$dispatch`("1375272961", arrayOf<Any>(this))
            return
        }
        super.onPause()
        listComponent?.onPause()
    }

    override fun onResume() {
        if (AndroidInstantRuntime.support(`$ipChange`, "1331575334")) {
            `$ipChange`!!.`ipc$dispatch`("1331575334", arrayOf<Any>(this))
            return
        }
        super.onResume()
        listComponent?.onResume()
    }

    /**
     * Pager visibility is mapped onto the component's selected state; super is not called here.
     */
    override fun dispatchVisibility(visible: Boolean) {
        if (AndroidInstantRuntime.support(`$ipChange`, "736894777")) {
            `$ipChange`!!.`ipc$dispatch`(
                "736894777",
                arrayOf<Any>(this, visible)
            )
            return
        }
        listComponent?.setSelected(visible)
    }

    fun setScrollListener(scrollListener: RecyclerView.OnScrollListener) {
        if (AndroidInstantRuntime.support(`$ipChange`, "-618324245")) {
            `$ipChange`!!.`ipc$dispatch`(
                "-618324245",
                arrayOf<Any>(this, scrollListener)
            )
            return
        }
        // Stores the listener for a component built later, and forwards it at once if a component
        // already exists.
        this.scrollListener = scrollListener
        this.listComponent?.setOnScrollListener(scrollListener)
    }

    fun setFirstPageDataListener(listener: ChatMsgListView.OnFirstPageDataSubmitListener<BaseMsgViewModel>) {
        if (AndroidInstantRuntime.support(`$ipChange`, "-877546411")) {
            `$ipChange`!!.`ipc$dispatch`(
                "-877546411",
                arrayOf<Any>(this, listener)
            )
            return
        }
        // Same store-and-forward pattern as setScrollListener, so either call order relative to
        // onCreate works.
        this.firstPageDataListener = listener
        listComponent?.setOnFirstPageDataSubmitListener(listener)
    }

}
