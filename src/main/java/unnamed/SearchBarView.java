/*
 * Drives a search bar made of an edit text, back, clear, toggle and search buttons and a
 * suggestion panel, routing their clicks through onClick. Two pieces of state decide what is
 * shown: the suggestion panel is visible only when expanded is true and state is 200, and the
 * toggle button only when cancelEnabled is true and state is 200. setState, expand and collapse
 * all funnel into animateSuggestionPanel to apply the change. Typed queries go to
 * queryTextListener, while the search button notifies extraClickListener instead. The view fields
 * are used without null checks, so they must be assigned before any method runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SearchView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.search.model.idl.AISearchParam;
import com.alibaba.android.search.widget.searchview.ISearchView;
import com.alibaba.android.search.widget.searchview.SearchEditTextView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SearchBarView implements ISearchView, View.OnClickListener {
    /**
     * When AndroidInstantRuntime.support accepts it for a method's key, that method hands its call
     * to ipc$dispatch and skips its own body; the anonymous listeners below carry their own copy.
     */
    private static transient IpChange $ipChange;
    public Activity activity;
    public View backButton;
    public boolean cancelEnabled;
    public View clearButton;
    /**
     * Last non-null text given to setQuery; getQuery reads the edit text instead, so the two can
     * differ after typing.
     */
    public CharSequence currentQuery;
    /**
     * Fallback used by getCurrentQueryHint whenever queryHint is null.
     */
    public CharSequence defaultHint;
    public SearchEditTextView editText;
    public boolean expanded;
    public View.OnClickListener extraClickListener;
    public SearchView.OnQueryTextListener queryTextListener;
    public CharSequence queryHint;
    /**
     * searchByButton is true only while notifySearchClick runs from a search-button click.
     */
    public AISearchParam searchParam;
    public View searchButton;
    public View searchContainer;
    /**
     * Only the value 200 is tested here; it gates both the toggle button and the suggestion panel.
     */
    public int state;
    // Set while clearFocus() is running.
    public boolean suppressFocus;
    public View suggestionPanel;
    public IconFontTextView toggleButton;
    /**
     * The latest panel animation, kept so the next call can cancel it before deciding anything.
     */
    private ValueAnimator panelAnimator;

    /**
     * Slides and fades the suggestion panel in when expanded in state 200, out otherwise.
     */
    public final void animateSuggestionPanel() {
        boolean showPanel;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-433494362")) {
            ipChange.ipc$dispatch("-433494362", new Object[]{this});
            return;
        }
        if (this.expanded && this.state == 200) {
            showPanel = true;
        } else {
            showPanel = false;
        }
        // Alpha runs from 0 to 1 when showing and from 1 to 0 when hiding.
        float startAlpha;
        float endAlpha = 0.0f;
        if (showPanel) {
            startAlpha = 0.0f;
        } else {
            startAlpha = 1.0f;
        }
        if (showPanel) {
            endAlpha = 1.0f;
        }
        // A running animation is ended first, so the panel holds its final visibility below.
        if (this.panelAnimator != null) {
            this.panelAnimator.cancel();
        }
        // Cancelling a running animation fires its onAnimationEnd, which applies that animation's
        // target visibility; if the panel already has the new target visibility (VISIBLE 0 or GONE
        // 8) nothing is animated. For example, expanding while a hide is running: the cancel
        // leaves the panel GONE, so a show animation starts.
        if (this.suggestionPanel.getVisibility() == (showPanel ? 0 : 8)) {
            return;
        }
        // The top margin follows the animated value from 0 to 48dp, so the panel slides down while
        // fading in and back up while fading out; at value 0.5 on a 3x screen, 48dp is 144px and
        // the margin is 72px.
        final int maxTopMargin = ActivityUtils.dp2px(this.activity, 48.0f);
        ValueAnimator ofFloat = ValueAnimator.ofFloat(startAlpha, endAlpha);
        ofFloat.setDuration(200L);
        ofFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            private static transient IpChange $ipChange;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1942867194")) {
                    ipChange.ipc$dispatch("1942867194", new Object[]{this, valueAnimator});
                    return;
                }
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) SearchBarView.this.suggestionPanel.getLayoutParams();
                // Without margin params only the alpha changes.
                if (marginLayoutParams != null) {
                    marginLayoutParams.topMargin = (int) (maxTopMargin * floatValue);
                    SearchBarView.this.suggestionPanel.setLayoutParams(marginLayoutParams);
                }
                SearchBarView.this.suggestionPanel.setAlpha(floatValue);
            }
        });
        // Copied into finals because the anonymous listener needs effectively final locals.
        final boolean show = showPanel;
        final float toAlpha = endAlpha;
        final float fromAlpha = startAlpha;
        ofFloat.addListener(new AnimatorListenerAdapter() {

            private static transient IpChange $ipChange;

            @Override
            public void onAnimationStart(Animator animator) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1256030623")) {
                    ipChange.ipc$dispatch("-1256030623", new Object[]{this, animator});
                    return;
                }
                super.onAnimationStart(animator);
                // Made visible at the start so the fade-in can be seen; a fade-out starts here
                // from full alpha.
                SearchBarView.this.suggestionPanel.setVisibility(View.VISIBLE);
                SearchBarView.this.suggestionPanel.setAlpha(fromAlpha);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-366284024")) {
                    ipChange.ipc$dispatch("-366284024", new Object[]{this, animator});
                    return;
                }
                super.onAnimationEnd(animator);
                // Runs both on normal end and on cancel, fixing the final visibility and alpha. It
                // colors the toggle with the primary theme color while the panel is shown and the
                // level-2 base color otherwise.
                SearchBarView.this.suggestionPanel.setVisibility(show ? View.VISIBLE : View.GONE);
                SearchBarView.this.suggestionPanel.setAlpha(toAlpha);
                SearchBarView.this.toggleButton.setTextColor(SearchBarView.this.activity.getResources().getColor(show ? ThemeColors.ui_theme_primary1_color : ThemeColors.ui_common_level2_base_color));
            }
        });
        this.panelAnimator = ofFloat;
        ofFloat.start();
    }

    public void collapse() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1027577269")) {
            ipChange.ipc$dispatch("-1027577269", new Object[]{this});
        } else if (this.expanded) {
            this.expanded = false;
            animateSuggestionPanel();
        }
    }

    public void expand() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "319831608")) {
            ipChange.ipc$dispatch("319831608", new Object[]{this});
        } else if (!this.expanded) {
            this.expanded = true;
            animateSuggestionPanel();
        }
    }

    @Override
    public void clearFocus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1947917723")) {
            ipChange.ipc$dispatch("-1947917723", new Object[]{this});
            return;
        }
        // suppressFocus is true only across these calls; if one of them throws, it stays true.
        this.suppressFocus = true;
        this.searchContainer.clearFocus();
        this.editText.clearFocus();
        this.editText.setImeVisibility(false);
        this.suppressFocus = false;
    }

    @Override
    public boolean requestFocus() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "868291051")) {
            return ((Boolean) ipChange.ipc$dispatch("868291051", new Object[]{this})).booleanValue();
        }
        return this.editText.requestFocus();
    }

    @Override
    public void setOnQueryTextListener(SearchView.OnQueryTextListener onQueryTextListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2043241381")) {
            ipChange.ipc$dispatch("-2043241381", new Object[]{this, onQueryTextListener});
            return;
        }
        this.queryTextListener = onQueryTextListener;
    }

    @Override
    public void setQuery(CharSequence charSequence, boolean submit) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-762341978")) {
            ipChange.ipc$dispatch("-762341978", new Object[]{this, charSequence, Boolean.valueOf(submit)});
            return;
        }
        // A null text clears the field but keeps currentQuery. The cursor moves to the end, e.g.
        // setQuery("abc", true) leaves it at 3 and submits, while an empty text is never
        // submitted.
        this.editText.setText(charSequence);
        if (charSequence != null) {
            this.editText.setSelection(this.editText.length());
            this.currentQuery = charSequence;
        }
        if (submit && !TextUtils.isEmpty(charSequence)) {
            submitQuery();
        }
    }

    public CharSequence getCurrentQueryHint() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "315444003")) {
            return (CharSequence) ipChange.ipc$dispatch("315444003", new Object[]{this});
        } else if (this.queryHint == null) {
            return this.defaultHint;
        } else {
            return this.queryHint;
        }
    }

    @Override
    public void setQueryHint(CharSequence charSequence) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "377734503")) {
            ipChange.ipc$dispatch("377734503", new Object[]{this, charSequence});
            return;
        }
        this.queryHint = charSequence;
        updateCurrentHint();
    }

    public AISearchParam getSearchParam() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2075860727")) {
            return (AISearchParam) ipChange.ipc$dispatch("-2075860727", new Object[]{this});
        }
        // A clone is returned so callers cannot change the instance whose searchByButton flag
        // onClick toggles.
        return this.searchParam.cloneParam();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1695210139")) {
            return (T) ipChange.ipc$dispatch("-1695210139", new Object[]{this, Integer.valueOf(id)});
        }
        // Lookups search only inside the search container.
        return this.searchContainer.findViewById(id);
    }

    @Override
    public Context getContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2134793553")) {
            return (Context) ipChange.ipc$dispatch("-2134793553", new Object[]{this});
        }
        return this.activity;
    }

    @Override
    public CharSequence getQuery() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1433243972")) {
            return (CharSequence) ipChange.ipc$dispatch("-1433243972", new Object[]{this});
        }
        // Returns the edit text's current text, not currentQuery.
        return this.editText.getText();
    }

    @Override
    public EditText getSearchEditText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1953002932")) {
            return (EditText) ipChange.ipc$dispatch("1953002932", new Object[]{this});
        }
        return this.editText;
    }

    @Override
    public View getSearchView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "266427769")) {
            return (View) ipChange.ipc$dispatch("266427769", new Object[]{this});
        }
        return this.searchContainer;
    }

    public void setExtraClickListener(View.OnClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1282541476")) {
            ipChange.ipc$dispatch("-1282541476", new Object[]{this, onClickListener});
            return;
        }
        this.extraClickListener = onClickListener;
    }

    public void setCancelEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2016373563")) {
            ipChange.ipc$dispatch("2016373563", new Object[]{this, Boolean.valueOf(enabled)});
            return;
        }
        this.cancelEnabled = enabled;
        updateCancelVisibility();
    }

    public final void updateCancelVisibility() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1964652473")) {
            // GONE unless cancel is enabled and state is 200.
            this.toggleButton.setVisibility((!this.cancelEnabled || 200 != this.state) ? 8 : 0);
        } else {
            ipChange.ipc$dispatch("-1964652473", new Object[]{this});
        }
    }

    public void setState(int newState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1884125946")) {
            ipChange.ipc$dispatch("-1884125946", new Object[]{this, Integer.valueOf(newState)});
        } else if (this.state != newState) {
            this.state = newState;
            updateCancelVisibility();
            animateSuggestionPanel();
        }
    }

    public final void clearQuery() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-660454910")) {
            ipChange.ipc$dispatch("-660454910", new Object[]{this});
        } else if (!TextUtils.isEmpty(this.editText.getText())) {
            this.editText.setText("");
            this.editText.requestFocus();
            this.editText.setImeVisibility(true);
        }
    }

    public final void updateCurrentHint() {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-897448812")) {
            CharSequence currentQueryHint = getCurrentQueryHint();
            // A null hint is shown as an empty one.
            if (currentQueryHint == null) {
                currentQueryHint = "";
            }
            this.editText.setHint(currentQueryHint);
            return;
        }
        ipChange.ipc$dispatch("-897448812", new Object[]{this});
    }

    @Override
    public void onClick(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1037146943")) {
            ipChange.ipc$dispatch("-1037146943", new Object[]{this, view});
        } else if (view == this.backButton) {
            this.activity.finish();
        } else if (view == this.clearButton) {
            clearQuery();
        } else if (view == this.toggleButton) {
            if (this.expanded) {
                collapse();
            } else {
                expand();
            }
        } else if (view == this.searchButton) {
            // The flag is raised only around the notification, so a listener that calls
            // getSearchParam during it gets a copy with searchByButton true; afterwards the flag
            // is false again.
            this.searchParam.searchByButton = true;
            notifySearchClick();
            this.searchParam.searchByButton = false;
        }
    }

    public final void notifySearchClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2085633338")) {
            ipChange.ipc$dispatch("2085633338", new Object[]{this});
            return;
        }
        // The keyboard is hidden even with no listener, and the searchContainer is passed as the
        // clicked view; this path does not go through queryTextListener.
        this.editText.setImeVisibility(false);
        if (this.extraClickListener != null) {
            this.extraClickListener.onClick(getSearchView());
        }
    }

    public final void submitQuery() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1370337897")) {
            ipChange.ipc$dispatch("1370337897", new Object[]{this});
            return;
        }
        CharSequence text = this.editText.getText();
        boolean handled = false;
        // Whitespace-only text is not submitted, since its trimmed length is 0. If the listener
        // returns true it has handled the query and the keyboard is left alone; with no listener,
        // or a false return, the keyboard is hidden.
        if (text != null && TextUtils.getTrimmedLength(text) > 0) {
            if (this.queryTextListener != null) {
                handled = this.queryTextListener.onQueryTextSubmit(text.toString());
            }
            if (!handled) {
                this.editText.setImeVisibility(false);
            }
        }
    }
}
