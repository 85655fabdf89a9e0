package unnamed;

/** The data a third-party app keeps on a member of a conference, by app and key. */
public class ThirdPartyUserSetting {
    private final String appId;
    private final String bizKey;
    private final String customData;

    public ThirdPartyUserSetting(String appId, String bizKey, String customData) {
        this.appId = appId;
        this.bizKey = bizKey;
        this.customData = customData;
    }

    public String getAppId() {
        return appId;
    }

    public String getBizKey() {
        return bizKey;
    }

    public String getCustomData() {
        return customData;
    }
}
