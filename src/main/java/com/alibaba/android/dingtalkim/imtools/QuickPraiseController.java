package com.alibaba.android.dingtalkim.imtools;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkim.mgr.emotion.ImEmotionManager;
import com.alibaba.android.rimet.emoj.EmojIcons;

import java.util.Locale;

import unnamed.LikeEmotionGroup;
import unnamed.LikeEmotionItem;

/**
 * The quick praise (like) of a chat page: a tap on the input's praise button, where the page
 * allows it, shows the big praise picture over the list for a moment and tells the listener, which
 * sends the like. Also: the kind of a praise emotion picture, 2 for an animated (GIF) one, 1 for a
 * still one.
 */
public class QuickPraiseController {
    /** The praise emoji (thumbs up), sent as the like when the server gives no like emotions. */
    public static final int PRAISE_CODE_POINT = 0x1F44D;
    /** How long the big praise picture shows (ms). */
    public static final long BIG_PRAISE_SHOW_MILLIS = 1000L;

    /** Told of each praise the user makes. */
    public interface OnPraiseListener {
        void onPraise(LikeEmotionItem likeEmotion);
    }

    private final Activity activity;
    private final TextView praiseView;
    private final ImageView bigPraiseView;
    private final View listView;
    private final ImEmotionManager emotionManager;
    private OnPraiseListener praiseListener;
    private final Runnable hideBigPraise = new Runnable() {
        @Override
        public void run() {
            bigPraiseView.setVisibility(View.GONE);
        }
    };

    protected QuickPraiseController(Activity activity, TextView praiseView, ImageView bigPraiseView, View listView,
            View anchorView, ImEmotionManager emotionManager) {
        this.activity = activity;
        this.praiseView = praiseView;
        this.bigPraiseView = bigPraiseView;
        this.listView = listView;
        this.emotionManager = emotionManager;
        if (praiseView != null) {
            setupPraiseIcon(praiseView);
            praiseView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    praise();
                }
            });
        }
    }

    public static int getEmotionType(String url) {
        return url != null && url.toLowerCase(Locale.ROOT).endsWith(".gif") ? 2 : 1;
    }

    /** Puts the praise icon on the input's button. */
    public void setupPraiseIcon(@NonNull TextView textView) {
    }

    /** Whether this page takes praises. */
    public boolean isPraiseEnabled() {
        return true;
    }

    public void setOnPraiseListener(OnPraiseListener listener) {
        this.praiseListener = listener;
    }

    /** One praise: the big picture shows and the listener is told of the like emotion picked (null: the praise emoji). */
    public void praise() {
        if (!isPraiseEnabled()) {
            return;
        }
        LikeEmotionGroup group = emotionManager == null ? null : emotionManager.getLikeEmotionGroup();
        LikeEmotionItem picked = group == null ? null : group.pickEmotion();
        showBigPraise();
        if (praiseListener != null) {
            praiseListener.onPraise(picked);
        }
    }

    private void showBigPraise() {
        if (bigPraiseView == null) {
            return;
        }
        int res = EmojIcons.getEmojiResource(PRAISE_CODE_POINT);
        Drawable drawable = res == EmojIcons.noResource ? null : ContextCompat.getDrawable(bigPraiseView.getContext(), res);
        bigPraiseView.setImageDrawable(drawable);
        bigPraiseView.setVisibility(View.VISIBLE);
        bigPraiseView.removeCallbacks(hideBigPraise);
        bigPraiseView.postDelayed(hideBigPraise, BIG_PRAISE_SHOW_MILLIS);
    }

    public static String getPraiseText() {
        return new String(Character.toChars(PRAISE_CODE_POINT));
    }
}
