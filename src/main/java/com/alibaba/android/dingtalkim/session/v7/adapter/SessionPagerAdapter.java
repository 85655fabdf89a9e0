package com.alibaba.android.dingtalkim.session.v7.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import unnamed.SessionPage;

/**
 * The conversation list's pager pages: each page's content view, titled by its category.
 */
public class SessionPagerAdapter extends PagerAdapter {
    private final List<SessionPage> pages;

    public SessionPagerAdapter(List<SessionPage> pages) {
        this.pages = pages;
    }

    public SessionPage getPage(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View content = pages.get(position).getContentView();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        container.addView(content);
        return content;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getCategory().title;
    }
}
