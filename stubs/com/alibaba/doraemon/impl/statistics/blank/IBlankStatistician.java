/*
 * Stand-in for the app framework's blank-screen statistician (outside code): a page that counts how
 * many of its pictures showed at once is told each picture's success or failure.
 */
package com.alibaba.doraemon.impl.statistics.blank;

public interface IBlankStatistician {
    void success(String key);

    void fail(String key, String code, String message);

    /** A page that has a statistician makes it. */
    interface IFactory {
        IBlankStatistician makeBlankStatistician();
    }
}
