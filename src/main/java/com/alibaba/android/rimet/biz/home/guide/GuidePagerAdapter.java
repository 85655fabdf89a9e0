/*
 * Feeds the ViewPager2 guide one GuideFragment per FernGuideItem, building each page's fragment
 * from the item at its position.
 */
package com.alibaba.android.rimet.biz.home.guide;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * The guide's pages: one {@link GuideFragment} for each item.
 */
public class GuidePagerAdapter extends FragmentStateAdapter {
    private final List<FernGuideItem> items;

    public GuidePagerAdapter(@NonNull FragmentActivity activity, List<FernGuideItem> items) {
        super(activity);
        this.items = items;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The pager asks only for positions below getItemCount, so this index stays in range for a
        // non-null list.
        return GuideFragment.newInstance(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero pages instead of failing.
        return items == null ? 0 : items.size();
    }
}
