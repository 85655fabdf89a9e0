package unnamed

/**
 * A system notice in markdown with buttons.
 */
class SystemMarkdownExViewModel(param: MsgParam) : RobotMarkdownBase(param)
