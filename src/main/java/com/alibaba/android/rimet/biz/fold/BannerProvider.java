/*
 * Picks the banner (a string resource plus an image URL) shown on the fold screen. The choice
 * depends on the hour of day, and a random banner is the fallback. The two static tables are
 * filled once in the static initializer and then only read by the three lookup methods.
 * currentBanner() tries timeBanner() first and calls randomBanner() only when no time slot
 * matches.
 */
package com.alibaba.android.rimet.biz.fold;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.alibaba.android.rimet.R;

import java.util.Calendar;
import java.util.Random;

public class BannerProvider {
    /**
     * One banner entry: textRes is resolved to a string by the caller, and imageUrl is passed to
     * the image loader.
     */
    public static class BannerItem {
        @StringRes
        public int textRes;
        public String imageUrl;
        public BannerItem(@StringRes int textRes, String imageUrl){
            this.textRes = textRes;
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Nine entries, indexed by randomBanner(); its nextInt bound must stay equal to this length.
     */
    public static BannerItem[] randomBanners = new BannerItem[9];
    /**
     * One entry per time slot in timeBanner(), in the same index order as its branches.
     */
    public static BannerItem[] timeBanners = new BannerItem[5];

    static {
        // Every index 0..8 is assigned here, so randomBanner() can never return a null slot.
        randomBanners[0] = new BannerItem(R.string.random_banner_0, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCEC50QCqsw2tCe4EEqf_5ADzwAAAZU3W2wEBM4AgQL8BwA.gif");
        randomBanners[1] = new BannerItem(R.string.random_banner_1, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCFA3PcCqqjRc93BDYOmlkgDzwAAAZVBMjeFBM4AWYU2BwA.gif");
        randomBanners[2] = new BannerItem(R.string.random_banner_2, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCEBMeICqldTgPox_0r-N6ADzwAAAZU7QYQwBM4AWNCiBwA.gif");
        randomBanners[3] = new BannerItem(R.string.random_banner_3, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCEC50QCqtS8Lev2iU6DRWQDzwAAAZU5HI5HBM4AgVw-BwA.gif");
        randomBanners[4] = new BannerItem(R.string.random_banner_4, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCE7ygoCqgyKStZmLSJ4_e0DzwAAAZU8IDlLBM4A_mr9BwA.gif");
        randomBanners[5] = new BannerItem(R.string.random_banner_5, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCFA3PcCqsm0RU6MkxCl6PEDzwAAAZVGIogIBM4AWeHLBwA.gif");
        randomBanners[6] = new BannerItem(R.string.random_banner_6, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCEC50QCqtS8Lev2iU6DRWQDzwAAAZU5HI5HBM4AgVw-BwA.gif");
        randomBanners[7] = new BannerItem(R.string.random_banner_7, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCEBMeICqldTgPox_0r-N6ADzwAAAZU7QYQwBM4AWNCiBwA.gif");
        randomBanners[8] = new BannerItem(R.string.random_banner_8, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCE7ygoCqlf8Z6NVnV34OssDzwAAAZVBMPyUBM4A_4FvBwA.gif");

        timeBanners[0] = new BannerItem(R.string.time_banner_0, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCEC50QCqtS8Lev2iU6DRWQDzwAAAZU5HI5HBM4AgVw-BwA.gif");
        timeBanners[1] = new BannerItem(R.string.time_banner_1, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCEBMeICqldTgPox_0r-N6ADzwAAAZU7QYQwBM4AWNCiBwA.gif");
        timeBanners[2] = new BannerItem(R.string.time_banner_2, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCEC50QCqsw2tCe4EEqf_5ADzwAAAZU3W2wEBM4AgQL8BwA.gif");
        timeBanners[3] = new BannerItem(R.string.time_banner_3, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCEC50QCqi--xNqzUDklbLUDzwAAAZVBzL8nBM4Ag1vkBwA.gif");
        timeBanners[4] = new BannerItem(R.string.time_banner_4, "https://cdn.example/media/hwEKAqNnaWYDAATNAeAFzQHgBtoAI4QBpCEC50QCqhxUgGS0I5Me9hMDzwAAAZU7CxZPBM4AgZzkBwA.gif");
    }

    /**
     * nextInt(9) returns 0..8, which covers every index of randomBanners. A new Random is created
     * on each call.
     */
    public static BannerItem randomBanner(){
        int index = new Random().nextInt(9);
        return randomBanners[index];
    }

    // Banner for the current hour of day; null outside the listed time slots
    public static BannerItem timeBanner(){
        // Calendar.getInstance() uses the device's default time zone and locale, so the slot
        // follows the local clock.
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);

        BannerItem bannerItem = null;
        // Ranges are half-open on the hour, e.g. 06:00–08:59 gives slot 0. Hours 4–5, 9–11, 13, 16
        // and 19–21 match nothing and leave null.
        if (hour >= 6 && hour < 9){
            bannerItem = timeBanners[0];
        } else if (hour >= 12 && hour < 13){
            bannerItem = timeBanners[1];
        } else if (hour >= 14 && hour < 16){
            bannerItem = timeBanners[2];
        } else if (hour >= 17 && hour < 19){
            bannerItem = timeBanners[3];
        } else if (hour >= 22 || hour < 4){
            bannerItem = timeBanners[4];
        }
        return bannerItem;
    }

    @NonNull
    public static BannerItem currentBanner(){
        BannerItem bannerItem = timeBanner();
        if (bannerItem == null){
            bannerItem = randomBanner();
        }
        return bannerItem;
    }
}
