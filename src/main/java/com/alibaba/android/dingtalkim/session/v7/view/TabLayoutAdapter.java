/*
 * Binds one tab per pager page, taking each title from the SessionPagerAdapter and the selection
 * from the ViewPager's current item. A page change rebinds every tab and scrolls the strip to the
 * new one. A tap either switches the page or, on the selected tab of the temporary category,
 * clears the temporary tab id in the view model.
 */
package com.alibaba.android.dingtalkim.session.v7.view;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.dingtalkbase.widgets.RecyclerTabLayout;
import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.dingtalkim.session.v7.adapter.SessionPagerAdapter;
import com.alibaba.android.dingtalkim.viewmodel.TempTabViewModel;


/**
 * The tabs of the conversation list's tab strip, one per pager page, titled by its category. The
 * tab of the page shown is selected; a tap shows its page. A tap on the temporary tab while its
 * page is shown closes the temporary tab.
 */
public class TabLayoutAdapter extends RecyclerView.Adapter<TabLayoutAdapter.TabHolder> {
    private final ViewPager viewPager;
    private final SessionPagerAdapter pagerAdapter;
    private final TempTabViewModel tempTabViewModel;

    public TabLayoutAdapter(RecyclerTabLayout tabLayout, ViewPager viewPager, SessionPagerAdapter pagerAdapter,
            TempTabViewModel tempTabViewModel) {
        this.viewPager = viewPager;
        this.pagerAdapter = pagerAdapter;
        this.tempTabViewModel = tempTabViewModel;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager keeps this listener after the tab layout gets another adapter, so a
                // replaced adapter leaves the strip alone.
                if (tabLayout.getAdapter() == TabLayoutAdapter.this) {
                    // Rebinds every tab, because both the old and the new tab change their
                    // selected state.
                    notifyDataSetChanged();
                    tabLayout.smoothScrollToPosition(position);
                }
            }
        });
    }

    static class TabHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        TabHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TabHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.session_v7_tab_item_v2_ly, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        holder.titleView.setText(pagerAdapter.getPageTitle(position));
        holder.itemView.setSelected(position == viewPager.getCurrentItem());
        // The position is read at tap time, since the holder may have moved since it was bound.
        holder.itemView.setOnClickListener(v -> onTabClick(holder.getBindingAdapterPosition()));
    }

    private void onTabClick(int position) {
        // A holder no longer bound gives a negative position, and that tap is ignored.
        if (position < 0) {
            return;
        }
        Long tempTabId = null;
        // The temporary tab id is read from the pair data while the view model is enabled, and
        // from the id data otherwise; with no view model it stays null.
        if (tempTabViewModel != null && tempTabViewModel.isEnabled()) {
            Pair<Long, Boolean> pair = tempTabViewModel.getTempTabPairData().getValue();
            tempTabId = pair == null ? null : pair.first;
        } else if (tempTabViewModel != null) {
            tempTabId = tempTabViewModel.getTempTabIdData().getValue();
        }
        if (position == viewPager.getCurrentItem() && tempTabId != null
                && pagerAdapter.getPage(position).getCategory().id == tempTabId) {
            // A tap on the already shown temporary tab clears the temporary id instead of changing
            // the page.
            tempTabViewModel.setTempTabId(null);
            return;
        }
        viewPager.setCurrentItem(position);
    }

    /** Binds the tab holder again (its title and selection). */
    public void refreshHolder(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        // Holders that are unbound or not TabHolder are skipped.
        if (position >= 0 && holder instanceof TabHolder) {
            onBindViewHolder((TabHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return pagerAdapter.getCount();
    }
}
