package com.alibaba.android.search.fragment;

/**
 * The search page of a mini app ("/page/search_eapp" addresses), shown like a web search page.
 */
public class SearchEAppFragment extends SearchH5Fragment {
}
