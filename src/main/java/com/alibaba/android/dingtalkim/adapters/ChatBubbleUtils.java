/*
 * Classifies chat bubbles and their view holders as normal, thread or topic, and reads header,
 * footer and bubble-style details from the message bound to a holder. The bubble-type checks are
 * the base. Each group check (thread, topic) ORs its two specific checks. Each holder check reads
 * the holder's bubbleType and defers to the matching bubble check. The static enabled flag is
 * shared by the normal and topic checks; it is read once when the class is initialized, so a later
 * change to the feature flag does not reach these checks while the loaded class lives.
 */
package com.alibaba.android.dingtalkim.adapters;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.view.viewholder.AbsChatRVViewHolder;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;

import unnamed.BaseMsgViewModel;
import unnamed.BubbleStyle;
import unnamed.FeatureFlags;

public class ChatBubbleUtils {
    /**
     * Every method first asks AndroidInstantRuntime.support whether this field offers a
     * replacement for the method's key. If it does, the arguments go to ipc$dispatch and its
     * result is returned instead of running the code below; while the field is null, the local
     * logic runs.
     */
    private static transient IpChange $ipChange = null;
    /**
     * When false, isNormalBubble returns true for every type and both topic checks return false,
     * while the thread checks ignore the flag. So with the flag off, a THREAD_ROOT type counts as
     * both normal and thread.
     */
    public static final boolean enabled = FeatureFlags.isNativeTopicPageEnabled();

    /**
     * With enabled true, only STANDARD_NORMAL passes; THREAD_REPLY, TOPIC_TOPIC or a null type all
     * give false.
     */
    public static boolean isNormalBubble(AbsChatViewHolder.ChatBubbleType bubbleType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1608169425")) {
            return ((Boolean) ipChange.ipc$dispatch("-1608169425", new Object[]{bubbleType})).booleanValue();
        } else if (!enabled) {
            return true;
        } else {
            if (bubbleType == AbsChatViewHolder.ChatBubbleType.STANDARD_NORMAL) {
                return true;
            }
            return false;
        }
    }

    /**
     * True for THREAD_ROOT or THREAD_REPLY whatever enabled holds. The checks compare by identity,
     * so a null type gives false rather than throwing.
     */
    public static boolean isThreadBubble(AbsChatViewHolder.ChatBubbleType bubbleType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1161122012")) {
            return ((Boolean) ipChange.ipc$dispatch("-1161122012", new Object[]{bubbleType})).booleanValue();
        }
        return isThreadRootBubble(bubbleType) || isThreadReplyBubble(bubbleType);
    }

    public static boolean isThreadReplyBubble(AbsChatViewHolder.ChatBubbleType bubbleType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "827171942")) {
            return ((Boolean) ipChange.ipc$dispatch("827171942", new Object[]{bubbleType})).booleanValue();
        }
        return bubbleType == AbsChatViewHolder.ChatBubbleType.THREAD_REPLY;
    }

    public static boolean isThreadRootBubble(AbsChatViewHolder.ChatBubbleType bubbleType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-275572223")) {
            return ((Boolean) ipChange.ipc$dispatch("-275572223", new Object[]{bubbleType})).booleanValue();
        }
        return bubbleType == AbsChatViewHolder.ChatBubbleType.THREAD_ROOT;
    }

    /**
     * False for every type while enabled is false, because both checks it combines return false
     * first; with the flag on, TOPIC_REPLY or TOPIC_TOPIC give true.
     */
    public static boolean isTopicBubble(AbsChatViewHolder.ChatBubbleType bubbleType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "845255383")) {
            return ((Boolean) ipChange.ipc$dispatch("845255383", new Object[]{bubbleType})).booleanValue();
        }
        return isTopicReplyBubble(bubbleType) || isTopicTopicBubble(bubbleType);
    }

    public static boolean isTopicReplyBubble(AbsChatViewHolder.ChatBubbleType bubbleType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1795155821")) {
            return ((Boolean) ipChange.ipc$dispatch("-1795155821", new Object[]{bubbleType})).booleanValue();
        } else if (!enabled) {
            return false;
        } else {
            return bubbleType == AbsChatViewHolder.ChatBubbleType.TOPIC_REPLY;
        }
    }

    public static boolean isTopicTopicBubble(AbsChatViewHolder.ChatBubbleType bubbleType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1397067310")) {
            return ((Boolean) ipChange.ipc$dispatch("1397067310", new Object[]{bubbleType})).booleanValue();
        } else if (!enabled) {
            return false;
        } else {
            return bubbleType == AbsChatViewHolder.ChatBubbleType.TOPIC_TOPIC;
        }
    }

    /**
     * Same grouping as the bubble-type checks, applied through the single-holder checks so each
     * reads viewHolder.bubbleType.
     */
    public static boolean isThreadHolder(AbsChatViewHolder viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2004360658")) {
            return ((Boolean) ipChange.ipc$dispatch("2004360658", new Object[]{viewHolder})).booleanValue();
        }
        return isThreadRootHolder(viewHolder) || isThreadReplyHolder(viewHolder);
    }

    public static boolean isTopicHolder(AbsChatViewHolder viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-292902273")) {
            return ((Boolean) ipChange.ipc$dispatch("-292902273", new Object[]{viewHolder})).booleanValue();
        }
        return isTopicReplyHolder(viewHolder) || isTopicTopicHolder(viewHolder);
    }

    /**
     * This and the other holder checks dereference viewHolder.bubbleType directly, so a null
     * holder throws NullPointerException, unlike isHeaderVisible and isFooterVisible, which return
     * false for it.
     */
    public static boolean isNormalBubbleHolder(AbsChatViewHolder viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1494355929")) {
            return ((Boolean) ipChange.ipc$dispatch("-1494355929", new Object[]{viewHolder})).booleanValue();
        }
        return isNormalBubble(viewHolder.bubbleType);
    }

    public static boolean isThreadReplyHolder(AbsChatViewHolder viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1164283088")) {
            return ((Boolean) ipChange.ipc$dispatch("1164283088", new Object[]{viewHolder})).booleanValue();
        }
        return isThreadReplyBubble(viewHolder.bubbleType);
    }

    public static boolean isThreadRootHolder(AbsChatViewHolder viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2101021547")) {
            return ((Boolean) ipChange.ipc$dispatch("-2101021547", new Object[]{viewHolder})).booleanValue();
        }
        return isThreadRootBubble(viewHolder.bubbleType);
    }

    public static boolean isTopicReplyHolder(AbsChatViewHolder viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2000741443")) {
            return ((Boolean) ipChange.ipc$dispatch("2000741443", new Object[]{viewHolder})).booleanValue();
        }
        return isTopicReplyBubble(viewHolder.bubbleType);
    }

    public static boolean isTopicTopicHolder(AbsChatViewHolder viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1264563192")) {
            return ((Boolean) ipChange.ipc$dispatch("-1264563192", new Object[]{viewHolder})).booleanValue();
        }
        return isTopicTopicBubble(viewHolder.bubbleType);
    }

    /**
     * True only when the holder, its messageItem and the model's own header flag are all present
     * and true. A null holder or null model gives false instead of throwing.
     */
    public static boolean isHeaderVisible(AbsChatRVViewHolder viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1080201691")) {
            return ((Boolean) ipChange.ipc$dispatch("1080201691", new Object[]{viewHolder})).booleanValue();
        }
        if (viewHolder == null) {
            return false;
        }
        BaseMsgViewModel baseMsgViewModel = viewHolder.messageItem;
        if (baseMsgViewModel == null || !baseMsgViewModel.isHeaderVisible()) {
            return false;
        }
        return true;
    }

    /**
     * Same rule as isHeaderVisible, using the model's footer flag.
     */
    public static boolean isFooterVisible(AbsChatRVViewHolder viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1211830749")) {
            return ((Boolean) ipChange.ipc$dispatch("1211830749", new Object[]{viewHolder})).booleanValue();
        }
        if (viewHolder == null) {
            return false;
        }
        BaseMsgViewModel baseMsgViewModel = viewHolder.messageItem;
        if (baseMsgViewModel == null || !baseMsgViewModel.isFooterVisible()) {
            return false;
        }
        return true;
    }

    /**
     * Returns false for any holder, null included, unless the runtime dispatch supplies another
     * answer.
     */
    public static boolean isUnsupported(AbsChatRVViewHolder viewHolder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1710619837")) {
            return ((Boolean) ipChange.ipc$dispatch("1710619837", new Object[]{viewHolder})).booleanValue();
        }
        return false;
    }

    /** The bubble style of the holder's row: the VIP bubble for a sent row of a VIP user (the VIP check decides). */
    public static BubbleStyle getBubbleStyle(AbsChatRVViewHolder viewHolder) {
        // A null holder or a holder without a message yields a non-VIP style.
        Message message = viewHolder == null ? null : viewHolder.message;
        boolean sentByUser = message != null && message.senderId() == IMEngine.getUid();
        // Because && short-circuits, isVip is only queried for the current user's own messages; a
        // message whose senderId differs from IMEngine.getUid() gives false without touching
        // DingVipInterface.
        return new BubbleStyle(sentByUser && DingVipInterface.getInstance().isVip());
    }
}
