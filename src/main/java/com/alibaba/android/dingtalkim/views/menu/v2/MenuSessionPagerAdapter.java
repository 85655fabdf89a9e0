/*
 * Serves a menu's pages to a ViewPager. Each item's key object is the MenuPage itself:
 * instantiateItem adds the page's view to the container, destroyItem removes it, and
 * isViewFromObject matches the two by identity. The selected index starts at the constructor's
 * value and moves only when onPageSelected is called.
 */
package com.alibaba.android.dingtalkim.views.menu.v2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.MenuPage;

/**
 * The pages of a message menu window, one pager item each; it keeps which page is selected.
 */
public class MenuSessionPagerAdapter extends PagerAdapter {
    private final List<MenuPage> pages;
    private int current;

    public MenuSessionPagerAdapter(List<MenuPage> pages, int select) {
        // The list is copied, so later changes to the caller's list do not change the count the
        // pager has seen.
        this.pages = new ArrayList<>(pages);
        this.current = select;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MenuPage page = pages.get(position);
        View view = page.getView();
        // addView refuses a child that already has a parent, so a page's view still held elsewhere
        // is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(((MenuPage) object).getView());
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((MenuPage) object).getView() == view;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    public void onPageSelected(int position) {
        current = position;
    }

    @Nullable
    public MenuPage getCurrentPage() {
        // An index out of range gives null, for example a select of -1 or an empty list.
        return current >= 0 && current < pages.size() ? pages.get(current) : null;
    }
}
