package com.alibaba.android.dingtalkim.i18n.aiautotranslate.languageconfig.idl.model;

import java.io.Serializable;
import java.util.Map;

/**
 * The languages the automatic translation offers, kept on the device: the config's version and,
 * per language code, the language's name in each locale.
 */
public class TranslateLangConfig implements Serializable {
    public Integer version;
    public Map<String, Map<String, String>> languages;
}
