/*
 * A RichTextViewModel subclass whose only addition is a constructor passing MsgParam straight
 * through.
 */
package unnamed

class ParamBridge : RichTextViewModel {
    constructor(param: MsgParam) : super(param) {
    }
}
