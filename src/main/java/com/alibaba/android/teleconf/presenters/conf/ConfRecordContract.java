package com.alibaba.android.teleconf.presenters.conf;

/** What the call record pages ask of the screen that hosts them. */
public interface ConfRecordContract {
    /** A host screen that can open the business call page. */
    interface BizCallNavigator {
        void nav2BizCall();
    }

    /** A host screen told when a record page changes the records it shows. */
    interface OnFragmentDataChangeListener {
        /** The business the host's records belong to, handed on to a record's detail page. */
        String getBizInfo();
    }
}
