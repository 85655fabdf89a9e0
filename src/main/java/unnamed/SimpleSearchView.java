/*
 * Search bar backed by a layout inflated at construction. The edit field's text watcher feeds
 * handleQueryChange, which toggles the cancel button and forwards changed texts to the query
 * listener. Any editor action goes through submitQuery. The back button finishes the host
 * activity, and the cancel button clears the text. The shown hint is queryHint when set, else the
 * hint string loaded in the constructor. Change and submit callbacks reach a caller only after
 * setOnQueryTextListener has been called.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.alibaba.android.search.widget.searchview.ISearchView;
import com.alibaba.android.search.widget.searchview.SearchEditTextView;

public class SimpleSearchView implements ISearchView, View.OnClickListener {

    // android.app.Activity
    public Activity activity;
    // 搜索排版
    public View searchRoot;
    public SearchEditTextView searchEditText;
    // 提示
    public final CharSequence hintText;
    // 返回按钮
    public View backButton;
    // 取消按钮
    public View cancelButton;

    public CharSequence currentQuery;
    /**
     * Text from the previous change event. A new event carrying the same text produces no
     * onQueryTextChange call.
     */
    public CharSequence lastQuery;

    public boolean suppressCallbacks;

    public android.widget.SearchView.OnQueryTextListener queryListener;

    public View.OnClickListener extraClickListener;

    /**
     * Hint set through setQueryHint. When it is null, resolveHint falls back to hintText.
     */
    public CharSequence queryHint;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            SimpleSearchView.this.handleQueryChange(s);
        }
    };

    /**
     * Every editor action, whatever its id, submits the query and is reported as handled.
     */
    public final TextView.OnEditorActionListener editorActionListener = (view, actionId, event) -> {
        SimpleSearchView.this.submitQuery();
        return true;
    };

    public SimpleSearchView(Activity activity, @StringRes int hintResId) {
        this.activity = activity;
        // Inflated without a parent view, so the caller must attach searchRoot, which it obtains
        // from getSearchView.
        searchRoot = LayoutInflater.from(activity).inflate(
                LayoutIds.weight_ai_search_simple_view,
                null);

        searchEditText = (SearchEditTextView) searchRoot.findViewById(ViewIds.search_src_text);
        searchEditText.setSearchView(searchRoot);

        hintText = activity.getResources().getText(hintResId);
        searchEditText.setHint(hintText);

        searchEditText.addTextChangedListener(this.textWatcher);
        searchEditText.setOnEditorActionListener(this.editorActionListener);

        backButton = searchRoot.findViewById(ViewIds.btn_back);
        cancelButton = searchRoot.findViewById(ViewIds.btn_cancel);

        backButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public CharSequence resolveHint() {
        if (this.queryHint != null) {
            return this.queryHint;
        } else {
            return this.hintText;
        }
    }

    @Override
    public void clearFocus() {
        suppressCallbacks = true;
        searchRoot.clearFocus();

        searchEditText.clearFocus();
        searchEditText.setImeVisibility(false);

        this.suppressCallbacks = false;
    }

    public final void clearQueryText() {
        // Does nothing on empty text. Otherwise, clearing the text fires the watcher, and then
        // focus and the keyboard are returned to the field.
        if (!TextUtils.isEmpty(searchEditText.getText())) {
            searchEditText.setText("");
            searchEditText.requestFocus();
            searchEditText.setImeVisibility(true);
        }
    }

    public final void submitQuery() {
        CharSequence query = this.searchEditText.getText();
        // Null, empty or whitespace-only text is ignored. The keyboard is hidden when no listener
        // is set or the listener returns false. A listener that returns true keeps the keyboard
        // up.
        if (query != null && TextUtils.getTrimmedLength(query) > 0 && (this.queryListener == null || !this.queryListener.onQueryTextSubmit(query.toString()))) {
            this.searchEditText.setImeVisibility(false);
        }
    }

    public final void handleQueryChange(CharSequence s) {
        this.currentQuery = this.searchEditText.getText();
        this.updateCancelVisibility();
        // lastQuery is updated even with no listener. For example, setting "ab" twice in a row
        // reports only the first change.
        if (queryListener != null && !TextUtils.equals(s, this.lastQuery)) {
            queryListener.onQueryTextChange(s.toString());
        }
        this.lastQuery = s.toString();
    }

    public final void updateCancelVisibility() {
        boolean hasText = !TextUtils.isEmpty(this.searchEditText.getText());
        cancelButton.setVisibility(!hasText ? View.GONE : View.VISIBLE);
    }

    public final void refreshHint() {
        CharSequence newHint = this.resolveHint();
        if (newHint == null) {
            // When both queryHint and hintText are null, the field shows an empty hint.
            newHint = "";
        }
        this.searchEditText.setHint(newHint);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the two stored buttons. Clicks from any other view
        // are ignored.
        if (view == backButton) {
            activity.finish();
        } else if (view == cancelButton) {
            clearQueryText();
        }
    }

    @Override
    public void setQuery(CharSequence query, boolean submit) {
        // setText fires the watcher right away, so the listener sees the new text before the
        // cursor moves to the end.
        searchEditText.setText(query);
        if (query != null) {
            searchEditText.setSelection(searchEditText.length());
            this.currentQuery = query;
        }
        // Only non-empty queries are submitted here, and submitQuery also rejects whitespace-only
        // text.
        if (submit && !TextUtils.isEmpty(query)) {
            submitQuery();
        }
    }

    @Override
    public void setQueryHint(CharSequence hint) {
        this.queryHint = hint;
        refreshHint();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return searchRoot.findViewById(id);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public CharSequence getQuery() {
        return searchEditText.getText();
    }

    @Override
    public EditText getSearchEditText() {
        return searchEditText;
    }

    @Override
    public View getSearchView() {
        return searchRoot;
    }

    public void setExtraClickListener(View.OnClickListener clickListener) {
        this.extraClickListener = clickListener;
    }

    @Override
    public boolean requestFocus() {
        return searchEditText.requestFocus();
    }

    @Override
    public void setOnQueryTextListener(android.widget.SearchView.OnQueryTextListener listener) {
        queryListener = listener;
    }
}
