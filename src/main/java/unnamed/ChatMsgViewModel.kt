package unnamed

import com.alibaba.wukong.im.Message

/**
 * The view model of a message row, as the rows' own code names it: the rows' base view model.
 */
typealias ChatMsgViewModel = BaseMsgViewModel

fun BaseMsgViewModel.getMessage(): Message = message()

/** The row is shown on a thread's details page. */
fun BaseMsgViewModel.isThreadDetailPage(): Boolean = chatContext().config.isConvThreadDetails

/** The row is shown on a page that lists threads. */
fun BaseMsgViewModel.isThreadListPage(): Boolean = chatContext().config.isConvThread
