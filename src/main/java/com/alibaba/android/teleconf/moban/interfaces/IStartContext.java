package com.alibaba.android.teleconf.moban.interfaces;

/**
 * What a start request carries to an {@link IStoppable}.
 */
public interface IStartContext {
}
