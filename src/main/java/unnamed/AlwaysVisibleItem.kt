/*
 * User message view model whose isVisible check always returns true.
 */
package unnamed

class AlwaysVisibleItem(param: MsgParam) : UserMsgViewModel(param) {
    override fun isVisible(): Boolean {
        return true
    }
}
