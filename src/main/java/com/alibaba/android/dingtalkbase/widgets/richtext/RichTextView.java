/*
 * Turns the element list of a rich text payload into child views. Consecutive text and mention
 * elements gather into one styled run that becomes a single TextView; each picture ends the
 * current run and adds an ImageView after it. measureRichText builds and measures in one pass, so
 * the setters must come before it, and the measured size is read after it. Text style, mention
 * taps and picture loading come from the callbacks of the ParseContext. With none set, text is
 * unstyled and mentions and pictures do not respond to taps.
 */
package com.alibaba.android.dingtalkbase.widgets.richtext;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import unnamed.ParseContext;

/**
 * Shows a rich text (see {@link RichTextUtils#toRichTextJson}): runs of text and mentions become
 * text views, pictures become image views, stacked from top to bottom. The host sets the data and
 * the widest it may be, measures, reads the measured size, then applies.
 */
public class RichTextView extends LinearLayout {
    /**
     * Each picture is this many dp high and at least this many dp wide; at density 3 that is 480
     * px high and at least 480 px wide.
     */
    private static final int IMAGE_HEIGHT_DP = 160;

    private ParseContext parseContext;
    private JSONObject richTextData;
    private int maxWidth;
    /**
     * Set by measureRichText; 0 before its first call.
     */
    private int measuredRichWidth;
    private int measuredRichHeight;

    public RichTextView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setRichTextEnvInfo(ParseContext parseContext) {
        this.parseContext = parseContext;
    }

    public void setRichTextData(JSONObject richTextData) {
        this.richTextData = richTextData;
    }

    public void setRichTextMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /** Builds the views of the data and measures them within the maximum width. */
    public void measureRichText() {
        // Clears the earlier views so that repeated calls rebuild from the current data.
        removeAllViews();
        JSONArray elements = richTextData != null ? richTextData.getJSONArray(RichTextUtils.KEY_ELEMENTS) : null;
        // The text run being built; text and mention elements keep appending to it until a picture
        // or the end of the list.
        SpannableStringBuilder run = new SpannableStringBuilder();
        if (elements != null) {
            for (int i = 0; i < elements.size(); i++) {
                JSONObject element = elements.getJSONObject(i);
                // Null entries are skipped.
                if (element == null) {
                    continue;
                }
                String type = element.getString("type");
                // A picture splits the text: [text "hi", at "@a", image, text "bye"] gives a
                // TextView "hi@a", an ImageView, then a TextView "bye".
                if (RichTextUtils.TYPE_IMAGE.equals(type)) {
                    addTextRun(run);
                    // A fresh builder is needed because the old one is now the text of the view
                    // just added.
                    run = new SpannableStringBuilder();
                    // A picture with no url still ends the run but adds no view.
                    addImage(element.getString("url"));
                } else if (RichTextUtils.TYPE_AT.equals(type)) {
                    // A missing uid becomes 0, which makes the mention plain text.
                    Long uid = element.getLong("uid");
                    appendAt(run, element.getString("text"), uid != null ? uid : 0L);
                } else {
                    String text = element.getString("text");
                    if (text != null) {
                        run.append(text);
                    }
                }
            }
        }
        // Flushes the last run; an empty run adds nothing.
        addTextRun(run);
        // A max width of 0 or less measures without a limit.
        int widthSpec = maxWidth > 0 ? MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        measuredRichWidth = getMeasuredWidth();
        measuredRichHeight = getMeasuredHeight();
    }

    public int getRichTextMeasureWidth() {
        return measuredRichWidth;
    }

    public int getRichTextMeasureHeight() {
        return measuredRichHeight;
    }

    /** Lays the measured views out at their measured size. */
    public void applyRichText() {
        // The measured width becomes the minimum, so layout does not go narrower than what was
        // measured.
        setMinimumWidth(measuredRichWidth);
        requestLayout();
    }

    private void addTextRun(SpannableStringBuilder run) {
        // Two pictures in a row leave an empty run here, which adds no view.
        if (run.length() == 0) {
            return;
        }
        TextView textView = new TextView(getContext());
        ITextCallback textCallback = parseContext != null ? parseContext.getTextCallback() : null;
        CharSequence text = run;
        if (textCallback != null) {
            float size = textCallback.getRichTextDefaultTextSize();
            // Sp follows the user's font scale; with scaling off, dip keeps the size fixed.
            textView.setTextSize(textCallback.isAllowFontScale() ? TypedValue.COMPLEX_UNIT_SP : TypedValue.COMPLEX_UNIT_DIP, size);
            // Runs after the size is set, so the host can still change it.
            textCallback.setTextViewParam(textView);
            // Emotions are found in the plain string at the view's pixel size. The result has no
            // mention spans, so they are copied back below at the offsets they had in the run.
            CharSequence withEmotions = textCallback.handleEmotions(run.toString(), textView.getTextSize());
            // With no emotion result, the run is shown as built.
            if (withEmotions != null) {
                SpannableStringBuilder merged = new SpannableStringBuilder(withEmotions);
                for (ClickableSpan span : run.getSpans(0, run.length(), ClickableSpan.class)) {
                    merged.setSpan(span, run.getSpanStart(span), run.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                text = merged;
            }
        }
        textView.setText(text);
        // Needed so that taps reach the mention spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void appendAt(SpannableStringBuilder run, String text, long uid) {
        String label = text != null ? text : "";
        IAtCallback<Object> atCallback = parseContext != null ? parseContext.getAtCallback() : null;
        // Without a callback, when the callback ignores mentions, or with uid 0, the label is
        // appended as plain text.
        if (atCallback == null || atCallback.isIgnoreAtSpan() || uid == 0) {
            run.append(label);
            return;
        }
        int start = run.length();
        run.append(label);
        // The uid goes to the callback as text, as both the open id and the uid.
        final String uidText = String.valueOf(uid);
        run.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                atCallback.onClickUser(widget.getContext(), parseContext.getRichTextContext(), uidText, uidText);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Sets the link color without calling super, so the mention is not underlined.
                ds.setColor(ds.linkColor);
            }
        }, start, run.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void addImage(final String url) {
        // Nothing is added for a missing url; the text run before it was already flushed.
        if (url == null || url.isEmpty()) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setAdjustViewBounds(true);
        // The picture is scaled to the fixed height and drawn from the start edge;
        // adjustViewBounds lets the width follow the picture's aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        float density = getResources().getDisplayMetrics().density;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, Math.round(IMAGE_HEIGHT_DP * density));
        final IImageCallback<Object> imageCallback = parseContext != null ? parseContext.getImageCallback() : null;
        if (imageCallback != null) {
            // The margins come in dp and are scaled like the height.
            params.topMargin = Math.round(imageCallback.getRichTextImageDefaultTopMargin() * density);
            params.bottomMargin = Math.round(imageCallback.getRichTextImageDefaultBottomMargin() * density);
            // The url is passed as both the key and the url.
            imageView.setOnClickListener(v -> imageCallback.onClickRichTextImage(v.getContext(), parseContext.getRichTextContext(), url, url));
        }
        imageView.setMinimumWidth(Math.round(IMAGE_HEIGHT_DP * density));
        // Without the image service, the view is still added, empty, at its fixed size.
        ImageMagician magician = (ImageMagician) Doraemon.getArtifact(ImageMagician.IMAGE_ARTIFACT);
        if (magician != null) {
            magician.setImageDrawable(imageView, url, null, imageCallback != null ? imageCallback.getAuthImageParams() : null, null);
        }
        addView(imageView, params);
    }
}
