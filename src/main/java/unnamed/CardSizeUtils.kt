package unnamed

import android.content.Context

/**
 * The width of a card in the chat: the widest a chat item may be.
 */
object CardSizeUtils {

    @JvmStatic
    fun getCardWidth(context: Context): Int = ResourceUtils.getDimensionPixelSize(context, DimenIds.chat_item_max_width)
}
