/*
 * Shows text that can carry clickable link spans and that folds long text behind an expand label.
 * setText stores the plain text in originalText and lets the view lay it out. A one-shot global
 * layout listener then counts the lines and picks either the linked full text or
 * showCollapsedText. showCollapsedText and applyCollapsedText shorten the text one character at a
 * time, measuring with a StaticLayout until text, ellipsis and label fit, then add link spans
 * through buildLinkedText and findAutoLinks. They write the result with super.setText so
 * originalText is kept, and updateClickable installs the tap handler that calls toggleExpanded.
 */
package com.alibaba.odyssey.view.autolinktextview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AutoLinkClickableSpan;
import unnamed.AutoLinkMatch;
import unnamed.AutoLinkMovementMethod;
import unnamed.AutoLinkPatterns;
import unnamed.FeedDimenRes;
import unnamed.FeedStringRes;
import unnamed.FeedStyleableRes;
import unnamed.ResourceUtils;

public class AutoLinkTextView extends AppCompatTextView {
    /**
     * Most methods read $ipChange first. When AndroidInstantRuntime.support accepts it for the
     * method's string key, the call and its arguments go to ipc$dispatch and the method body is
     * skipped. Methods that return a value cast the dispatch result instead.
     */
    private static transient IpChange $ipChange;
    public static final String TAG = AutoLinkTextView.class.getSimpleName();
    /**
     * Gates all link detection: while false, buildLinkedText returns the text with no link spans
     * and findAutoLinks returns an empty list. The constructor sets it to false.
     */
    public boolean autoLinkEnabled;
    public AutoLinkOnClickListener autoLinkOnClickListener;
    /**
     * Modes searched by findAutoLinks, in this order; null yields no matches.
     */
    public AutoLinkMode[] autoLinkModes;
    /**
     * Matches whose mode is in this list also get a bold span; null means no match is bolded.
     */
    public List<AutoLinkMode> boldAutoLinkModes;
    /**
     * Number of lines shown while collapsed, 2 by default; text whose layout needs more lines
     * becomes collapsible.
     */
    public int collapsedLines;
    /**
     * Set by the layout listener in setText when the text needs more than collapsedLines lines. It
     * decides whether updateClickable installs the toggle listener, and it must be true for
     * setExpanded and showCollapsedText to act.
     */
    public boolean collapsible;
    public int customModeColor;
    public String customRegex;
    public int defaultTextColor;
    public int emailColor;
    public ExpandCollapseListener expandCollapseListener;
    /**
     * Current fold state; resetState clears it for every new text, and toggleExpanded and
     * setExpanded flip it.
     */
    public boolean expanded;
    public int hashtagColor;
    /**
     * Read in initAttributes and copied into all six per-mode colors by applyModeColors; also the
     * fallback color in getModeColor.
     */
    public int highlightTextColor;
    public int mentionColor;
    /**
     * Plain text from the last setText call. The truncation code always cuts from this string, not
     * from the displayed text, which also holds the ellipsis and label.
     */
    public String originalText;
    public int phoneColor;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    public float shadowRadius;
    public boolean underlineLinks;
    public int urlColor;

    /**
     * Receives the new expanded state after a tap toggles the view; setExpanded does not call it.
     */
    public interface ExpandCollapseListener {
        void onExpandToggle(boolean z);
    }

    public AutoLinkTextView(@NonNull Context context) {
        this(context, null);
    }

    public AutoLinkTextView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AutoLinkTextView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.autoLinkEnabled = false;
        this.underlineLinks = false;
        this.collapsible = false;
        this.expanded = false;
        this.collapsedLines = 2;
        // The null check keeps any text the overridden setText stored while super(...) ran,
        // because this class's assignments only run after the superclass constructor returns.
        if (this.originalText == null) {
            this.originalText = "";
        }
        initAttributes(context, attributeSet);
        // Text stored before initAttributes read defaultTextColor was colored with the field's
        // zero default, so the color is applied again here.
        if (!TextUtils.isEmpty(this.originalText)) {
            setTextColor(this.defaultTextColor);
        }
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener autoLinkOnClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "441857623")) {
            ipChange.ipc$dispatch("441857623", new Object[]{this, autoLinkOnClickListener});
        } else {
            this.autoLinkOnClickListener = autoLinkOnClickListener;
        }
    }

    /**
     * Mode colors are used for link spans built after the call; spans already on screen keep their
     * color. applyModeColors runs in the constructor, so colors set afterwards are kept until it
     * runs again.
     */
    public void setUrlModeColor(@ColorInt int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "707531446")) {
            ipChange.ipc$dispatch("707531446", new Object[]{this, i});
        } else {
            this.urlColor = i;
        }
    }

    public void setPhoneModeColor(@ColorInt int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1105191081")) {
            ipChange.ipc$dispatch("-1105191081", new Object[]{this, i});
        } else {
            this.phoneColor = i;
        }
    }

    public void setEmailModeColor(@ColorInt int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-184939543")) {
            ipChange.ipc$dispatch("-184939543", new Object[]{this, i});
        } else {
            this.emailColor = i;
        }
    }

    public void setMentionModeColor(@ColorInt int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1316857499")) {
            ipChange.ipc$dispatch("1316857499", new Object[]{this, i});
        } else {
            this.mentionColor = i;
        }
    }

    public void setHashtagModeColor(@ColorInt int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "985802745")) {
            ipChange.ipc$dispatch("985802745", new Object[]{this, i});
        } else {
            this.hashtagColor = i;
        }
    }

    public void setCustomModeColor(@ColorInt int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2049858598")) {
            ipChange.ipc$dispatch("2049858598", new Object[]{this, i});
        } else {
            this.customModeColor = i;
        }
    }

    /**
     * Replaces defaultTextColor, which setText applies as the text color and which createLinkSpan
     * passes as the second color of each link span.
     */
    public void setSelectedStateColor(@ColorInt int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1775580430")) {
            ipChange.ipc$dispatch("-1775580430", new Object[]{this, i});
        } else {
            this.defaultTextColor = i;
        }
    }

    /**
     * Passed to AutoLinkPatterns.getPattern for every mode on each findAutoLinks call, so a change
     * applies to the next text that is built.
     */
    public void setCustomRegex(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2107507872")) {
            ipChange.ipc$dispatch("2107507872", new Object[]{this, str});
        } else {
            this.customRegex = str;
        }
    }

    /**
     * The previous list is replaced, not extended. Passing no modes leaves an empty list, so no
     * match is bolded.
     */
    public void setBoldAutoLinkModes(AutoLinkMode... autoLinkModeArr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1763489516")) {
            ipChange.ipc$dispatch("1763489516", new Object[]{this, autoLinkModeArr});
            return;
        }
        ArrayList<AutoLinkMode> arrayList = new ArrayList<>();
        this.boldAutoLinkModes = arrayList;
        arrayList.addAll(Arrays.asList(autoLinkModeArr));
    }

    public void setExpandCollapseListener(ExpandCollapseListener expandCollapseListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1626684316")) {
            ipChange.ipc$dispatch("1626684316", new Object[]{this, expandCollapseListener});
        } else {
            this.expandCollapseListener = expandCollapseListener;
        }
    }

    /**
     * Only stores the value; it is used by the next layout listener from setText and by the next
     * showCollapsedText call.
     */
    public void setCollapsedLines(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1833972339")) {
            ipChange.ipc$dispatch("-1833972339", new Object[]{this, i});
        } else {
            this.collapsedLines = i;
        }
    }

    /**
     * Acts only when the text is collapsible and the state actually changes. Unlike a tap, it does
     * not notify expandCollapseListener.
     */
    public void setExpanded(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2890769")) {
            ipChange.ipc$dispatch("-2890769", new Object[]{this, z});
        } else if (this.collapsible && z != this.expanded) {
            this.expanded = z;
            if (z) {
                showFullText();
            } else {
                showCollapsedText();
            }
        }
    }

    public void setShadowColor(@ColorInt int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1924050502")) {
            ipChange.ipc$dispatch("-1924050502", new Object[]{this, i});
            return;
        }
        this.shadowColor = i;
        // The stored radius and offsets are reused, so only the color of the current shadow
        // changes.
        setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, i);
    }

    /**
     * Runs from the click listener that updateClickable installs. The listener is told the new
     * state after the text has been swapped.
     */
    private void toggleExpanded(View view) {
        this.expanded = !this.expanded;
        if (this.expanded) {
            showFullText();
        } else {
            showCollapsedText();
        }
        ExpandCollapseListener expandCollapseListener = this.expandCollapseListener;
        if (expandCollapseListener != null) {
            expandCollapseListener.onExpandToggle(this.expanded);
        }
    }

    /**
     * Shows the whole linked text and, when collapsible, a space plus the white bold collapse
     * label. The label is appended after buildLinkedText, so no link span covers it.
     */
    public final void showTextWithCollapseLabel() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1860274536")) {
            ipChange.ipc$dispatch("-1860274536", new Object[]{this});
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(buildLinkedText(this.originalText));
        if (this.collapsible) {
            spannableStringBuilder.append(" ");
            String collapseLabel = getContext().getString(FeedStringRes.dt_common_collapse);
            SpannableString spannableString = new SpannableString(collapseLabel);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);
        }
        updateClickable();
        // super.setText skips this class's setText, which would clear originalText and collapsible
        // and start another layout pass.
        super.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Trims the expanded text to four lines, ending with the collapse label instead of the expand
     * label. showFullText calls it with the layout of the plain full text once that layout is
     * longer than four lines.
     */
    public final void applyCollapsedText(Layout layout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-37524996")) {
            ipChange.ipc$dispatch("-37524996", new Object[]{this, layout});
            return;
        }
        if (layout.getLineCount() <= 4) {
            showTextWithCollapseLabel();
            return;
        }
        // getLineEnd(3) is the character offset just past the fourth line. Capping it to
        // originalText's length keeps the substring call in range.
        int lineEnd = layout.getLineEnd(3);
        int length = this.originalText.length();
        if (lineEnd > length) {
            lineEnd = length;
        }
        String substring = this.originalText.substring(0, lineEnd);
        // Trailing line breaks are removed so the ellipsis follows visible text instead of
        // starting a new line.
        while (true) {
            if (!substring.endsWith("\n") && !substring.endsWith("\r")) {
                break;
            }
            substring = substring.substring(0, substring.length() - 1);
        }
        String ellipsis = getContext().getString(FeedStringRes.and_and_so_on);
        String collapseLabel = getContext().getString(FeedStringRes.dt_common_collapse);
        TextPaint paint = getPaint();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Drop trailing characters until text, ellipsis and label fit in four lines
        StaticLayout staticLayout = new StaticLayout(substring + ellipsis + collapseLabel, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        // Each pass drops one character and any line breaks it exposes, then measures again at the
        // content width. The isEmpty check ends the loop when no text is left, in which case only
        // the ellipsis and label are shown.
        while (staticLayout.getLineCount() > 4 && !substring.isEmpty()) {
            substring = substring.substring(0, substring.length() - 1);
            while (substring.endsWith("\n") || substring.endsWith("\r")) {
                substring = substring.substring(0, substring.length() - 1);
            }
            staticLayout = new StaticLayout(substring + ellipsis + collapseLabel, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Links are detected on the shortened string plus ellipsis, so span offsets match the
        // shown text. The label is appended afterwards without link spans.
        spannableStringBuilder.append(buildLinkedText(substring + ellipsis));
        SpannableString spannableString = new SpannableString(collapseLabel);
        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(spannableString);
        updateClickable();
        super.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    /**
     * Does nothing unless the view has a layout and a positive width, so it only works after
     * layout; this is why setText calls it from a global layout listener.
     */
    public final void showCollapsedText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "49948377")) {
            ipChange.ipc$dispatch("49948377", new Object[]{this});
        } else if (!TextUtils.isEmpty(this.originalText) && this.collapsible) {
            Layout layout = getLayout();
            if (layout != null && getWidth() > 0) {
                // With collapsedLines 2, getLineEnd(1) is the offset just past the second line,
                // say 58. If those 58 characters plus ellipsis and expand label take 3 lines at
                // the content width, the loop below drops characters one at a time until they fit
                // in 2.
                int lineEnd = layout.getLineEnd(this.collapsedLines - 1);
                int length = this.originalText.length();
                if (lineEnd > length) {
                    lineEnd = length;
                }
                String substring = this.originalText.substring(0, lineEnd);
                while (true) {
                    if (!substring.endsWith("\n") && !substring.endsWith("\r")) {
                        break;
                    }
                    substring = substring.substring(0, substring.length() - 1);
                }
                String ellipsis = getContext().getString(FeedStringRes.and_and_so_on);
                String expandLabel = getContext().getString(FeedStringRes.dt_common_expand);
                TextPaint paint = getPaint();
                // Content width leaves out horizontal padding, so the trial layouts wrap where the
                // view itself will.
                float width = getWidth() - getPaddingLeft() - getPaddingRight();
                // Drop trailing characters until text, ellipsis and label fit in the collapsed lines
                StaticLayout staticLayout = new StaticLayout(substring + ellipsis + expandLabel, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                while (staticLayout.getLineCount() > this.collapsedLines && !substring.isEmpty()) {
                    substring = substring.substring(0, substring.length() - 1);
                    while (substring.endsWith("\n") || substring.endsWith("\r")) {
                        substring = substring.substring(0, substring.length() - 1);
                    }
                    staticLayout = new StaticLayout(substring + ellipsis + expandLabel, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(buildLinkedText(substring + ellipsis));
                SpannableString spannableString = new SpannableString(expandLabel);
                // SPAN_EXCLUSIVE_EXCLUSIVE: the spans do not grow when text is inserted at their
                // edges.
                spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spannableString);
                // collapsible is true on this path, so updateClickable installs the tap-to-toggle
                // listener.
                updateClickable();
                super.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            }
        }
    }

    /**
     * Shows the plain full text first, without link spans, so that a fresh layout can count its
     * lines. The one-shot listener then replaces it with the linked text and collapse label,
     * trimmed by applyCollapsedText when it runs past four lines.
     */
    public final void showFullText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-438932185")) {
            ipChange.ipc$dispatch("-438932185", new Object[]{this});
        } else if (!TextUtils.isEmpty(this.originalText)) {
            super.setText(this.originalText, TextView.BufferType.SPANNABLE);
            requestLayout();
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onGlobalLayout() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "2067920368")) {
                        ipChange.ipc$dispatch("2067920368", new Object[]{this});
                        return;
                    }
                    // Removing the listener first makes it run once per showFullText call;
                    // otherwise every later layout pass would rebuild the text again.
                    AutoLinkTextView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // Without a layout or with zero width, the plain text set above stays on
                    // screen.
                    if (AutoLinkTextView.this.getLayout() != null && AutoLinkTextView.this.getWidth() > 0) {
                        Layout layout = AutoLinkTextView.this.getLayout();
                        if (layout.getLineCount() <= 4) {
                            AutoLinkTextView.this.showTextWithCollapseLabel();
                        } else {
                            AutoLinkTextView.this.applyCollapsedText(layout);
                        }
                    }
                }
            });
        }
    }

    /**
     * Counts the lines str would take at width i with this view's paint. setText's listener uses
     * it as a second check when the current layout reports few lines. Empty text or a width of
     * zero or less counts as one line.
     */
    public final int countLines(String str, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1589739209")) {
            return ((Integer) ipChange.ipc$dispatch("-1589739209", new Object[]{this, str, i})).intValue();
        }
        if (TextUtils.isEmpty(str) || i <= 0) {
            return 1;
        }
        try {
            TextPaint paint = getPaint();
            // StaticLayout.Builder exists from API 23. Older versions use the constructor with
            // normal alignment, single line spacing and no extra padding.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return StaticLayout.Builder.obtain(str, 0, str.length(), paint, i).build().getLineCount();
            }
            return new StaticLayout(str, paint, i, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false).getLineCount();
        } catch (Exception unused) {
            // If building a layout throws, lines are estimated from how many space widths fit
            // across. For example, width 300 and a space 10 wide give 30 characters per line, so
            // 75 characters yield ceil(2.5) = 3. The result is at least 1.
            return Math.max(1, (int) Math.ceil((double) str.length() / ((int) (i / getPaint().measureText(" ")))));
        }
    }

    @Override
    @SuppressLint({"DiscouragedPrivateApi"})
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "505479329")) {
            ipChange.ipc$dispatch("505479329", new Object[]{this, widthMeasureSpec, heightMeasureSpec});
            return;
        }
        // Temporarily cap the visible lines of DynamicLayout's shared StaticLayout while measuring
        Field maxLinesField = null;
        StaticLayout staticLayout = null;
        try {
            // Reads DynamicLayout's private static sStaticLayout through reflection. Any failure
            // leaves staticLayout null, and measuring then runs unchanged.
            Field sharedLayoutField = DynamicLayout.class.getDeclaredField("sStaticLayout");
            sharedLayoutField.setAccessible(true);
            staticLayout = (StaticLayout) sharedLayoutField.get(DynamicLayout.class);
        } catch (Exception unused) {
        }
        if (staticLayout != null) {
            try {
                // mMaximumVisibleLineCount is set to this view's maxLines only for the length of
                // super.onMeasure.
                maxLinesField = StaticLayout.class.getDeclaredField("mMaximumVisibleLineCount");
                maxLinesField.setAccessible(true);
                maxLinesField.setInt(staticLayout, getMaxLines());
            } catch (Exception unused2) {
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Resets the count to unlimited only when both lookups succeeded. The layout sits in a
        // static field, so a cap left in place would apply outside this measure pass as well.
        if (!(staticLayout == null || maxLinesField == null)) {
            try {
                maxLinesField.setInt(staticLayout, Integer.MAX_VALUE);
            } catch (IllegalAccessException unused3) {
            }
        }
    }

    /**
     * Gives all six link modes highlightTextColor. It runs at the end of initAttributes and
     * overwrites any per-mode colors stored earlier.
     */
    public final void applyModeColors() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1688829583")) {
            ipChange.ipc$dispatch("1688829583", new Object[]{this});
            return;
        }
        this.mentionColor = this.highlightTextColor;
        this.hashtagColor = this.highlightTextColor;
        this.urlColor = this.highlightTextColor;
        this.phoneColor = this.highlightTextColor;
        this.emailColor = this.highlightTextColor;
        this.customModeColor = this.highlightTextColor;
    }

    /**
     * Clears expansion, collapsibility and the stored text, but keeps collapsedLines, colors and
     * listeners. setText calls it first, so each new text starts collapsed.
     */
    public final void resetState() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1954984017")) {
            ipChange.ipc$dispatch("-1954984017", new Object[]{this});
            return;
        }
        this.expanded = false;
        this.collapsible = false;
        this.originalText = "";
    }

    @SuppressLint({"CustomViewStyleable"})
    public final void initAttributes(Context context, AttributeSet attributeSet) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "2085746656")) {
            TypedArray typedArray = null;
            if (attributeSet != null) {
                try {
                    typedArray = context.obtainStyledAttributes(attributeSet, FeedStyleableRes.FeedAutoLinkTextView);
                    this.highlightTextColor = typedArray.getColor(FeedStyleableRes.FeedAutoLinkTextView_feed_highlight_text_color, -16776961);
                    this.defaultTextColor = typedArray.getColor(FeedStyleableRes.FeedAutoLinkTextView_feed_default_text_color, -1);
                    this.shadowColor = typedArray.getColor(FeedStyleableRes.FeedAutoLinkTextView_feed_shadow_color, ResourceUtils.getColor(context, FeedDimenRes.feed_text_shadow_strong));
                    this.shadowDx = typedArray.getDimension(FeedStyleableRes.FeedAutoLinkTextView_feed_shadow_dx, 0.0f);
                    this.shadowDy = typedArray.getDimension(FeedStyleableRes.FeedAutoLinkTextView_feed_shadow_dy, 0.5f);
                    this.shadowRadius = typedArray.getDimension(FeedStyleableRes.FeedAutoLinkTextView_feed_shadow_radius, 3.0f);
                } catch (Exception unused) {
                    // recycled below
                } catch (Throwable th) {
                    if (typedArray != null) {
                        typedArray.recycle();
                    }
                    throw th;
                }
                if (typedArray != null) {
                    typedArray.recycle();
                }
            } else {
                this.highlightTextColor = -16776961;
                this.defaultTextColor = -1;
                this.shadowColor = ResourceUtils.getColor(context, FeedDimenRes.feed_text_shadow_strong);
                this.shadowDx = 0.0f;
                this.shadowDy = 0.5f;
                this.shadowRadius = 3.0f;
            }
            // Mode colors, the shadow layer and the click flags are applied on both paths.
            applyModeColors();
            setShadowLayer(this.shadowRadius, this.shadowDx, this.shadowDy, this.shadowColor);
            setClickable(true);
            setFocusable(true);
            setLongClickable(false);
        } else {
            ipChange.ipc$dispatch("2085746656", new Object[]{this, context, attributeSet});
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-55781277")) {
            // Empty or null text clears the text state and the toggle listener.
            if (TextUtils.isEmpty(charSequence)) {
                resetState();
                setOnClickListener(null);
                super.setText(charSequence, bufferType);
                return;
            }
            // Each non-empty text starts from a reset state: the old collapsibility and expansion
            // are dropped and originalText is replaced.
            resetState();
            this.originalText = charSequence.toString();
            setTextColor(this.defaultTextColor);
            // Multi-line, unlimited lines and no horizontal scrolling let the first layout wrap
            // the whole text, so its line count reflects the real length.
            setSingleLine(false);
            setMaxLines(Integer.MAX_VALUE);
            setHorizontallyScrolling(false);
            // The raw text is laid out first; spans and truncation come only after the listener
            // below has seen that layout.
            super.setText(charSequence, bufferType);
            requestLayout();
            // Removes itself on its first call, so each setText decides collapsibility once, from
            // the first layout after the text changed.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onGlobalLayout() {
                    IpChange ipChange1 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange1, "-1818222703")) {
                        ipChange1.ipc$dispatch("-1818222703", new Object[]{this});
                        return;
                    }
                    AutoLinkTextView.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (AutoLinkTextView.this.getLayout() != null && AutoLinkTextView.this.getWidth() > 0) {
                        int lineCount = AutoLinkTextView.this.getLayout().getLineCount();
                        if (lineCount <= AutoLinkTextView.this.collapsedLines) {
                            // A layout of collapsedLines lines or fewer is checked again with
                            // countLines at the content width. For example, with collapsedLines 2,
                            // a layout reporting 2 lines and countLines reporting 3 make lineCount
                            // 3, so the text becomes collapsible.
                            int countLines = AutoLinkTextView.this.countLines(AutoLinkTextView.this.originalText, AutoLinkTextView.this.getWidth() - AutoLinkTextView.this.getPaddingLeft() - AutoLinkTextView.this.getPaddingRight());
                            if (countLines > AutoLinkTextView.this.collapsedLines) {
                                lineCount = countLines;
                            }
                        }
                        if (lineCount > AutoLinkTextView.this.collapsedLines) {
                            AutoLinkTextView.this.collapsible = true;
                            // resetState cleared expanded, so the collapsed form is shown unless
                            // the field changed before this listener ran.
                            if (!AutoLinkTextView.this.expanded) {
                                AutoLinkTextView.this.showCollapsedText();
                            } else {
                                AutoLinkTextView.this.showFullText();
                            }
                        } else {
                            // Short text: collapsible is cleared so updateClickable removes the
                            // toggle listener, and the linked text is set through super.setText
                            // with the caller's buffer type.
                            AutoLinkTextView.this.collapsible = false;
                            SpannableString buildLinkedText = AutoLinkTextView.this.buildLinkedText(AutoLinkTextView.this.originalText);
                            AutoLinkTextView.this.updateClickable();
                            AutoLinkTextView.super.setText(buildLinkedText, bufferType);
                        }
                    }
                }
            });
        } else {
            ipChange.ipc$dispatch("-55781277", new Object[]{this, charSequence, bufferType});
        }
    }

    /**
     * Each match gets a click span from createLinkSpan over its start and end, plus a bold span
     * when its mode is in boldAutoLinkModes. Matches from different modes can overlap, and then
     * each sets its own spans on the shared range.
     */
    public final SpannableString buildLinkedText(CharSequence charSequence) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1827926049")) {
            return (SpannableString) ipChange.ipc$dispatch("-1827926049", new Object[]{this, charSequence});
        } else if (!this.autoLinkEnabled) {
            return new SpannableString(charSequence);
        } else {
            SpannableString spannableString = new SpannableString(charSequence);
            for (AutoLinkMatch autoLinkMatch : findAutoLinks(charSequence)) {
                spannableString.setSpan(createLinkSpan(autoLinkMatch), autoLinkMatch.getStart(), autoLinkMatch.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                List<AutoLinkMode> list = this.boldAutoLinkModes;
                if (list != null && list.contains(autoLinkMatch.getMode())) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), autoLinkMatch.getStart(), autoLinkMatch.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return spannableString;
        }
    }

    @NonNull
    public final AutoLinkClickableSpan createLinkSpan(final AutoLinkMatch autoLinkMatch) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "419856062")) {
            return (AutoLinkClickableSpan) ipChange.ipc$dispatch("419856062", new Object[]{this, autoLinkMatch});
        }
        return new AutoLinkClickableSpan(getModeColor(autoLinkMatch.getMode()), this.defaultTextColor, this.underlineLinks) {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(@NonNull View view) {
                IpChange ipChange1 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange1, "-1282321172")) {
                    ipChange1.ipc$dispatch("-1282321172", new Object[]{this, view});
                } else if (AutoLinkTextView.this.autoLinkOnClickListener != null) {
                    AutoLinkTextView.this.autoLinkOnClickListener.onAutoLinkTextClick(autoLinkMatch.getMode(), autoLinkMatch.getText());
                }
            }
        };
    }

    /**
     * Modes not covered by these cases fall back to highlightTextColor.
     */
    public final int getModeColor(AutoLinkMode autoLinkMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1004174455")) {
            return ((Integer) ipChange.ipc$dispatch("1004174455", new Object[]{this, autoLinkMode})).intValue();
        }
        switch (autoLinkMode) {
            case MODE_HASHTAG:
                return this.hashtagColor;
            case MODE_MENTION:
                return this.mentionColor;
            case MODE_URL:
                return this.urlColor;
            case MODE_PHONE:
                return this.phoneColor;
            case MODE_EMAIL:
                return this.emailColor;
            case MODE_CUSTOM:
                return this.customModeColor;
            default:
                return this.highlightTextColor;
        }
    }

    /**
     * A tap toggles expansion only while collapsible; otherwise the click listener is removed. A
     * new AutoLinkMovementMethod is installed on each call, and the view stays clickable and
     * focusable.
     */
    public final void updateClickable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "657297820")) {
            ipChange.ipc$dispatch("657297820", new Object[]{this});
            return;
        }
        if (this.collapsible) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AutoLinkTextView.this.toggleExpanded(view);
                }
            });
        } else {
            setOnClickListener(null);
        }
        setMovementMethod(new AutoLinkMovementMethod());
        setClickable(true);
        setFocusable(true);
    }

    /**
     * Returns matches grouped by mode in the order of autoLinkModes, each group in text order. A
     * Pattern is compiled again for every mode on each call.
     */
    public final List<AutoLinkMatch> findAutoLinks(CharSequence charSequence) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1156679788")) {
            return (List) ipChange.ipc$dispatch("-1156679788", new Object[]{this, charSequence});
        }
        LinkedList<AutoLinkMatch> linkedList = new LinkedList<>();
        if (!this.autoLinkEnabled) {
            return linkedList;
        }
        AutoLinkMode[] autoLinkModeArr = this.autoLinkModes;
        if (autoLinkModeArr == null) {
            return linkedList;
        }
        for (AutoLinkMode autoLinkMode : autoLinkModeArr) {
            Matcher matcher = Pattern.compile(AutoLinkPatterns.getPattern(autoLinkMode, this.customRegex)).matcher(charSequence);
            if (autoLinkMode == AutoLinkMode.MODE_PHONE) {
                // Phone matches of eight characters or fewer are ignored
                while (matcher.find()) {
                    // A phone match of eight characters is dropped, while one of twelve characters
                    // is kept.
                    if (matcher.group().length() > 8) {
                        linkedList.add(new AutoLinkMatch(matcher.start(), matcher.end(), matcher.group(), autoLinkMode));
                    }
                }
            } else {
                while (matcher.find()) {
                    linkedList.add(new AutoLinkMatch(matcher.start(), matcher.end(), matcher.group(), autoLinkMode));
                }
            }
        }
        return linkedList;
    }
}
