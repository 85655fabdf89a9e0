/*
 * Static helpers for Android views. They include setters for visibility, text, images, click
 * listeners and switches that skip a null view. Drawable builders make icon-font, letter-avatar
 * and layered icons sized from resources. Other helpers give stacked rows their corner
 * backgrounds, set up clipping and outlines, and restyle empty views. There are also small lookups
 * for child views, visible list positions, touch hits and tagged rich-input types. Resources come
 * through AppContextHolder2 or ResourceUtils, and one default icon is cached in a static field.
 */
package unnamed;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.widget.DtEmptyView;
import com.alibaba.android.dingtalkui.widget.button.DtButton;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewUtils {
    /**
     * Filled on demand by getDefaultIcon and shared by every later caller.
     */
    public static Drawable defaultIcon;

    // Drops invisible views, then rounds the outer corners of the visible group (20 radius).
    public static void applyCorner20Backgrounds(List<View> list) {
        if (CollectionUtils4.isEmpty(list)) {
            return;
        }
        // The removal works in place through the iterator, so the caller's list changes and must
        // support removal. Calling list.remove while iterating would throw
        // ConcurrentModificationException instead.
        Iterator<View> it = list.iterator();
        while (it.hasNext()) {
            if (!isVisible(it.next())) {
                it.remove();
            }
        }
        int size = list.size();
        // Position counts among visible views only. A single view gets all corners rounded, the
        // first of several gets the top corners, the last gets the bottom ones, and any in between
        // get none. For example, with three visible views, index 0 gets top, index 1 no corner and
        // index 2 bottom.
        for (int i = 0; i < size; i++) {
            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(list.get(i), size == 1 ? ResourceUtils.getDrawable(DrawableIds.bg_corner_20_fg) : i == 0 ? ResourceUtils.getDrawable(DrawableIds.bg_corner_20_top_fg) : i == size - 1 ? ResourceUtils.getDrawable(DrawableIds.bg_corner_20_bottom_fg) : ResourceUtils.getDrawable(DrawableIds.bg_no_corner_fg));
        }
    }

    public static void applyCorner20BackgroundsTo(View... views) {
        // A fresh ArrayList drops the nulls and supports the in-place removal that
        // applyCorner20Backgrounds does.
        ArrayList list = new ArrayList();
        for (View view : views) {
            if (view != null) {
                list.add(view);
            }
        }
        applyCorner20Backgrounds(list);
    }

    public static Drawable createTextIconDrawable(@StringRes int iconRes, @ColorRes int colorRes, @DimenRes int widthRes, @DimenRes int heightRes) {
        // A non-positive id counts as no icon and yields null.
        if (iconRes <= 0) {
            return null;
        }
        // DrawableSource takes the icon-font glyph text and a resolved colour, and its sizes are
        // set afterwards in pixels.
        DrawableSource drawableSource = new DrawableSource(AppContextHolder2.getInstance().getContext().getString(iconRes), AppContextHolder2.getInstance().getContext().getResources().getColor(colorRes));
        // getDimension gives pixels as a float, and the cast truncates: 35.9 becomes 35, whereas
        // getDimensionPixelSize would round.
        drawableSource.setIconWidth((int) AppContextHolder2.getInstance().getContext().getResources().getDimension(widthRes));
        drawableSource.setIconHeight((int) AppContextHolder2.getInstance().getContext().getResources().getDimension(heightRes));
        return drawableSource;
    }

    public static Drawable createTextIconDrawablePx(@StringRes int iconRes, @ColorRes int colorRes, int width, int height) {
        if (iconRes <= 0) {
            return null;
        }
        DrawableSource drawableSource = new DrawableSource(AppContextHolder2.getInstance().getContext().getString(iconRes), AppContextHolder2.getInstance().getContext().getResources().getColor(colorRes));
        // Width and height are taken as pixels, with no conversion.
        drawableSource.setIconWidth(width);
        drawableSource.setIconHeight(height);
        return drawableSource;
    }

    public static Drawable createTextIconDrawableDefault(@StringRes int iconRes, @ColorRes int colorRes) {
        // Unlike the other builders, this one also needs a positive colour id, or it returns null.
        if (iconRes > 0 && colorRes > 0) {
            DrawableSource drawableSource = new DrawableSource(AppContextHolder2.getInstance().getContext().getString(iconRes), AppContextHolder2.getInstance().getContext().getResources().getColor(colorRes));
            int sizeRes = DimenRes2.dp24;
            // The icon is a square, with both sides set from the dp24 dimension in pixels.
            drawableSource.setIconWidth(ResourceUtils.getDimensionPixelSize(sizeRes));
            drawableSource.setIconHeight(ResourceUtils.getDimensionPixelSize(sizeRes));
            return drawableSource;
        }
        return null;
    }

    public static Drawable createIconLayerDrawable(Context context, @StringRes int iconRes, @ColorRes int iconColorRes, @ColorRes int bgColorRes, int layerSize, int padding) {
        if (iconRes <= 0) {
            return null;
        }
        try {
            // The background gradient is built from one resolved colour.
            IconDrawables.IconConfig iconConfig = new IconDrawables.IconConfig(iconRes, IconDrawables.GradientStyle.fromColor(ResourceUtils.getColor(bgColorRes)));
            iconConfig.setIconColorRes(iconColorRes);
            iconConfig.setIconTextPadding(padding);
            return IconDrawables.create(context, iconConfig, layerSize);
        } catch (Exception e) {
            Logger11.logError(StringUtils.concat("getIconLayerDrawable exception : ", e.getMessage()));
            return null;
        }
    }

    public static Drawable getDefaultIcon() {
        // Built once with the org-square glyph at 36 dp and then reused. If creation gave null,
        // the next call tries again.
        if (defaultIcon == null) {
            int iconRes = StringRes5.icon_org_square;
            int colorRes = ColorRes2.ui_common_blue1_color;
            int sizeRes = DimenIds2.dp36;
            defaultIcon = createTextIconDrawable(iconRes, colorRes, sizeRes, sizeRes);
        }
        return defaultIcon;
    }

    public static boolean isSwitchChecked(DtCommonListItemView dtCommonListItemView) {
        // A missing item or a missing switch reads as unchecked.
        if (dtCommonListItemView == null || dtCommonListItemView.getSwitch() == null) {
            return false;
        }
        return dtCommonListItemView.getSwitch().isChecked();
    }

    public static void setBackgroundRes(View view, @DrawableRes int drawableRes) {
        // Without a view or a context there is nothing to load the drawable from, so nothing is
        // set.
        if (view == null || view.getContext() == null) {
            return;
        }
        setBackgroundDrawable(view, ContextCompat.getDrawable(view.getContext(), drawableRes));
    }

    // Applies the clip flags to the view and its ancestors, up to the ancestor with the given id.
    public static void setClipRecursively(View view, int stopAtId, boolean clip) {
        if (view == null) {
            return;
        }
        // The view itself is changed only when it is a ViewGroup; after that its parents are
        // walked upward.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            viewGroup.setClipChildren(clip);
            viewGroup.setClipToPadding(clip);
        }
        ViewParent parent = view.getParent();
        // Each group ancestor is changed before its id is checked, so the stop ancestor is
        // included too. Parents that are not ViewGroups are passed over. If no ancestor has
        // stopAtId, the walk goes on to the root.
        while (parent != null) {
            if (parent instanceof ViewGroup) {
                ViewGroup parentGroup = (ViewGroup) parent;
                parentGroup.setClipChildren(clip);
                parentGroup.setClipToPadding(clip);
                if (parentGroup.getId() == stopAtId) {
                    return;
                }
            }
            parent = parent.getParent();
        }
    }

    public static void setSwitchChecked(DtCommonListItemView dtCommonListItemView, boolean checked) {
        if (dtCommonListItemView == null || dtCommonListItemView.getSwitch() == null) {
            return;
        }
        dtCommonListItemView.getSwitch().setChecked(checked);
    }

    public static void setViewVisible(View view, int visibility) {
        if (view == null) {
            return;
        }
        try {
            // An unchanged visibility is not set again, and any exception from setting it is
            // logged, not thrown.
            if (view.getVisibility() == visibility) {
                return;
            }
            view.setVisibility(visibility);
        } catch (Exception e) {
            Logger11.logError(StringUtils.concat("setViewVisible exception : ", e.getMessage()));
        }
    }

    // Drops invisible views, then rounds the outer corners of the visible group (8 radius).
    public static void applyCorner8Backgrounds(List<View> list) {
        // This works like applyCorner20Backgrounds, with the 8-radius drawables, and it also edits
        // the caller's list in place.
        if (CollectionUtils4.isEmpty(list)) {
            return;
        }
        Iterator<View> it = list.iterator();
        while (it.hasNext()) {
            if (!isVisible(it.next())) {
                it.remove();
            }
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(list.get(i), size == 1 ? ResourceUtils.getDrawable(DrawableIds.bg_corner_8_fg) : i == 0 ? ResourceUtils.getDrawable(DrawableIds.bg_corner_8_top_fg) : i == size - 1 ? ResourceUtils.getDrawable(DrawableIds.bg_corner_8_bottom_fg) : ResourceUtils.getDrawable(DrawableIds.bg_no_corner_fg));
        }
    }

    public static void applyCorner8BackgroundsTo(View... views) {
        // Nulls are dropped into a fresh list that can be changed, ready for the removal step.
        ArrayList list = new ArrayList();
        for (View view : views) {
            if (view != null) {
                list.add(view);
            }
        }
        applyCorner8Backgrounds(list);
    }

    public static void clearEmptyView(DtEmptyView dtEmptyView) {
        if (dtEmptyView == null) {
            return;
        }
        // Both texts are cleared by passing null.
        dtEmptyView.setTitleText(null);
        dtEmptyView.setDetailText(null);
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        // A null drawable is only logged and is still applied, which removes the background. A
        // null view is logged and skipped.
        if (drawable == null) {
            Logger11.logError("drawable null, please check if it is the correct operation.");
        }
        if (view == null) {
            Logger11.logError("view null, error operation, return");
        } else {
            com.alibaba.wireless.security.aopsdk.replace.android.view.View.setBackground(view, drawable);
        }
    }

    public static int getApiLevelQ() {
        // Build.VERSION_CODES.Q is API level 29.
        return Build.VERSION_CODES.Q;
    }

    public static Drawable getDefaultRoundCloseIcon() {
        return getRoundCloseIcon(ColorRes2.ui_common_level3_base_color);
    }

    public static Drawable getRoundCloseIcon(@ColorRes int colorRes) {
        int iconRes = StringRes5.icon_roundclose_fill;
        int sizeRes = DimenIds2.ui_common_headline3_text_size;
        // The icon is a square, with both sides taken from the headline3 text size dimension.
        return createTextIconDrawable(iconRes, colorRes, sizeRes, sizeRes);
    }

    public static Drawable createTextDrawable(String text) {
        // The drawable is built on the app context, so no view or activity is needed.
        return new LetterAvatarDrawable(ResourceUtils.getAppContext(), text);
    }

    public static Drawable createTextDrawableSized(String text, int width, int height) {
        // The ints are widened to float and handed to the float overload.
        return createTextDrawableSized(text, (float) width, (float) height);
    }

    public static Drawable createTextDrawableSized(String text, float width, float height) {
        return new LetterAvatarDrawable(ResourceUtils.getAppContext(), text, width, height);
    }

    public static boolean isVisible(View view) {
        // INVISIBLE and GONE both count as not visible.
        return view == null ? false : view.getVisibility() == View.VISIBLE;
    }

    public static void setImageDrawableSafe(ImageView imageView, Drawable drawable) {
        if (imageView == null) {
            return;
        }
        // A null drawable is passed through as is; only a null view is skipped.
        com.alibaba.wireless.security.aopsdk.replace.android.widget.ImageView.setImageDrawable(imageView, drawable);
    }

    public static void setTextSafe(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
    }

    public static void setClickListenerSafe(View view, View.OnClickListener onClickListener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(onClickListener);
    }

    public static void setRoundedOutline(View view, final int radius) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View target, Outline outline) {
                // The target's current width and height are read each time the outline is
                // requested, so no size is captured here.
                outline.setRoundRect(0, 0, target.getWidth(), target.getHeight(), radius);
            }
        });
        // Without clipping to the outline, the round rect would shape only the shadow, not the
        // drawn content.
        view.setClipToOutline(true);
    }

    public static void setVisibilityAll(int visibility, View... views) {
        // Each view goes through setViewVisible, which skips nulls and values that are already
        // set.
        if (views == null || views.length == 0) {
            return;
        }
        for (View view : views) {
            setViewVisible(view, visibility);
        }
    }

    // Shows the empty-box image and folds the title into the detail text.
    public static void styleEmptyView(final DtEmptyView dtEmptyView) {
        // dtEmptyView is dereferenced without a null check. If the image child is missing, the
        // method stops before touching any text or the button.
        ImageView imageView = (ImageView) dtEmptyView.findViewById(IdRes3.empty_view_image);
        if (imageView == null) {
            return;
        }
        imageView.setImageResource(DrawableIds.icon_empty_box);
        imageView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            // 120 dp converted to pixels is used for both width and height.
            int size = ToastUtils.dp2px(dtEmptyView.getContext(), 120.0f);
            layoutParams.height = size;
            layoutParams.width = size;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = UiDimens.defaultMargin;
            }
            imageView.setLayoutParams(layoutParams);
        }
        StringBuilder sb = new StringBuilder();
        TextView titleView = (TextView) dtEmptyView.findViewById(IdRes3.empty_view_title);
        // Title and detail are joined with a full-width comma only when both have text. For
        // example, "No data" and "Try later" become "No data，Try later", while either one alone is
        // used as is.
        if (titleView != null && !TextUtils.isEmpty(titleView.getText())) {
            sb.append(titleView.getText());
        }
        TextView detailView = (TextView) dtEmptyView.findViewById(IdRes3.empty_view_detail);
        if (detailView != null) {
            if (!TextUtils.isEmpty(detailView.getText())) {
                if (sb.length() > 0) {
                    sb.append("，");
                }
                sb.append(detailView.getText());
            }
            detailView.setGravity(Gravity.CENTER);
            detailView.setTextColor(ResourceUtils.getColor(ColorRes2.ui_common_level2_base_color));
        }
        // The title text has already been copied into sb, so it now shows only as part of the
        // detail.
        dtEmptyView.setTitleText(null);
        dtEmptyView.setDetailText(sb.toString());
        DtButton dtButton = (DtButton) dtEmptyView.findViewById(IdRes3.empty_view_button);
        if (dtButton != null) {
            dtButton.setTheme(new DefaultButtonTheme() {
                @Override
                public boolean isTextBold() {
                    return false;
                }
            });
            // The 24 dp top margin goes on the button's parent, and only when that parent's params
            // take margins.
            ViewGroup.LayoutParams parentParams = ((View) dtButton.getParent()).getLayoutParams();
            if (parentParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) parentParams).topMargin = ResourceUtils.dimenToPx(dtEmptyView.getContext(), DimenIds2.dp24);
                ((View) dtButton.getParent()).setLayoutParams(parentParams);
            }
        }
        dtEmptyView.setIconText(null);
    }

    /** The child view of the id under the parent, of the type the caller takes (null for no parent). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T retrieveView(View parent, int id) {
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // assigns the result.
        return parent == null ? null : (T) parent.findViewById(id);
    }

    public static <T extends View> T findView(View parent, int id) {
        // The same lookup as retrieveView, under another name.
        return retrieveView(parent, id);
    }

    /** Makes the view act as a button: clickable and focusable. */
    public static void prepareView(View view) {
        if (view != null) {
            view.setClickable(true);
            view.setFocusable(true);
        }
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // Hidden means GONE, so the view also gives up its layout space.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setEnabled(View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /** Whether the point (on screen) lies within the view. */
    public static boolean isPointInView(View view, float rawX, float rawY) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        // The view's top-left corner in screen coordinates; the right and bottom edges are
        // exclusive. For example, a view at x 100 with width 50 contains rawX 149.9 but not 150.
        view.getLocationOnScreen(location);
        return rawX >= location[0] && rawX < location[0] + view.getWidth() && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }

    /** The adapter position of the first visible row of a list laid out by a LinearLayoutManager (-1 otherwise). */
    public static int findFirstVisibleItemPosition(androidx.recyclerview.widget.RecyclerView recyclerView) {
        androidx.recyclerview.widget.RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids are handled as well, while any
        // other layout manager gives -1.
        return manager instanceof androidx.recyclerview.widget.LinearLayoutManager
                ? ((androidx.recyclerview.widget.LinearLayoutManager) manager).findFirstVisibleItemPosition() : -1;
    }

    /** The adapter position of the last visible row of a list laid out by a LinearLayoutManager (-1 otherwise). */
    public static int findLastVisibleItemPosition(androidx.recyclerview.widget.RecyclerView recyclerView) {
        androidx.recyclerview.widget.RecyclerView.LayoutManager manager = recyclerView == null ? null : recyclerView.getLayoutManager();
        // Works like findFirstVisibleItemPosition, and a null view or a non-linear manager gives
        // -1.
        return manager instanceof androidx.recyclerview.widget.LinearLayoutManager
                ? ((androidx.recyclerview.widget.LinearLayoutManager) manager).findLastVisibleItemPosition() : -1;
    }

    /** The mark that clears a text field: a small grey disc. */
    public static Drawable getClearDrawable() {
        // A new drawable is made on each call. Its bounds are set to the 18 dp size, so it draws
        // at that size without further layout.
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        drawable.setColor(ResourceUtils.getColor(ColorRes2.ui_common_level3_base_color));
        int size = ToastUtils.dp2px(ResourceUtils.getAppContext(), 18.0f);
        drawable.setSize(size, size);
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /** Gives a text field its clear mark. */
    public static void setupInputs(com.alibaba.android.dingtalkbase.widgets.views.ClearableEditText editText) {
        if (editText != null) {
            editText.setClearDrawable(getClearDrawable());
        }
    }

    /** Puts the focus into a text field, for typing at once. */
    public static void setupInput(android.widget.EditText editText) {
        if (editText != null) {
            editText.requestFocus();
        }
    }

    /** Marks a view as the given part of a rich input, so its clicks can say which part it is. */
    public static void setRichInputViewType(View view, com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType type) {
        if (view != null) {
            // The type is stored under a dedicated tag key, which leaves the view's plain tag free
            // for other use.
            view.setTag(com.alibaba.android.rimet.R.id.rich_input_view_type, type);
        }
    }

    public static com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType getRichInputViewType(View view) {
        if (view == null) {
            return null;
        }
        Object type = view.getTag(com.alibaba.android.rimet.R.id.rich_input_view_type);
        // Nothing stored under that key, or a value of another type, reads as null.
        return type instanceof com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType
                ? (com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType) type : null;
    }
}
