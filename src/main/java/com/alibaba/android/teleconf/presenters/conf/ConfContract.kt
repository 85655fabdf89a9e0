package com.alibaba.android.teleconf.presenters.conf

/** The meeting pages' contract. */
interface ConfContract {
    /** An action that a row of a meeting list asks for. */
    interface ConfAction
}
