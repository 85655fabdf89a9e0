/*
 * Builds the topic-group scope chooser as one TextView row per option inside the root view, with
 * the chosen row selected and bold. A tap stores the option in the presenter and then rebuilds
 * every row with that option as the new selection.
 */
package com.alibaba.android.dingtalkim.activities.creategroup;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.models.ChannelSearchableOptionObject;

import java.util.List;

/**
 * 话题群的可见范围选择：每个选项一行，点选后交给 presenter
 */
public class TopicScopePanel {
    private final View rootView;
    private final CreateGroupContract.CustomizeGroupPresenter presenter;

    public TopicScopePanel(View rootView, CreateGroupContract.CustomizeGroupPresenter presenter) {
        this.rootView = rootView;
        this.presenter = presenter;
    }

    public void bind(final ChannelSearchableOptionObject selected, final List<ChannelSearchableOptionObject> options) {
        // Rows can only be added to a ViewGroup, so any other root leaves the panel untouched.
        if (!(rootView instanceof ViewGroup)) {
            return;
        }
        ViewGroup container = (ViewGroup) rootView;
        // Clearing first keeps repeated binds, including the one after each tap, from stacking
        // duplicate rows; a null option list therefore leaves the panel empty.
        container.removeAllViews();
        if (options == null) {
            return;
        }
        for (final ChannelSearchableOptionObject option : options) {
            TextView item = new TextView(rootView.getContext());
            item.setText(option.descChannelSearchable);
            // An option counts as selected by identity or by equal descChannelSearchable text, so
            // a different instance with the same text still matches, and options sharing that text
            // all show as selected.
            boolean isSelected = option == selected || (selected != null
                    && android.text.TextUtils.equals(selected.descChannelSearchable, option.descChannelSearchable));
            item.setSelected(isSelected);
            item.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            // The presenter is updated before the rebuild so its state and the highlighted row
            // agree; the rebuild recreates every row and listener.
            item.setOnClickListener(v -> {
                presenter.setSelectedChannelSearchableOption(option);
                bind(option, options);
            });
            container.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
