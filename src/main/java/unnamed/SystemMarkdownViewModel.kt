package unnamed

/**
 * A system notice written in markdown.
 */
class SystemMarkdownViewModel(param: MsgParam) : RobotMarkdownBase(param)
