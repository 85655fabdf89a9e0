/*
 * Finds the menu seed for a conversation screen and writes it into a Bundle or Intent under the
 * single key intent_key_menu_seed. Every writer goes through resolveMenuSeed, which prefers the
 * seed the context already holds and generates one only when that seed is zero.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.dingtalkim.activities.ChatMsgBaseActivity
import com.alibaba.android.dingtalkim.activities.MenuSeedHost
import com.alibaba.wukong.im.Conversation

/**
 * menu seed 解析工具：优先复用已有 seed，缺失时自动补齐。
 */
object MenuSeedUtil {
    @JvmStatic
    fun resolveMenuSeed(context: Context?, conversationId: String?): Long {
        // ChatMsgBaseActivity is tested before MenuSeedHost, and any other context, or a null one,
        // yields 0.
        val originMenuSeed = when (context) {
            is ChatMsgBaseActivity -> context.menuSeed
            is MenuSeedHost -> context.menuSeed
            else -> 0L
        }
        // A new seed needs the switch on, a non-null id and a zero seed: a plain Context with id
        // c1 gets a generated seed, but with the switch off it gets 0. The generated value is not
        // stored back on the context.
        return if (AbSwitches.isMenuSeedFillEnabled() && conversationId != null && originMenuSeed == 0L) {
            ChatTrackUtil.generateMenuSeed(conversationId)
        } else {
            originMenuSeed
        }
    }

    @JvmStatic
    fun putMenuSeed(bundle: Bundle?, context: Context?, conversationId: String?) {
        val menuSeed = resolveMenuSeed(context, conversationId)
        // A null bundle still goes through resolution, which may generate a seed, but nothing is
        // written.
        bundle?.putLong("intent_key_menu_seed", menuSeed)
    }

    @JvmStatic
    fun setIntentMenuSeed(intent: Intent?, context: Context?, target: Conversation?) {
        val menuSeed = resolveMenuSeed(context, target?.conversationId())
        intent?.putExtra("intent_key_menu_seed", menuSeed)
    }

    @JvmStatic
    fun setIntentMenuSeedById(intent: Intent?, context: Context?, conversationId: String?) {
        val menuSeed = resolveMenuSeed(context, conversationId)
        intent?.putExtra("intent_key_menu_seed", menuSeed)
    }

    @JvmStatic
    fun setBundleMenuSeed(bundle: Bundle?, context: Context?, target: Conversation?) {
        putMenuSeed(bundle, context, target?.conversationId())
    }
}
