/*
 * Shows a RecyclerView grid of home-tab apps split by title rows, where each item's viewType
 * chooses a header, a linear tile (2) or a default tile. Callers fill it through setData, and
 * attachLayoutManager makes headers span a row. setSelectedAppId and setClickListener supply state
 * that the inner view holders read when they bind or are tapped. For each position, RecyclerView
 * calls getItemViewType, then onCreateViewHolder, then onBindViewHolder. App holders then fill the
 * icon through loadIcon, the title, the selection state and a badge taken from the app's
 * notification model.
 */
package com.alibaba.android.rimet.tab.widgetv2.home;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.android.rimet.tab.widgetv2.OnTabAppClickListener;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.alibaba.dingtalk.launcherbase.home.TabAppNotificationModel;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.laiwang.protocol.media.MediaIdEncodingException;
import com.taobao.tao.log.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.Logger4;
import unnamed.DrawableSource;
import unnamed.ListUtils4;
import unnamed.HomeLayoutConfig;
import unnamed.MediaIdUtils;
import unnamed.TabButtonStyle;

public class HomeMoreGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static String tag = "HomeMoreGridAdapter";
    public static final String[] groupKeys = {"group_default", "group_mock_other"};
    static final public Map<String, Integer> groupIconResMap = new HashMap<>();

    /**
     * groupIconResMap is static, so every new adapter writes the same resource id under both group
     * keys into one map shared by all instances.
     */
    public HomeMoreGridAdapter() {
        Integer resId = 2131831734;
        groupIconResMap.put(groupKeys[0], resId);
        groupIconResMap.put(groupKeys[1], resId);
    }

    /**
     * One grid row entry: either an app tile, which carries app, or a header, which carries a
     * title resource or text. viewType decides how it is laid out.
     */
    public static class HomeGridItem {
        public int viewType;
        public IHomeTabApp app;
        public String titleText;
        public int titleResId;

        public HomeGridItem(int viewType, final IHomeTabApp tabApp) {
            this.viewType = viewType;
            this.app = tabApp;
        }

        public HomeGridItem(int viewType, int titleResId) {
            this.viewType = viewType;
            this.titleResId = titleResId;
        }

        public HomeGridItem(int viewType, String text) {
            this.viewType = viewType;
            this.titleText = text;
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.dingtalk.sonic.R.id.header_title);
        }

        /**
         * A non-zero titleResId wins over titleText. If both are unset, the TextView keeps
         * whatever text the recycled holder showed before.
         */
        public void bind(HomeGridItem item) {
            if (item == null) {
                return;
            }
            if (item.titleResId != 0) {
                titleView.setText(item.titleResId);
            } else if (!TextUtils.isEmpty(item.titleText)) {
                titleView.setText(item.titleText);
            }
        }
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public DtRedView badgeView;
        public IHomeTabApp app;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.more_grid_icon);
            nameView = itemView.findViewById(R.id.more_grid_name);
            badgeView = itemView.findViewById(R.id.more_grid_badge);

            // The listener reads the holder's app field when the tap happens, so it reports the
            // app from the most recent bind. Taps before any bind, or with no listener set, do
            // nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null && app != null) {
                        clickListener.onClick(app.getAppId());
                    }
                }
            });
        }

        public void bind(HomeGridItem item) {
            if (item == null || item.app == null) {
                return;
            }

            // app is stored before the style check, so a tile with no TabButtonStyle is still
            // clickable, but its icon, name and badge keep their earlier values.
            app = item.app;
            TabButtonStyle style = item.app.getTabButtonStyle();
            if (style == null) {
                return;
            }
            loadIcon(style.iconMediaId, iconView, HomeLayoutConfig.getPlaceholderIcon(style), item.viewType);
            nameView.setText(style.title);

            // Selection is compared at bind time only, so a later setSelectedAppId shows up when
            // rows are bound again.
            itemView.setSelected(TextUtils.equals(app.getAppId(), selectedAppId));

            TabAppNotificationModel notificationModel = app.getNotificationModel();
            if (notificationModel == null) {
                badgeView.setVisibility(View.GONE);
            } else {
                // The badge shows as type 0 for DOT, type 1 with the text of a for NUM only when a
                // is above zero, and type 3 for NEW. Any other case, such as NUM with a of zero,
                // hides it.
                if (notificationModel.c == TabAppNotificationModel.TYPE.DOT) {
                    badgeView.setTextType(0);
                    badgeView.setVisibility(View.VISIBLE);
                } else if (notificationModel.c == TabAppNotificationModel.TYPE.NUM && notificationModel.a > 0) {
                    badgeView.setTextType(1);
                    badgeView.setText(String.valueOf(notificationModel.a));
                    badgeView.setVisibility(View.VISIBLE);
                } else if (notificationModel.c == TabAppNotificationModel.TYPE.NEW) {
                    badgeView.setTextType(3);
                    badgeView.setVisibility(View.VISIBLE);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            }
        }
    }


    public class LinearAppViewHolder extends AppViewHolder {

        public LinearAppViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public GridLayoutManager layoutManager;
    public String selectedAppId;

    public void attachLayoutManager(@NonNull GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // Headers (type 0) take 4 spans and app tiles take 1. For items header, app, app the spans
        // are 4, 1, 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //header:占满1行
                return getItemViewType(position) == 0 ? 4 : 1;
            }
        });
    }

    public List<IHomeTabApp> tabApps = new ArrayList<>();

    /**
     * When the resolved res is an http or https URI, the image is loaded through ImageMagician.
     * Otherwise the icon is drawn from placeHolder. If neither applies, only the background is
     * cleared and the old image stays.
     */
    public final void loadIcon(String res, ImageView imageView, String placeHolder, int viewType) {
        if (imageView == null) {
            return;
        }
        // The image service is looked up lazily on the first icon load and reused after that.
        if (imageMagician == null) {
            imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
        }
        Uri uri = null;
        // When the conversion throws, the error is logged and the original res string is used
        // unchanged.
        if (MediaIdUtils.g(res)) {
            try {
                res = MediaIdUtils.k(res);
            } catch (MediaIdEncodingException e) {
                Logger4.e(tag, "more iconUrl parse failed" + e.getMessage());
            }
        }

        if (!TextUtils.isEmpty(res)) {
            uri = Uri.parse(res);
        }

        imageView.setBackground(null);
        if (uri != null && !TextUtils.isEmpty(uri.getScheme()) && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
            // The default album drawable is shown only when the URL is not already cached, so
            // cached images load without a flash of the placeholder.
            if (!imageMagician.hasImageCache(res)) {
                imageView.setImageResource(R.drawable.album_default);
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageMagician.setImageDrawable(imageView, res, null, 5, true, false, null);
        } else if (!TextUtils.isEmpty(placeHolder)) {
            // Linear tiles (viewType 2) get a 22 placeholder size and all other tiles 24. The same
            // value is passed to both g and h on the drawable.
            int size = ToastUtils.j(imageView.getContext(), viewType == 2 ? 22.0F : 24.0F);
            DrawableSource drawable = new DrawableSource(placeHolder, ResourceUtils.d(com.dingtalk.nest.R.color.ui_common_level1_base_color));
            drawable.g(size);
            drawable.h(size);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(imageView, drawable);
        }
    }


    @Override
    public int getItemViewType(int position) {
        // A null entry counts as type 0 and so gets a header holder, whose bind ignores the null.
        HomeGridItem item = items.get(position);
        if (item == null) {
            return 0;
        }
        return item.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // HeaderViewHolder is tested first. LinearAppViewHolder extends AppViewHolder, so both
        // tile kinds take the second branch.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind(items.get(position));
        } else if (holder instanceof AppViewHolder) {
            ((AppViewHolder) holder).bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types other than 0 and 2 fall back to the default tile layout.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(2131562263, parent, false);
            return new HeaderViewHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(2131562264, parent, false);
            return new LinearAppViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(2131562262, parent, false);
            return new AppViewHolder(itemView);
        }
    }

    public List<HomeGridItem> items = new ArrayList<>();

    public void setData(List<HomeGridItem> list) {
        // When ListUtils4.b reports true for the list, the current items and display stay
        // untouched rather than being cleared.
        if (ListUtils4.b(list)) {
            return;
        }
        // The caller's list is copied into items, so changing that list later does not affect the
        // adapter until setData is called again.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public ImageMagician imageMagician;
    public OnTabAppClickListener clickListener;

    /**
     * Stores the id without notifying the adapter, so the highlight changes only when rows are
     * rebound.
     */
    public void setSelectedAppId(String selectedAppId) {
        this.selectedAppId = selectedAppId;
    }

    public void setClickListener(OnTabAppClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
