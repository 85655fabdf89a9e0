/*
 * User message view model built from a MsgParam, with no added members.
 */
package unnamed

class ParamHolder(param: MsgParam) : UserMsgViewModel(param)
