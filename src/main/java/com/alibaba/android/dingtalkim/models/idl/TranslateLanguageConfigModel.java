package com.alibaba.android.dingtalkim.models.idl;

import java.io.Serializable;
import java.util.Map;

/**
 * The translation server's language config (or the bundled one): its version and, per language
 * code, the language's name in each locale.
 */
public class TranslateLanguageConfigModel implements Serializable {
    public Long version;
    public Map<String, Map<String, String>> languages;
}
