package com.alibaba.alimei.cmail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mark of a mail waiting in the outbox: a blue dot while it is being sent (status 1), a red
 * one when sending failed (status 2).
 */
public class CMailStatusView extends View {

    public static final int STATUS_SENDING = 1;
    public static final int STATUS_FAILED = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int status;

    public CMailStatusView(Context context) {
        this(context, null);
    }

    public CMailStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        if (this.status != status) {
            this.status = status;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (status != STATUS_SENDING && status != STATUS_FAILED) {
            return;
        }
        paint.setColor(status == STATUS_SENDING ? 0xFF3296FA : 0xFFF25643);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
