package unnamed;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

/**
 * Styles the card that frames a picture, video, file or card message: its corner radius, its
 * background and the foreground (border) drawn over it, and the background of the content inside.
 * The holders reach the same styling under several names.
 */
public class ViewStyleUtils {

    /** Cards are drawn with rounded corners and a card background. */
    public static boolean isCardStyleEnabled() {
        return true;
    }

    /** Rounds the view's corners: a card's own radius, else an outline that clips it. */
    public static void setCornerRadius(View view, int radius) {
        if (view == null) {
            return;
        }
        if (view instanceof CardView) {
            ((CardView) view).setRadius(radius);
            return;
        }
        final float r = radius;
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), r);
            }
        });
        view.setClipToOutline(radius > 0);
    }

    public static void applyCornerRadius(View view, int radius) {
        setCornerRadius(view, radius);
    }

    /** Draws the drawable resource over the view (0 removes it). */
    public static void setForeground(View view, int resId) {
        if (view == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        view.setForeground(resId == 0 ? null : ResourceUtils.getDrawable(view.getContext(), resId));
    }

    public static void setForegroundRes(View view, int resId) {
        setForeground(view, resId);
    }

    public static void setForegroundResource(View view, int resId) {
        setForeground(view, resId);
    }

    public static void setCardForeground(View view, int resId) {
        setForeground(view, resId);
    }

    public static void applyForeground(View view, int resId) {
        setForeground(view, resId);
    }

    /** Sets the drawable resource as the card's background. */
    public static void applyCardBackground(View cardView, int resId) {
        if (cardView != null) {
            cardView.setBackgroundResource(resId);
        }
    }

    public static void setCardBackground(View cardView, int resId) {
        applyCardBackground(cardView, resId);
    }

    /**
     * Frames content in a card: the content gets the background drawable, the card the corner
     * radius. The arrow (the bubble's tail) is not drawn on rounded cards.
     */
    public static void applyBubble(View content, Drawable arrow, Drawable background, View cardView, int radius) {
        if (content != null) {
            ViewCompat.setBackground(content, background);
        }
        setCornerRadius(cardView, radius);
    }

    public static void applyBubbleStyle(View content, Drawable arrow, Drawable background, View cardView, int radius) {
        applyBubble(content, arrow, background, cardView, radius);
    }

    public static void applyBubbleDrawables(View content, Drawable arrow, Drawable background, View cardView, int radius) {
        applyBubble(content, arrow, background, cardView, radius);
    }

    public static void applyImageStyle(View content, Drawable arrow, Drawable background, View cardView, int radius) {
        applyBubble(content, arrow, background, cardView, radius);
    }

    public static void applyPlainBubble(View content, Drawable background, View cardView, int radius) {
        applyBubble(content, null, background, cardView, radius);
    }

    public static void applyFileStyle(View content, Drawable background, View cardView, int radius) {
        applyBubble(content, null, background, cardView, radius);
    }

    public static void setRoundedBackground(View content, Drawable background, View cardView, int radius) {
        applyBubble(content, null, background, cardView, radius);
    }

    public static void setBackgroundWithRadius(View content, Drawable background, View cardView, int radius) {
        applyBubble(content, null, background, cardView, radius);
    }
}
