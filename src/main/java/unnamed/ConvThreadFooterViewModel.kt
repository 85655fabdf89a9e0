/*
 * Declares a thread footer type that inherits everything from UserMsgViewModel unchanged.
 */
package unnamed

class ConvThreadFooterViewModel(param: MsgParam) :
    UserMsgViewModel(param) {
}
