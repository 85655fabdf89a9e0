package com.alibaba.android.rimet.biz.home.v2.preload;

/**
 * What the home screen loaded ahead of showing itself; a tab bar may take it when it starts.
 */
public class HomeLayoutPreload {
}
