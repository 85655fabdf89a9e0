/*
 * Renders a card of dated rows, each with optional text and an optional picture, and opens one
 * link when a row or the show-more control is tapped. parseParams fills the row list and link from
 * a map, and getMenuObject passes the list to bindView. bindView builds one row view for each
 * usable item: it sets the month and day text, sets or hides the text, and starts an asynchronous
 * image load whose success callback shows the picture. The card layout is inflated once and
 * cached, and the feature flag read at construction picks the v2 or classic layouts.
 */
package com.alibaba.android.user.profile.dynamic.render.plugins.custom;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.extension.action.MenuObject;
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.widgets.RoundedImageView;
import com.alibaba.android.user.profile.dynamic.render.plugins.BaseDynamicPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy;
import com.laiwang.protocol.media.MediaIdEncodingException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.CollectionUtils4;
import unnamed.ContactFeatureFlags;
import unnamed.DrawableIds;
import unnamed.IdRes3;
import unnamed.LayoutIds;
import unnamed.Logger11;
import unnamed.MediaIdUtils;
import unnamed.ProfileTextUtils;
import unnamed.ResourceUtils;
import unnamed.SpmTracker;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

/**
 * 提供 自定义的动态资料item 插件
 */
@RegisterPlugin(value = "DTCycleItem_1.0")
public class DynamicCyclePlugin extends BaseDynamicPlugin implements View.OnClickListener {
    public static String TAG = "DynamicCyclePlugin";
    /**
     * Passed as the second argument of loadImageDrawable on the non-TFS path.
     */
    public static int imageScale = 2;
    /**
     * Fallback resource passed to the TFS image load; as a static int it defaults to 0.
     */
    public static int fallbackRes;
    /**
     * Shared by every click target; when it is null or empty, clicks do nothing.
     */
    public String linkUrl;
    /**
     * Inflated on the first getView call and returned again by later calls.
     */
    public View cardView;
    public List<CycleListItem> cycleListItems;
    /**
     * Picks the v2 or classic card and row layouts, and whether text rows get rounded backgrounds
     * set in code.
     */
    public final boolean useV2Layout = ContactFeatureFlags.isContactUiOptEnabled();

    @Override
    public View getView() {
        if (isDestroyed()) {
            return null;
        }
        if (cardView == null) {
            cardView = LayoutInflater.from(getContext()).inflate(
                useV2Layout ? LayoutIds.item_dynamic_profile_cycle_card_v2 : LayoutIds.item_dynamic_profile_cycle_card, null, false);
        }
        return cardView;
    }

    @Override
    public MenuObject getMenuObject() {
        DynamicCycleMenuObject cycleMenu = new DynamicCycleMenuObject();
        cycleMenu.cycleListItems = cycleListItems;
        return cycleMenu;
    }

    /**
     * 绑定周期卡片内容
     */
    @Override
    public void bindView(View view, MenuObject menuObject) {
        super.bindView(view, menuObject);
        LinearLayout itemView = view.findViewById(IdRes3.card_body);
        // The cast requires a DynamicCycleMenuObject. A null or empty list returns before
        // removeAllViews, so earlier rows remain.
        List<CycleListItem> cycleListItems = ((DynamicCycleMenuObject) menuObject).cycleListItems;
        if (CollectionUtils4.isEmpty(cycleListItems)) {
            return;
        }
        itemView.removeAllViews();
        for (int i = 0; i < cycleListItems.size(); ++i) {
            final CycleListItem cycleListItem = cycleListItems.get(i);
            // A row is dropped only when it has neither picture nor text; either one alone is
            // enough to render it.
            if (cycleListItem == null || (TextUtils.isEmpty(cycleListItem.pic) && TextUtils.isEmpty(cycleListItem.text))) {
                continue;
            }
            View cycleItem = LayoutInflater.from(getContext()).inflate(
                useV2Layout ? LayoutIds.item_dynamic_profile_cycle_card_item_v2 : LayoutIds.item_dynamic_profile_cycle_card_item, null, false);
            TextView dayText = cycleItem.findViewById(IdRes3.day_text);
            TextView monthText = cycleItem.findViewById(IdRes3.month_text);
            RoundedImageView imageView = cycleItem.findViewById(IdRes3.image_view);
            FrameLayout frameLayout = cycleItem.findViewById(IdRes3.loading_image);
            IconFontTextView loadingView = cycleItem.findViewById(IdRes3.loading_icon_text);
            TextView contentText = cycleItem.findViewById(IdRes3.content_text);

            // Month and day are written only when both parts are non-null; otherwise the layout's
            // own text stays.
            Pair<String, String> dateString = ProfileTextUtils.formatMonthDay(cycleListItem.date);
            if(dateString.first != null && dateString.second != null) {
                ViewUtils.setTextSafe(monthText, dateString.first);
                ViewUtils.setTextSafe(dayText, dateString.second);
            }

            if(TextUtils.isEmpty(cycleListItem.text)) {
                ViewUtils.setViewVisible(contentText, View.GONE);
            } else {
                ViewUtils.setViewVisible(contentText, View.VISIBLE);
                // The text size is converted from px to dp before the display text is built.
                CharSequence spanned = ProfileTextUtils.buildDisplayText(getContext(), cycleListItem.text, ToastUtils.pxToDp(AppContextHolder.INSTANCE.getAppContext(), contentText.getTextSize()));
                contentText.setText(spanned);
            }

            // Image and text both use this plugin's onClick, so tapping either opens linkUrl.
            imageView.setOnClickListener(this);
            contentText.setOnClickListener(this);
            ImageMagician magician = (ImageMagician) Doraemon.getArtifact("IMAGE");
            try {
                // Text-only row: at most two lines, plus, in the classic layout, a rounded
                // background with 8dp padding on every side; the image, loading frame and loading
                // icon are hidden.
                if(TextUtils.isEmpty(cycleListItem.pic)) {
                    if(!useV2Layout) {
                        contentText.setBackground(ResourceUtils.getContextDrawable(getContext(), DrawableIds.bg_corner_cycle));
                        contentText.setPadding(ToastUtils.dpToPx(getContext(), 8),
                            ToastUtils.dpToPx(getContext(), 8),
                            ToastUtils.dpToPx(getContext(), 8),
                            ToastUtils.dpToPx(getContext(), 8)
                        );
                    }
                    contentText.setMaxLines(2);
                    ViewUtils.setViewVisible(imageView, View.GONE);
                    ViewUtils.setViewVisible(frameLayout, View.GONE);
                    ViewUtils.setViewVisible(loadingView, View.GONE);
                }else {
                    if(!useV2Layout) {
                        contentText.setBackground(ResourceUtils.getContextDrawable(getContext(), DrawableIds.bg_corner_8_fg_cycle_content));
                    }
                    // Row with a picture: at most three lines and zero padding; the image view
                    // becomes visible only when the load succeeds.
                    contentText.setMaxLines(3);
                    contentText.setPadding(0, 0, 0, 0);
                    // The TFS path requests a 60dp square image with fallbackRes; the other path
                    // loads the converted URL with imageScale.
                    if(ContactFeatureFlags.isTfsImageStrategyEnabled()) {
                        final String picUrl;
                        // MediaIdUtils conversion can throw. In this branch the failure is logged,
                        // and the row is added without its image.
                        try {
                            picUrl = MediaIdUtils.toHttpUrl(cycleListItem.pic);
                        } catch (Exception e) {
                            Logger11.log(TAG, "mediaId transfer to httpUrl fail: " + cycleListItem.pic);
                            // Added here because continue skips the addView at the end of the
                            // loop.
                            itemView.addView(cycleItem);
                            continue;
                        }
                        int iconSize = ToastUtils.dpToPx(getContext(), 60);
                        TFSImageStrategy strategy = TFSImageStrategy.u();

                        magician.loadImageDrawable(strategy.d(picUrl, iconSize, iconSize, true), fallbackRes, false, null, null, new ImageMagician.DrawableLoadCallback(){
                            @Override
                            public void onSuccess(Drawable drawable) {
                                // On failure only a log is written, so the image view and loading
                                // icon keep their layout visibility.
                                ViewUtils.setViewVisible(imageView, View.VISIBLE);
                                ViewUtils.setViewVisible(loadingView, View.GONE);
                                imageView.setImageDrawable(drawable);
                            }

                            @Override
                            public void onException(String code, String message) {
                                Logger11.log(TAG, "imageMagician load dynamic pic fail, mediaId: " + cycleListItem.pic);
                            }
                        });
                    } else {
                        // A MediaIdEncodingException thrown here goes to the outer catch, which
                        // prints the stack trace; the row is still added below, with no image load
                        // started.
                        magician.loadImageDrawable(MediaIdUtils.toHttpUrl(cycleListItem.pic), imageScale, false, null, null, new ImageMagician.DrawableLoadCallback(){
                            @Override
                            public void onSuccess(Drawable drawable) {
                                ViewUtils.setViewVisible(imageView, View.VISIBLE);
                                ViewUtils.setViewVisible(loadingView, View.GONE);
                                imageView.setImageDrawable(drawable);
                            }

                            @Override
                            public void onException(String code, String message) {
                                Logger11.log(TAG, "imageMagician load dynamic pic fail, mediaId: " + cycleListItem.pic);
                            }
                        });
                    }
                }
            } catch (MediaIdEncodingException e) {
                e.printStackTrace();
            }

            itemView.addView(cycleItem);
        }
        // Looked up on cardView, not the passed view, and bound even when no row was added.
        ViewUtils.setClickListenerSafe(cardView.findViewById(IdRes3.show_more_cycle), this);
    }

    @Override
    public void parseParams(Map<String, Object> map) {
        // A null or empty map changes nothing, and each key is applied only when its value has the
        // expected type; otherwise the earlier value stays. The list's elements are not
        // type-checked here.
        if(map == null || map.isEmpty()) {
            return;
        }
        if(map.get("cycleListItems") instanceof List) {
            cycleListItems = (List<CycleListItem>) map.get("cycleListItems");
        }
        if(map.get("url") instanceof String) {
            linkUrl = (String) map.get("url");
        }
    }

    @Override
    public void onClick(View v) {
        // With a link, the click navigates to it and records a manual exposure event under the
        // profile_cycle_click name.
        if(!TextUtils.isEmpty(linkUrl)) {
            Navigator nav = (Navigator) Doraemon.getArtifact("NAVIGATOR");
            nav.from(getContext()).to(linkUrl);
            SpmTracker.getInstance().exposureManual(
                "Profile_V3", "profile_cycle_click", null);
        }
    }

    public static class DynamicCycleMenuObject extends MenuObject {
        public List<CycleListItem> cycleListItems;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    /**
     * One row: pic is a media id that is converted to an HTTP URL, and date is formatted into
     * month and day by formatMonthDay.
     */
    public static class CycleListItem implements Serializable {
        public String text;
        public String pic;
        public long date;
    }

    @Override
    public boolean needDivider() {
        return false;
    }
}
