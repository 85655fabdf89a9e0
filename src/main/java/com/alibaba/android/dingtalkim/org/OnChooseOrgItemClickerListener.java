/*
 * ChooseOrgDialogFragment calls it with the tapped item and that item's full-list position, just
 * before dismissing.
 */
package com.alibaba.android.dingtalkim.org;

/**
 * 在选择组织弹窗里点了一项
 */
public interface OnChooseOrgItemClickerListener {
    void onItemClick(Object item, int position);
}
