package com.alibaba.android.dingtalk.userbase.config.model;

/**
 * The entries of the Me and discovery lists; each is keyed in the entry configuration by its json key.
 */
public enum EntryType {
    STATE_BEST_PRACTICES("best_practices"),
    STATE_DIGITAL_SHOW_CASE("digital_show_case"),
    STATE_E_APP("e_app"),
    STATE_FAVORITE("favorite"),
    STATE_GLOBAL_TAG("global_tag"),
    STATE_HEADLINE("headline"),
    STATE_MEDAL("medal"),
    STATE_MORE("more");

    private final String jsonKey;

    EntryType(String jsonKey) {
        this.jsonKey = jsonKey;
    }

    public String getJsonKey() {
        return jsonKey;
    }
}
