/*
 * Draws a person's avatar itself instead of loading an image: a filled circle as large as the
 * view's shorter side, with one upper-case letter centred in white. The letter comes from the
 * alias, or the address when the alias is empty. The circle's colour is picked from a five-entry
 * palette by a hash of the lower-cased address, so one address keeps one colour.
 */
package com.alibaba.alimei.mail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The picture of a mail's person: a round badge with the first letter of the name (or address),
 * in a colour kept for the address.
 */
public class CMailAvatarImageView extends AppCompatImageView {

    private static final int[] COLORS = {0xFF3296FA, 0xFF15BC83, 0xFFFF943E, 0xFF8F5BDE, 0xFF00B2D3};

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String letter = "";

    public CMailAvatarImageView(Context context) {
        this(context, null);
    }

    public CMailAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * An empty alias and address leave the letter empty, so only the circle is drawn.
     */
    public void bindAvatar(String accountName, String address, String alias, boolean quick) {
        String name = TextUtils.isEmpty(alias) ? address : alias;
        letter = TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase();
        int key = address == null ? 0 : address.toLowerCase().hashCode();
        // The remainder of the hash can be negative, so its absolute value is taken: a hash of -7
        // gives -7 % 5 = -2, so index 2, the third colour; a null address hashes to 0, the first
        // colour.
        circlePaint.setColor(COLORS[Math.abs(key % COLORS.length)]);
        invalidate();
    }

    public void loadAvatar(String accountName, String address, String alias, boolean quick) {
        bindAvatar(accountName, address, alias, quick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text size equals the radius, so the letter scales with the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        textPaint.setTextSize(radius);
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyph's middle sits at the view's centre.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(letter, getWidth() / 2f, baseline, textPaint);
    }
}
