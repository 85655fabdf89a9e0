package com.alibaba.android.teleconf.presenters.conf;

/** The conference list pages' contract: the actions a row can ask for. */
public interface ConfContract {
    /** An action asked for from a row of a conference list. */
    class ConfAction {
    }
}
