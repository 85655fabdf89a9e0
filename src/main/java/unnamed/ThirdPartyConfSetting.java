package unnamed;

/** The data a third-party app keeps on a conference, by app and key. */
public class ThirdPartyConfSetting {
    private final String appId;
    private final String bizKey;
    private final String customData;

    public ThirdPartyConfSetting(String appId, String bizKey, String customData) {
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
