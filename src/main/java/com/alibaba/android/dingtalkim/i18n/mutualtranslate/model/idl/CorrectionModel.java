package com.alibaba.android.dingtalkim.i18n.mutualtranslate.model.idl;

import java.io.Serializable;

/**
 * A member's correction of a message's translation in a mutually translated group: who gave it
 * (by open id) and the corrected text.
 */
public class CorrectionModel implements Serializable {
    public Long providerOpenId;
    public String translation;
}
