package unnamed;

import java.util.List;

/** What the mail body's web view asks of and tells its page (images tapped, quotes, loads, zoom). */
public interface TitleBarCallback {
    void onImageClick(String clickedUrl, List<String> imageList);

    void onJsCallNative(String action, String message);

    void onJsCallbackNative(String action, String message);

    boolean canFoldQuote();

    String getHideQuoteText();

    String getShowQuoteText();

    boolean isInitQuoteShow();

    void onLoadFinish(boolean success);

    void onGlobalScale(float scale);
}
