/*
 * The emotion board is built in code as three stacked rows: a tab bar, a page area and a
 * right-aligned button bar. Each page added through addPage gets a tab at the same index, so tab
 * and page indices always match. The emoji and custom grids are filled once, in the constructor;
 * preset package pages are appended and swapped by setPresetEmotionView. Grid taps, button taps
 * and attach or detach events are sent to listeners held in fields, and each field is read at
 * event time, so a listener set later still receives events.
 */
package com.alibaba.android.dingtalkbase.widgets.views.Emotion;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkbase.widgets.EmotionParser;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.IInputPanel;
import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.android.dingtalkim.mgr.emotion.CustomEmotionMgr;
import com.alibaba.android.rimet.emoj.EmojIcons;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableIds3;

/**
 * The emotion board of a rich input: a tab of the app's emoji (each goes into the input as its
 * text), a tab of the user's own emotions (each is sent as it is tapped) ending with the cell that
 * opens the user's favourites, the pages of the preset packages, and the board's buttons (send,
 * emotion store, settings). The taps are handed to the listeners the chat page sets.
 */
public class EmotionFooterView extends LinearLayout implements IEmotionFooter {

    /** Told when the board is attached to and detached from the window. */
    public interface VisibilityListener {
        void onAttachToWindow();

        void onDetachToWindow();
    }

    /** Syncs the user's own emotions. */
    public interface CustomEmotionSyncDelegate {
        void doAction();
    }

    public interface OnEmotionButtonClickListener {
        void onEmotionButtonClick(EmotionButtonTypeEnum type, View button);
    }

    /** The board's buttons. */
    public enum EmotionButtonTypeEnum {
        Send,
        Enter,
        EmotionStore,
        EmotionSetting,
        EmotionSearch,
        AiGraffiti,
        VipGuide
    }

    /** The tab of the app's emoji. */
    public static final int TAB_EMOJI = 0;
    /** The tab of the user's own emotions. */
    public static final int TAB_CUSTOM = 2;

    /** The code points the app draws as its own emoji pictures. */
    private static final int[][] EMOJI_RANGES = {{0x1F300, 0x1F64F}, {0x1F680, 0x1F6FF}, {0x1F900, 0x1F9FF}, {0x2600, 0x27BF}};

    private final LinearLayout tabBar;
    private final FrameLayout pageContainer;
    private final LinearLayout buttonBar;
    private final EmotionGridView emojiGrid;
    private final EmotionGridView customGrid;
    private final List<View> presetViews = new ArrayList<>();
    private IInputPanel inputPanel;
    private VisibilityListener visibilityListener;
    private CustomEmotionSyncDelegate customEmotionSyncDelegate;
    private OnEmotionButtonClickListener buttonClickListener;
    private EmotionGridView.OnEmotionClickListener emotionClickListener;

    public EmotionFooterView(Context context) {
        this(context, null);
    }

    public EmotionFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pageContainer = new FrameLayout(context);
        // A height of 0 with a weight of 1 lets the page area take whatever height the tab bar and
        // button bar leave.
        addView(pageContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(HORIZONTAL);
        buttonBar.setGravity(Gravity.END);
        addView(buttonBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Both lists are read here, once; the custom list holds whatever CustomEmotionMgr has at
        // construction.
        emojiGrid = newGrid(context, emojiItems());
        customGrid = newGrid(context, customItems());
        // Tab order is emoji, then custom, then any preset pages, and this order is the same in
        // the tab bar and the page area.
        addPage("emoji", emojiGrid);
        addPage("custom", customGrid);
        // addPage hides every page, so one page has to be shown explicitly.
        showPage(emojiGrid);
        // With END gravity on the bar, the buttons sit at the right end, in the order store,
        // setting, send.
        addButton(EmotionButtonTypeEnum.EmotionStore, "store");
        addButton(EmotionButtonTypeEnum.EmotionSetting, "setting");
        addButton(EmotionButtonTypeEnum.Send, "send");
    }

    private EmotionGridView newGrid(Context context, List<EmotionGridView.EmotionItem> items) {
        EmotionGridView grid = new EmotionGridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new ItemAdapter(items));
        // getItemAtPosition returns the adapter's item, so the listener receives the EmotionItem
        // behind the cell, including the favourites cell with null data.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            EmotionGridView.OnEmotionClickListener listener = emotionClickListener;
            if (listener != null) {
                listener.onEmotionClick((EmotionGridView.EmotionItem) parent.getItemAtPosition(position));
            }
        });
        return grid;
    }

    private void addPage(String name, final View page) {
        // Pages start hidden; only showPage makes one visible.
        page.setVisibility(GONE);
        pageContainer.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setPadding(24, 12, 24, 12);
        tab.setOnClickListener(v -> {
            // Opening the custom tab asks the delegate to sync before that page is shown.
            if (page == customGrid && customEmotionSyncDelegate != null) {
                customEmotionSyncDelegate.doAction();
            }
            showPage(page);
        });
        tabBar.addView(tab);
    }

    private void showPage(View page) {
        // Shows the given page and hides every other child. If the view is not in the page area,
        // every page is hidden.
        for (int i = 0; i < pageContainer.getChildCount(); i++) {
            View child = pageContainer.getChildAt(i);
            child.setVisibility(child == page ? VISIBLE : GONE);
        }
    }

    private void addButton(final EmotionButtonTypeEnum type, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        // The tag holds the button type, so a button can be found by its type.
        button.setTag(type);
        button.setPadding(24, 12, 24, 12);
        button.setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onEmotionButtonClick(type, v);
            }
        });
        buttonBar.addView(button);
    }

    /** The app's emoji, each as the text emotion of its character. */
    private static List<EmotionGridView.EmotionItem> emojiItems() {
        List<EmotionGridView.EmotionItem> items = new ArrayList<>();
        for (int[] range : EMOJI_RANGES) {
            // The range bounds are inclusive, and each code point without a picture resource is
            // skipped.
            for (int codePoint = range[0]; codePoint <= range[1]; codePoint++) {
                int res = EmojIcons.getEmojiResource(codePoint);
                if (res == EmojIcons.noResource) {
                    continue;
                }
                EmotionGridView.EmotionItem item = new EmotionGridView.EmotionItem();
                item.iconResId = res;
                // Character.toChars returns two chars for code points above 0xFFFF (such as
                // 0x1F600) and one char for those below (such as 0x2600), so the emotion text is
                // one or two chars long.
                item.data = new EmotionParser.TextEmotion(new String(Character.toChars(codePoint)));
                item.tabType = TAB_EMOJI;
                items.add(item);
            }
        }
        return items;
    }

    /** The user's own emotions, then the cell that opens the favourites. */
    private static List<EmotionGridView.EmotionItem> customItems() {
        List<EmotionGridView.EmotionItem> items = new ArrayList<>();
        // Custom cells carry the emotion object as their data and have no icon resource, so
        // ItemAdapter shows them with no image.
        for (EmotionDetailObject emotion : CustomEmotionMgr.getInstance().getCustomEmotions()) {
            EmotionGridView.EmotionItem item = new EmotionGridView.EmotionItem();
            item.data = emotion;
            item.tabType = TAB_CUSTOM;
            items.add(item);
        }
        // The favourites cell always comes last. It has only a background resource and null data.
        EmotionGridView.EmotionItem add = new EmotionGridView.EmotionItem();
        add.resId = DrawableIds3.emotion_bg_fav_add;
        add.tabType = TAB_CUSTOM;
        items.add(add);
        return items;
    }

    public List<EmotionGridView.EmotionItem> getEmojiItems() {
        // Returns the adapter's own list, not a copy, so changes made through it alter the grid's
        // data.
        return ((ItemAdapter) emojiGrid.getAdapter()).items;
    }

    public IInputPanel getInputPanel() {
        return inputPanel;
    }

    @Override
    public void setInputPanel(IInputPanel panel) {
        this.inputPanel = panel;
    }

    @Override
    public void setVisibilityListener(VisibilityListener listener) {
        this.visibilityListener = listener;
        // If the board is already attached, the new listener is told at once so it does not miss
        // that event.
        if (listener != null && isAttachedToWindow()) {
            listener.onAttachToWindow();
        }
    }

    @Override
    public void setCustomEmotionSyncDelegate(CustomEmotionSyncDelegate delegate) {
        this.customEmotionSyncDelegate = delegate;
    }

    @Override
    public void setPresetEmotionView(List<? extends View> views) {
        for (View old : presetViews) {
            // The tab is removed at the page's index, read before the page itself is removed.
            // Removing both one after the other keeps the indices of the tabs and pages that
            // remain matched.
            int index = pageContainer.indexOfChild(old);
            if (index >= 0) {
                tabBar.removeViewAt(index);
            }
            pageContainer.removeView(old);
        }
        presetViews.clear();
        for (View view : views) {
            presetViews.add(view);
            // The tab label is the tag as text, so a tag of 1001L gives "1001" and a null tag
            // gives "null".
            addPage(String.valueOf(view.getTag()), view);
        }
    }

    @Override
    public void setOnEmotionButtonClickListener(OnEmotionButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    @Override
    public void setEmotionClickListener(EmotionGridView.OnEmotionClickListener listener) {
        this.emotionClickListener = listener;
    }

    @Override
    public void setSelectionByPackageId(long packageId) {
        for (View view : presetViews) {
            // Only a Long tag matches: a tag holding the Integer 5 is not equal to Long 5. An id
            // no page carries leaves the current page shown.
            if (Long.valueOf(packageId).equals(view.getTag())) {
                showPage(view);
                return;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (visibilityListener != null) {
            visibilityListener.onAttachToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (visibilityListener != null) {
            visibilityListener.onDetachToWindow();
        }
    }

    private static final class ItemAdapter extends BaseAdapter {
        /**
         * The list the grid was built with, shared with getEmojiItems.
         */
        final List<EmotionGridView.EmotionItem> items;

        ItemAdapter(List<EmotionGridView.EmotionItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when it is an ImageView.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            EmotionGridView.EmotionItem item = items.get(position);
            // The icon resource wins; the favourites cell falls back to its background resource.
            // When both are 0, the cell shows no image.
            int res = item.iconResId != 0 ? item.iconResId : item.resId;
            Drawable drawable = res != 0 ? ContextCompat.getDrawable(parent.getContext(), res) : null;
            view.setImageDrawable(drawable);
            return view;
        }
    }
}
