package unnamed;

import com.alibaba.android.dingtalkbase.splash.SplashDataObject;

/**
 * Holds the splash screen's picture (none until the splash config gives one) and picks the
 * address to show for a brand realm.
 */
public final class SplashHelper {
    private static final SplashHelper INSTANCE = new SplashHelper();

    private volatile SplashDataObject splashData;

    private SplashHelper() {
    }

    public static SplashHelper getInstance() {
        return INSTANCE;
    }

    public SplashDataObject getSplashData() {
        return splashData;
    }

    public void setSplashData(SplashDataObject data) {
        splashData = data;
    }

    /**
     * The realm's own picture when the data has one for it (the realm is its id, or an object
     * whose text is), else the data's picture; null without data.
     */
    public String getSplashImageUrl(Object realm, SplashDataObject data) {
        if (data == null) {
            return null;
        }
        if (realm != null && data.realmImageUrls != null) {
            String own = data.realmImageUrls.get(String.valueOf(realm));
            if (own != null) {
                return own;
            }
        }
        return data.imageUrl;
    }
}
