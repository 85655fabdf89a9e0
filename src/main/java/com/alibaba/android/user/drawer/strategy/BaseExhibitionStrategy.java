package com.alibaba.android.user.drawer.strategy;

/** A way of exhibiting the user's entries: which page layout the entries are shown in. */
public abstract class BaseExhibitionStrategy {

    public enum StrategyType {
        MINE_NEW
    }
}
