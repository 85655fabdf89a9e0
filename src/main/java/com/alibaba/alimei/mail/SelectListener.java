package com.alibaba.alimei.mail;

/**
 * Told how many mails a list has selected, and when a selection was refused for its limit.
 */
public interface SelectListener {

    void onSelectCount(int selectedCount);

    void onMaxSelectLimit(int count, int selectedCount);
}
