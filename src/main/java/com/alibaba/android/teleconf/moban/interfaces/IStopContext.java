package com.alibaba.android.teleconf.moban.interfaces;

/**
 * What a stop request carries to an {@link IStoppable}.
 */
public interface IStopContext {
}
