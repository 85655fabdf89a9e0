package com.alibaba.android.dingtalkbase.widgets.views;

/** The panel of common responses (quick answers) above an input; a page without one hands out null. */
public class CommonResponsePanelManager {
}
