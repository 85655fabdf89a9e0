package com.alibaba.android.flash.commerce

/** Hears the minutes detail's paywall state: its data, its alert, and summary generation. */
interface FlashDetailCommerceListener {
    fun onCommerceDataChanged()

    fun onGetCommerceAlertMsg(title: String, desc: String, buttonText: String)

    fun onGenerateSummaryStatusChange(generating: Boolean) {}
}
