package com.alibaba.android.dingtalkim.activities;

/**
 * A screen that carries a menu seed: the number that ties the menu actions taken from one opening
 * of a chat together in the statistics (0 for none).
 */
public interface MenuSeedHost {
    long getMenuSeed();
}
