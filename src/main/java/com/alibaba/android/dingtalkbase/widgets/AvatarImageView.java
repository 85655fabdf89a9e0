package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.AbsListView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

/**
 * A person's or an organisation's avatar. With an http(s) image address it shows that image
 * (loaded with Glide); otherwise, or until the image arrives, it shows the last one or two
 * characters of the name on a coloured disc. The shape is a circle, or a rounded square with
 * {@link #setRoundRect(boolean)}, or a plain square with {@link #setRect(boolean)}. In a burn-after-
 * reading chat the avatar is masked.
 */
public class AvatarImageView extends AppCompatImageView {
    /** Side in pixels of the avatar images requested from the file service. */
    public static final int AVATAR_SIZE = 160;
    private static final int[] PALETTE = {0xFF3296FA, 0xFF15BC83, 0xFFFF943E, 0xFF8F7CF5, 0xFFF25643, 0xFF00B7C7};

    /** Corners come from {@link #setViewCornerRadius(int)} rather than the circle shape. */
    public boolean useViewCornerRadius;
    /** The name (or address) that the last {@link #displayAvatar} call showed. */
    public String avatarUrl;
    /** Set by subclasses while an animated avatar is shown. */
    public boolean isDynamicAvatar;

    private String mName;
    private boolean mRoundRect;
    private boolean mRect;
    private int mCornerRadius = -1;
    private boolean mBurnChat;
    private int mDefaultColor;
    private Drawable mDefaultDrawable;
    private int mImageSizeDp;
    private boolean mBorder;
    private int mBorderColor;
    private int mBorderWidth;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();

    public AvatarImageView(Context context) {
        this(context, null);
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    // Showing a name and an image

    private static boolean isHttp(String s) {
        return s != null && (s.startsWith("http://") || s.startsWith("https://"));
    }

    /**
     * Shows {@code url} (a display name, or an http address) as initials, then the image at
     * {@code media} (or at {@code url} when that is an address) once it loads.
     */
    public void displayAvatar(String url, String media, AbsListView listView) {
        displayAvatarWithType(url, media, listView, 0);
    }

    /** As {@link #displayAvatar}; {@code type} says how the image is decoded (2: animated). */
    public void displayAvatarWithType(String url, String media, AbsListView listView, int type) {
        avatarUrl = url;
        mName = isHttp(url) ? null : url;
        String source = !TextUtils.isEmpty(media) ? media : (isHttp(url) ? url : null);
        try {
            Glide.with(this).clear(this);
        } catch (IllegalArgumentException destroyed) {
            // The host activity is gone: no request to cancel.
        }
        setImageDrawable(null);
        if (!mBurnChat && isHttp(source)) {
            try {
                Glide.with(this).load(source).into(this);
            } catch (IllegalArgumentException destroyed) {
                // The host activity is gone: keep the initials.
            }
        }
        invalidate();
    }

    public void bindAvatar(String name, String media, AbsListView listView) {
        displayAvatar(name, media, listView);
    }

    private void setAvatar(String name, String media, AbsListView listView) {
        displayAvatar(name, media, listView);
    }

    public void setAvatar(String name, String media) {
        setAvatar(name, media, null);
    }

    public void loadAvatar(String name, String media) {
        setAvatar(name, media, null);
    }

    public void loadAvatar(String name, String media, AbsListView listView) {
        setAvatar(name, media, listView);
    }

    public void loadAvatarV2(String name, String media) {
        setAvatar(name, media, null);
    }

    public void showAvatar(String name, String media) {
        setAvatar(name, media, null);
    }

    public void showAvatar(String name, String media, AbsListView listView) {
        setAvatar(name, media, listView);
    }

    public void setAvatarInfo(String name, String media) {
        setAvatar(name, media, null);
    }

    public void updateAvatar(String name, String media) {
        setAvatar(name, media, null);
    }

    public void k(String name, String media) {
        setAvatar(name, media, null);
    }

    public void u(String name, String media) {
        setAvatar(name, media, null);
    }

    public void n(String name, String media) {
        setAvatar(name, media, null);
    }

    /** Forgets the name and image; the view draws an empty disc until told what to show. */
    public void clearAvatarState() {
        mName = null;
        avatarUrl = null;
        invalidate();
    }

    public void a() {
        clearAvatarState();
        setImageDrawable(null);
    }

    // Look

    /** Initials' text size, in sp. */
    public void setTextSize(float sp) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        invalidate();
    }

    /** Side, in dp, of the image to ask for. */
    public void setTFSImageSize(int sizeDp) {
        mImageSizeDp = sizeDp;
    }

    public int getTFSImageSize() {
        return mImageSizeDp;
    }

    /** Disc colour behind the initials; 0 picks one from the name. */
    public void setDefaultColor(int color) {
        mDefaultColor = color;
        invalidate();
    }

    /** Drawn instead of the initials while no image is shown. */
    public void setDefaultDrawable(Drawable drawable) {
        mDefaultDrawable = drawable;
        invalidate();
    }

    public void setRoundRect(boolean roundRect) {
        mRoundRect = roundRect;
        invalidate();
    }

    public void setRect(boolean rect) {
        mRect = rect;
        invalidate();
    }

    public void setViewCornerRadius(int radius) {
        mCornerRadius = radius;
        useViewCornerRadius = true;
        mRoundRect = radius > 0;
        invalidate();
    }

    public void setBurnChat(boolean burnChat) {
        if (mBurnChat != burnChat) {
            mBurnChat = burnChat;
            if (burnChat) {
                setImageDrawable(null);
            }
            invalidate();
        }
    }

    /** A ring of {@code width} pixels in {@code color} around the avatar. */
    public void m(boolean show, int color, int width) {
        mBorder = show;
        mBorderColor = color;
        mBorderWidth = width;
        invalidate();
    }

    // Drawing

    private void buildClip() {
        mBounds.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        if (mRect) {
            mClip.addRect(mBounds, Path.Direction.CW);
        } else if (mRoundRect) {
            float r = mCornerRadius >= 0 ? mCornerRadius : Math.min(getWidth(), getHeight()) / 5f;
            mClip.addRoundRect(mBounds, r, r, Path.Direction.CW);
        } else {
            mClip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        buildClip();
        canvas.save();
        canvas.clipPath(mClip);
        if (mBurnChat) {
            canvas.drawColor(0xFFBBBBBB);
        } else if (getDrawable() != null) {
            super.onDraw(canvas);
        } else if (mDefaultDrawable != null) {
            mDefaultDrawable.setBounds(0, 0, getWidth(), getHeight());
            mDefaultDrawable.draw(canvas);
        } else {
            mFillPaint.setColor(mDefaultColor != 0 ? mDefaultColor : colorFor(mName));
            canvas.drawPaint(mFillPaint);
            String initials = initials(mName);
            if (!initials.isEmpty()) {
                Paint.FontMetrics fm = mTextPaint.getFontMetrics();
                float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
                canvas.drawText(initials, getWidth() / 2f, y, mTextPaint);
            }
        }
        canvas.restore();
        if (mBorder && mBorderWidth > 0) {
            mBorderPaint.setColor(mBorderColor);
            mBorderPaint.setStrokeWidth(mBorderWidth);
            canvas.drawPath(mClip, mBorderPaint);
        }
    }

    /** The last two characters of a name (the given name in Chinese), else its first letter. */
    static String initials(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        String trimmed = name.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        char first = trimmed.charAt(0);
        if (first < 0x2E80) {
            return String.valueOf(Character.toUpperCase(first));
        }
        int count = trimmed.codePointCount(0, trimmed.length());
        int start = trimmed.offsetByCodePoints(0, Math.max(0, count - 2));
        return trimmed.substring(start);
    }

    private static int colorFor(String name) {
        int hash = name == null ? 0 : name.hashCode();
        return PALETTE[Math.abs(hash % PALETTE.length)];
    }
}
