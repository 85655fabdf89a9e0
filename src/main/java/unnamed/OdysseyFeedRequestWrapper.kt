/*
 * Extends UserMsgViewModel, passes the message parameter straight through and adds no members.
 */
package unnamed

class OdysseyFeedRequestWrapper(param: MsgParam) : UserMsgViewModel(param) {
}
