package com.alibaba.android.dingtalk.userbase;

/**
 * What a contact picker is asked for: the kind of choice, single or multiple, the page that asks,
 * the picker logic to plug in and whether remote members may be chosen.
 */
public class ContactChooseRequest {
    public final int type;
    public final boolean multiSelect;
    public final String activityIdentify;
    public final Object logicInjector;
    public final boolean remoteFlag;

    ContactChooseRequest(Builder builder) {
        type = builder.type;
        multiSelect = builder.multiSelect;
        activityIdentify = builder.activityIdentify;
        logicInjector = builder.logicInjector;
        remoteFlag = builder.remoteFlag;
    }

    /** Builds a request. */
    public static class Builder {
        private int type;
        private boolean multiSelect;
        private String activityIdentify;
        private Object logicInjector;
        private boolean remoteFlag;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setMultiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder setActivityIdentify(String activityIdentify) {
            this.activityIdentify = activityIdentify;
            return this;
        }

        /** The contacts part's picker logic that decides what may be chosen. */
        public Builder setLogicInjector(Object logicInjector) {
            this.logicInjector = logicInjector;
            return this;
        }

        public Builder setRemoteFlag(boolean remoteFlag) {
            this.remoteFlag = remoteFlag;
            return this;
        }

        public ContactChooseRequest build() {
            return new ContactChooseRequest(this);
        }
    }
}
