/*
 * A chat-style input panel built in code: an operation row, with the edit text filling the space
 * between optional buttons, above a hidden emotion board. The face, add-app and voice flags take
 * effect only when refreshOperationViews runs. updateEmotionPanel fills the board from the recent
 * emotions stored by setRecentEmotions, after giving the sync delegate a chance to supply them,
 * and always adds a delete tile last. Tile taps go to the emotion listener; a long press on the
 * delete tile goes to the delete listener.
 */
package com.alibaba.android.dingtalkbase.widgets.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.widgets.EmotionParser;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView;
import com.alibaba.android.dingtalkbase.widgets.views.emoji.EmojiconEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawableIds;

/**
 * A text input panel: an operation row (emotion button, edit text, send button) above an emotion
 * board. The board lists the recent emotions and a delete tile; picking a tile goes to the emotion
 * listener, a long press on the delete tile to the delete listener.
 */
public class InputPanelView extends LinearLayout {
    /** Asked to hand the panel its recent emotions again (when the board opens). */
    public interface RecentInnerEmotionSynDelegate {
        void onSync();
    }

    public interface EmotionDeleteClickListener {
        void onDeleteClick();
    }

    private final LinearLayout operationRow;
    private final ImageView faceButton;
    private final ImageView addAppButton;
    private final ImageView voiceButton;
    private final EmojiconEditText editText;
    private final TextView sendButton;
    private final EmotionGridView emotionBoard;
    private final List<EmotionGridView.EmotionItem> boardItems = new ArrayList<>();
    /**
     * A copy that belongs to this panel, replaced by setRecentEmotions and read only by
     * updateEmotionPanel.
     */
    private List<EmotionGridView.EmotionItem> recentEmotions = new ArrayList<>();
    private boolean face;
    private boolean addApp;
    private boolean voiceRecord;
    private RecentInnerEmotionSynDelegate recentSynDelegate;
    private EmotionDeleteClickListener deleteClickListener;
    private EmotionGridView.OnEmotionClickListener emotionClickListener;

    public InputPanelView(Context context) {
        this(context, null);
    }

    public InputPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        operationRow = new LinearLayout(context);
        operationRow.setGravity(Gravity.CENTER_VERTICAL);
        // The views are created in one order but added in another. The row reads voice, edit text,
        // face, add app, send.
        voiceButton = new ImageView(context);
        faceButton = new ImageView(context);
        addAppButton = new ImageView(context);
        editText = new EmojiconEditText(context);
        sendButton = new TextView(context);
        sendButton.setText(android.R.string.ok);
        operationRow.addView(voiceButton);
        // A width of 0 with a weight of 1 makes the edit text take the row's leftover width.
        operationRow.addView(editText, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        operationRow.addView(faceButton);
        operationRow.addView(addAppButton);
        operationRow.addView(sendButton);
        addView(operationRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emotionBoard = new EmotionGridView(context);
        emotionBoard.setNumColumns(7);
        emotionBoard.setAdapter(new BoardAdapter());
        // Both listeners index boardItems, the same list the adapter reads, so a position maps to
        // the tile shown.
        emotionBoard.setOnItemClickListener((parent, view, position, id) -> onBoardItemClick(boardItems.get(position)));
        emotionBoard.setOnItemLongClickListener((parent, view, position, id) -> onBoardItemLongClick(boardItems.get(position)));
        // The board stays hidden until showEmotionPanel is called.
        emotionBoard.setVisibility(GONE);
        addView(emotionBoard, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // All three flags are false at this point, so the face, add-app and voice buttons start
        // hidden.
        refreshOperationViews();
    }

    public EmojiconEditText getSendMessageEditText() {
        return editText;
    }

    public View getFaceButton() {
        return faceButton;
    }

    /** The edit text's content as plain text. */
    public String getMessageEditContent() {
        // A null text gives "" rather than null.
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    /** The size in dp at which emotions are drawn in the edit text. */
    public int getInputEmotionDp() {
        return 20;
    }

    public void setMessageEditCursorVisible(boolean visible) {
        editText.setCursorVisible(visible);
    }

    public void setIsOneLineMode(boolean oneLine) {
        editText.setSingleLine(oneLine);
    }

    public void setTexthint(String hint) {
        editText.setHint(hint);
    }

    public void setSendMsgBg(Drawable background) {
        editText.setBackground(background);
    }

    public void setMiddleOperationPaddingLeft(int paddingLeft) {
        operationRow.setPadding(paddingLeft, operationRow.getPaddingTop(), operationRow.getPaddingRight(), operationRow.getPaddingBottom());
    }

    /**
     * Only stores the flag; refreshOperationViews applies it.
     */
    public void setFace(boolean face) {
        this.face = face;
    }

    public void setAddApp(boolean addApp) {
        this.addApp = addApp;
    }

    public void setVoiceRecord(boolean voiceRecord) {
        this.voiceRecord = voiceRecord;
    }

    /** Puts the operation row into its first state: text input, board closed. */
    public void initOperationViews() {
        switchToTextSendMode();
        hideEmotionPanel();
    }

    /** Shows the operation buttons that are switched on. */
    public void refreshOperationViews() {
        faceButton.setVisibility(face ? VISIBLE : GONE);
        addAppButton.setVisibility(addApp ? VISIBLE : GONE);
        voiceButton.setVisibility(voiceRecord ? VISIBLE : GONE);
    }

    public void switchToTextSendMode() {
        editText.setVisibility(VISIBLE);
        sendButton.setVisibility(VISIBLE);
    }

    public void showEmotionPanel() {
        emotionBoard.setVisibility(VISIBLE);
    }

    public void hideEmotionPanel() {
        emotionBoard.setVisibility(GONE);
    }

    /** Fills the board again: the recent emotions (after asking the delegate for them), then the delete tile. */
    public void updateEmotionPanel() {
        // The delegate runs first, so a setRecentEmotions call it makes right away is included in
        // this fill.
        if (recentSynDelegate != null) {
            recentSynDelegate.onSync();
        }
        // The delete tile always comes last; with 5 recent emotions the board has 6 tiles and the
        // delete tile is at position 5.
        boardItems.clear();
        boardItems.addAll(recentEmotions);
        EmotionGridView.EmotionItem delete = new EmotionGridView.EmotionItem();
        delete.iconResId = DrawableIds.emotion_delete;
        boardItems.add(delete);
        ((BaseAdapter) emotionBoard.getAdapter()).notifyDataSetChanged();
    }

    public void setRecentEmotions(List<EmotionGridView.EmotionItem> emotions) {
        // Copies the list, so later changes to the caller's list are not seen, and null gives an
        // empty list. The board changes only on the next updateEmotionPanel.
        recentEmotions = emotions == null ? new ArrayList<>() : new ArrayList<>(emotions);
    }

    public void setRecentInnerEmotionSynDelegate(RecentInnerEmotionSynDelegate delegate) {
        recentSynDelegate = delegate;
    }

    public void setEmotionDeleteClickListener(EmotionDeleteClickListener listener) {
        deleteClickListener = listener;
    }

    public void setEmotionClickListener(EmotionGridView.OnEmotionClickListener listener) {
        emotionClickListener = listener;
    }

    public void setSendButtonOnClicker(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    /** The board's layout (its height follows the keyboard's). */
    public void setLayoutParamsOfFooterView(ViewGroup.LayoutParams params) {
        emotionBoard.setLayoutParams(params);
    }

    private void onBoardItemClick(EmotionGridView.EmotionItem item) {
        if (emotionClickListener != null) {
            emotionClickListener.onEmotionClick(item);
        }
    }

    /** The delete tile's long press clears through the delete listener. */
    private boolean onBoardItemLongClick(EmotionGridView.EmotionItem item) {
        // The delete tile is recognised by its icon resource. A plain tap on it still reaches the
        // emotion listener like any other tile's tap. Returning false leaves an unhandled long
        // press to the list.
        if (item.iconResId == DrawableIds.emotion_delete && deleteClickListener != null) {
            deleteClickListener.onDeleteClick();
            return true;
        }
        return false;
    }

    private class BoardAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return boardItems.size();
        }

        @Override
        public Object getItem(int position) {
            return boardItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EmotionGridView.EmotionItem item = boardItems.get(position);
            // Reuses the recycled tile when it is a TextView.
            TextView tile = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            tile.setGravity(Gravity.CENTER);
            // Only Emotion data gives a label; every other tile, the delete tile included, shows
            // empty text.
            tile.setText(item.data instanceof EmotionParser.Emotion
                    ? ((EmotionParser.Emotion) item.data).getText() : "");
            // The icon sits above the text; an iconResId of 0 shows no icon.
            tile.setCompoundDrawablesWithIntrinsicBounds(0, item.iconResId, 0, 0);
            return tile;
        }
    }
}
