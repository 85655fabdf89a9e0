package com.alibaba.dingtalk.mzwa.toast;

/**
 * Shows the document annotation toasts.
 */
public interface IToast {
}
