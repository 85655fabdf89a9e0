package com.alibaba.alimei.framework.task;

/**
 * A command of the mail SDK, run by executeCommand().
 */
public abstract class AbstractTaskCommand {

    public abstract void executeCommand();
}
