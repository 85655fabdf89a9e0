package com.alibaba.android.teleconf.mozi.fragment;

/** A page that gives its host screen the title to show above it. */
public interface IFragmentTitleProvider {
    String getFragmentTitle();
}
