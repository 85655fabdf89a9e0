/*
 * Shared base for normal-theme red packet chat rows: it fills either a plain or a custom-themed
 * content block and opens the packet on tap. bindViews inflates both ViewStubs once, each through
 * its own binder, so binders and views exist before any bind. bindViewModel routes
 * RedPacketMessage models to bindMessage, which calls bindContent and then installs the click
 * listener. bindContent reads the packet's status from RedPacketsStatusManager, fills one binder,
 * and toggles visibility so only that block shows.
 */
package com.dingtalk.android.mobanplugin.redpacket.message.adaptersv2

import android.text.TextUtils
import android.view.View
import android.view.ViewStub

import com.aliaba.android.dingtalk.redpackets.base.models.RedPacketsMessageBodyDo
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.ThemeRedPacketsRVViewHolder
import com.alibaba.wukong.im.Message
import com.dingtalk.android.mobanplugin.redpacket.RedPacketsStatusManager

import unnamed.DrawableRes
import unnamed.IdRes
import unnamed.NormalContentBinder
import unnamed.RedPacketHelper
import unnamed.RedPacketMessage
import unnamed.RedPacketNavigator
import unnamed.SpmTracker
import unnamed.StringRes
import unnamed.ThemeContentBinder
import unnamed.UserMsgViewModel
import unnamed.ViewHolderInitParam

abstract class NormalThemeRedPacketsRVViewHolder(initParam: ViewHolderInitParam,
    itemView: View) : ThemeRedPacketsRVViewHolder(initParam, itemView) {

  /**
   * Root inflated from vs_normal_content; shown only when the packet has no custom theme.
   */
  @JvmField
  var normalContentView: View? = null
  @JvmField
  var normalContentBinder: NormalContentBinder? = null
  @JvmField
  var themeContentView: View? = null
  /**
   * Filled by bindThemeContent; its icon view receives the custom theme image.
   */
  @JvmField
  var themeContentBinder: ThemeContentBinder? = null
  @JvmField
  var redPacketContentView: View? = null


  /**
   * Binds the body's content, then replaces the row's click listener. The listener captures this
   * message and body, so a recycled row gets a fresh one on every bind that has a body.
   */
  fun bindMessage(redPacketMessage: RedPacketMessage) {
    val message = redPacketMessage.message
    // Without a red packet body, nothing is bound and any earlier click listener is cleared.
    val rpmbd = redPacketMessage.redPacketBody ?: run {
      contentView?.setOnClickListener(null)
      return
    }

    bindContent(rpmbd, message)

    // setup click action
    contentView?.setOnClickListener { v ->
      if (message.status() == Message.MessageStatus.SENT) {
        // Taps do nothing unless the message status is SENT; the status manager is updated for the
        // packet's cluster before navigating.
        val rpsm = RedPacketsStatusManager.getInstance(activity)
        rpsm.updateStatus(rpmbd.clusterid, message)

        // Type 1 opens directly and is tracked as a normal packet; every other type goes through
        // the time-window check and is tracked as a random packet.
        if (rpmbd.type == 1) {
          RedPacketNavigator.openRedPacket(activity, message.conversation(), rpmbd, false)

          SpmTracker.getInstance().ctrlClicked("chat_normal_redenvelope_click")
        } else {
          // The window defaults to 2000 ms and can be overridden by the noRequestTimeMs extension;
          // a non-numeric value is printed and the default kept.
          val noAutoShowMs = message.extension("noRequestTimeMs")
          var noRequestMs = 2000L
          if (!TextUtils.isEmpty(noAutoShowMs)) {
            try {
              noRequestMs = noAutoShowMs.toLong()
            } catch (e: Exception) {
              e.printStackTrace()
            }

          }
          val clickTime = System.currentTimeMillis()
          // With the default 2000 ms, a tap 1500 ms after createdAt opens with flag true. A tap at
          // 2500 ms, or one at or before createdAt, stamps the message id into the body and opens
          // with false.
          if (clickTime - message.createdAt() < noRequestMs && clickTime - message.createdAt() > 0) {
            RedPacketNavigator.openRedPacket(activity, message.conversation(), rpmbd, true)
          } else {
            rpmbd.mid = message.messageId()
            RedPacketNavigator.openRedPacket(activity, message.conversation(), rpmbd, false)
          }

          SpmTracker.getInstance().ctrlClicked("chat_rand_redenvelope_click")
        }

        // Runs after either branch, once per tap on a SENT message.
        RedPacketHelper.onRedPacketClicked(rpmbd.clusterid)
      }
    }
  }

  /**
   * A null body or message returns early and leaves every view untouched.
   */
  fun bindContent(rpmbd: RedPacketsMessageBodyDo?, message: Message?) {
    if (rpmbd == null || message == null) {
      return
    }

    val statusManager = RedPacketsStatusManager.getInstance(activity)
    // Status 1 is what both binders treat as picked; any other value is shown as unopened.
    val status = statusManager.getStatus(message)

    val hasCustomTheme = hasCustomTheme(rpmbd)

    // Bind theme or normal content
    if (hasCustomTheme) {
      bindThemeContent(rpmbd, status)
    } else {
      bindNormalContent(rpmbd, status)
    }

    // Show normal or theme content view
    normalContentView?.visibility = if (hasCustomTheme) View.GONE else View.VISIBLE
    // The theme block is visible exactly when the normal block is hidden; a view that is still
    // null is skipped.
    themeContentView?.visibility = if (hasCustomTheme) View.VISIBLE else View.GONE
  }

  /**
   * The name is packageName if that is non-empty. Otherwise type 1 gives the normal label, type 0
   * with the bomb flag gives the bomb-share label, and anything else gives the random label; for
   * example, type 0 without the flag gets the random label.
   */
  fun bindNormalContent(rpmbd: RedPacketsMessageBodyDo?, status: Int) {
    val normalContentBinder = this.normalContentBinder
    if (rpmbd == null || normalContentBinder == null) {
      return
    }
    val name: String
    if (!TextUtils.isEmpty(rpmbd.packageName)) {
      name = rpmbd.packageName
    } else {
      val type = rpmbd.type

      name = if (type == 1) {
        getStringRes(StringRes.im_normal_redpackets)
      } else if (type == 0 && rpmbd.isRedPacketBomb) {
        getStringRes(StringRes.dt_bomb_share_red_packet)
      } else {
        getStringRes(StringRes.im_random_redpackets)
      }
    }

    normalContentBinder.getCongratsView()?.apply {
      text = RedPacketHelper.getCongratsText(rpmbd.congrats, rpmbd.type,
          rpmbd.festivalType)
    }

    // When status is 1, the title gets the picked suffix, the icon switches to the opened drawable
    // and the badge shows. Any other status restores the unopened look, which a recycled row needs
    // when it is rebound.
    if (status == 1) {
      normalContentBinder.getTitleView()?.apply {
        text = StringUtils.concat(name,
            getStringRes(StringRes.dt_message_bubble_redenvelop_foot_picked))
      }
      normalContentBinder.getIconView()?.apply {
        setImageResource(DrawableRes.im_random_repackets_icon_opened)
      }
      normalContentBinder.getBadgeView()?.apply {
        visibility = View.VISIBLE
      }
    } else {
      normalContentBinder.getTitleView()?.apply {
        text = name
      }
      normalContentBinder.getIconView()?.apply {
        setImageResource(DrawableRes.im_random_repackets_icon)
      }
      normalContentBinder.getBadgeView()?.apply {
        visibility = View.GONE
      }
    }
  }

  /**
   * Uses the same naming and status rules as bindNormalContent, but the icon is not swapped by
   * status; instead it is loaded from the body's customThemeMediaId after the text is set.
   */
  fun bindThemeContent(rpmbd: RedPacketsMessageBodyDo?, status: Int) {
    val themeContentBinder = this.themeContentBinder
    if (rpmbd == null || themeContentBinder == null) {
      return
    }

    val name: String
    if (!TextUtils.isEmpty(rpmbd.packageName)) {
      name = rpmbd.packageName
    } else {
      val type = rpmbd.type

      name = if (type == 1) {
        getStringRes(StringRes.im_normal_redpackets)
      } else if (type == 0 && rpmbd.isRedPacketBomb) {
        getStringRes(StringRes.dt_bomb_share_red_packet)
      } else {
        getStringRes(StringRes.im_random_redpackets)
      }
    }

    themeContentBinder.getCongratsView()?.apply {
      text = RedPacketHelper.getCongratsText(rpmbd.congrats, rpmbd.type,
          rpmbd.festivalType)
    }

    if (status == 1) {
      themeContentBinder.getTitleView()?.apply {
        text = StringUtils.concat(name,
            getStringRes(StringRes.dt_message_bubble_redenvelop_foot_picked))
      }
      themeContentBinder.getBadgeView()?.apply {
        visibility = View.VISIBLE
      }
    } else {
      themeContentBinder.getTitleView()?.apply {
        text = name
      }
      themeContentBinder.getBadgeView()?.apply {
        visibility = View.GONE
      }
    }

    this.loadImage(themeContentBinder.getIconView(), rpmbd.customThemeMediaId)
  }

  /**
   * Parent hook: makes the theme binder's container visible when the binder and container exist.
   */
  override fun clearThemeImage() {
    themeContentBinder?.getContainerView()?.visibility = View.VISIBLE
  }

  /**
   * Must run before any bind: it creates both binders and inflates both stubs, so the content
   * views are available.
   */
  override fun bindViews(view: View) {
    super.bindViews(this.itemView)

    // Bind views for normal content
    val normalContentViewStub = view.findViewById<View>(IdRes.vs_normal_content) as ViewStub
    normalContentBinder = NormalContentBinder()
    // The binder was assigned just before, so the !! cannot throw here.
    normalContentView = normalContentBinder!!.inflateFrom(normalContentViewStub)

    // Bind views for theme content
    val vsThemeContent = view.findViewById<View>(IdRes.vs_theme_content) as ViewStub
    themeContentBinder = ThemeContentBinder()
    themeContentView = themeContentBinder!!.inflateFrom(vsThemeContent)

    // Bind redpacket content view
    redPacketContentView = view.findViewById(IdRes.layout_redpacket_content)
  }

  override fun bindViewModel(viewModel: UserMsgViewModel) {
    super.bindViewModel(viewModel)
    // Other view models get only the parent binding, and their click listener is not touched here.
    if (viewModel is RedPacketMessage) {
      bindMessage(viewModel)
    }
  }
}
