package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/** The marks (icons) that follow a name in a title, built as text with image spans. */
public class TextBuilder extends SpannableStringBuilder {

    /** The marks a title of the signed-in user's own page carries: none. */
    public static TextBuilder ownPageMarks(Context context) {
        return new TextBuilder();
    }

    /** One mark: the view drawn in place of a character. */
    public static TextBuilder fromViewSpan(ViewSpanHolder span) {
        TextBuilder builder = new TextBuilder();
        builder.append(" ");
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /** An empty gap as wide as that many dp. */
    public static TextBuilder createSpacer(Context context, int dp) {
        ColorDrawable gap = new ColorDrawable(0);
        gap.setBounds(0, 0, ToastUtils.dp2px(context, dp), 1);
        TextBuilder builder = new TextBuilder();
        builder.append(" ");
        builder.setSpan(new DrawableSpan(gap, 0, 0), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
