package com.alibaba.android.teleconf.moban.interfaces;

/**
 * Something that runs while its screen is shown (an animation, a timer) and stops with it.
 */
public interface IStoppable {
    void start(IStartContext context);

    void stop(IStopContext context);
}
