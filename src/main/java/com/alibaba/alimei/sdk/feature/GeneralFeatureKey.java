package com.alibaba.alimei.sdk.feature;

/**
 * The names of the features a mail account's server may set for it.
 */
public final class GeneralFeatureKey {

    /** The domains an account may receive from (JSON). */
    public static final String FROM_ALLOW_LIST = "from_allow_list";

    private GeneralFeatureKey() {
    }
}
