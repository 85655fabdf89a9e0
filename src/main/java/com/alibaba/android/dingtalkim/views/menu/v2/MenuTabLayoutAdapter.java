/*
 * Links a tab list to a pager in both directions, reading the count and titles from the pager's
 * adapter. A click on a tab calls setCurrentItem. The page-change listener registered in the
 * constructor then calls setSelectedPosition, which rebinds the old and new tabs and scrolls to
 * the new one. The selected tab starts at 0.
 */
package com.alibaba.android.dingtalkim.views.menu.v2;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.dingtalkbase.widgets.RecyclerTabLayout;

/**
 * The tabs of a message menu window's pages: a tab per page, titled as the page; a click on a tab
 * turns the pager to its page, and turning the pager selects its tab.
 */
public class MenuTabLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerTabLayout tabLayout;
    private final ViewPager viewPager;
    private final MenuSessionPagerAdapter pagerAdapter;
    private int selectedPosition;

    public MenuTabLayoutAdapter(RecyclerTabLayout tabLayout, ViewPager viewPager, MenuSessionPagerAdapter pagerAdapter) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.pagerAdapter = pagerAdapter;
        // The highlight is moved only here, so a page turned by a swipe and one turned by a tab
        // click update the tabs the same way.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedPosition(position);
            }
        });
    }

    public void setSelectedPosition(int position) {
        int previous = selectedPosition;
        selectedPosition = position;
        // Both the old and the new tab are rebound, so only one shows as selected. Moving from 0
        // to 2 rebinds tabs 0 and 2.
        notifyItemChanged(previous);
        notifyItemChanged(position);
        tabLayout.scrollToPosition(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tab = new TextView(parent.getContext());
        tab.setGravity(Gravity.CENTER);
        // At a density of 2 this is 24px, giving 24px side padding and 12px top and bottom
        // padding.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        tab.setPadding(padding, padding / 2, padding, padding / 2);
        return new RecyclerView.ViewHolder(tab) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        TextView tab = (TextView) holder.itemView;
        tab.setText(pagerAdapter.getPageTitle(position));
        tab.setSelected(position == selectedPosition);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, because the holder may have
                // moved since it was bound. NO_POSITION means the holder is no longer bound to a
                // tab.
                int clicked = holder.getBindingAdapterPosition();
                if (clicked != RecyclerView.NO_POSITION) {
                    // The tab's highlight is moved by the pager's listener above, not here.
                    viewPager.setCurrentItem(clicked);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return pagerAdapter.getCount();
    }
}
