/*
 * Hosts a rich-edit screen for one conversation. start() needs a non-empty conversation id and a
 * param. It can register a listener in RichEditListenerRegistry under an id kept in the param's
 * extension map. It then passes the cid and the param to this activity as intent extras. onCreate
 * reads them back, sets up the toolbar and looks up the conversation asynchronously. The fragment
 * is built into the container only on success; a null result or an exception finishes the
 * activity. Until then mFragment is uninitialized, so finish and onActivityResult check it first.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.alibaba.android.dingtalkim.IMBaseActivity
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.context.IMModule
import kotlin.jvm.JvmStatic
import unnamed.ColorRes4
import unnamed.ColorStateListUtils
import unnamed.IconDrawableUtils
import unnamed.IdRes5
import unnamed.LayoutRes3
import unnamed.Logger
import unnamed.ResourceUtils
import unnamed.ResultCallback
import unnamed.RichEditListenerRegistry
import unnamed.StringRes6
import unnamed.ToastUtils

public class RichEditActivity : IMBaseActivity() {
    private lateinit var mContainer: FrameLayout
    private lateinit var mFragment: RichEditFragment

    /**
     * A null param gives a null title; the up arrow is replaced by a 20dp close icon tinted from
     * three color resources.
     */
    fun setupToolbar(param: RichEditParam?) {
        this.setTitle(param?.title)
        this.getSupportActionBar()?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)

            val px = ToastUtils.dp2px(this@RichEditActivity, 20f)
            val color = ColorStateListUtils.createColorStateList(
                ResourceUtils.getColor(this@RichEditActivity.getContext(), ColorRes4.ui_common_action_icon_color),
                ResourceUtils.getColor(this@RichEditActivity.getContext(), ColorRes4.ui_common_action_icon_press_color),
                ResourceUtils.getColor(this@RichEditActivity.getContext(), ColorRes4.ui_common_level4_base_color)
            )
            val homeAsUpIndicator = IconDrawableUtils.createIconDrawable(this@RichEditActivity.getContext(), StringRes6.icon_close_outlined, color, px, px)
            it.setHomeAsUpIndicator(homeAsUpIndicator)
        }
    }

    override fun finish() {
        // the fragment is only created once the conversation has loaded
        if (::mFragment.isInitialized) {
            // The fragment is notified before super.finish() runs.
            mFragment.onFinish()
        }
        super.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive before the conversation has loaded are dropped, since no fragment
        // exists yet.
        if (::mFragment.isInitialized) {
            mFragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(LayoutRes3.im_layout_rich_edit)
        // The cid may be null here; it is passed unchecked to getConversation and only appears in
        // failure logs.
        val conversationId = this.getIntent().getStringExtra("cid")
        // as? gives null when the extra is missing or of another type, so both the toolbar and the
        // fragment must accept a null param.
        val param = this.getIntent().getSerializableExtra("richEditParam") as? RichEditParam
        setupToolbar(param)
        mContainer = this.findViewById<FrameLayout>(IdRes5.container)

        // The fragment is created only inside this callback, after onCreate has returned.
        IMModule.getInstance().getService<ConversationService>(ConversationService::class.java).getConversation(object : ResultCallback<Conversation>() {
            override fun onSuccess(conversation: Conversation?) {
                // A null conversation counts as a failure, like onException.
                if (conversation == null) {
                    Logger.e(TAG, "getConversation null, cid:${conversationId}")
                    this@RichEditActivity.finish()
                    return
                }
                this@RichEditActivity.mFragment = RichEditFragment.Companion.createAndAttach(this@RichEditActivity, conversation, param, this@RichEditActivity.mContainer.id)
            }

            override fun onException(code: String?, reason: String?) {
                Logger.e(TAG, "getConversation exception, cid:${conversationId}, code:${code}, reason:${reason}")
                this@RichEditActivity.finish()
            }
        }, conversationId)
    }

    companion object {
        private const val TAG: String = "RichEditActivity"

        @JvmStatic
        public fun start(context: Context, conversationId: String?, param: RichEditParam?, listener: OnRichEditListener?) {
            // Invalid input returns silently, without opening the screen or registering the
            // listener.
            if (conversationId.isNullOrEmpty() || param == null) {
                return
            }
            // register the listener under an id stored in the param's extension
            listener?.let {
                // The map is only created when missing, so existing extension entries are kept.
                param.extension = param.extension ?: HashMap()
                // The id is the listener's hash code as a string, so two listeners with equal hash
                // codes get the same id.
                val listenerId = it.hashCode().toString()
                param.extension?.put("richEditListenerId", listenerId)
                RichEditListenerRegistry.register(listenerId, it)
            }
            val intent = Intent(context, RichEditActivity::class.java)
            intent.putExtra("cid", conversationId)
            // Only the id string in the extension travels with the intent; the listener itself
            // stays in the registry.
            intent.putExtra("richEditParam", param)
            context.startActivity(intent)
        }
    }

}
