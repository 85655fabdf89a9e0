package com.alibaba.android.dingtalkbase.models

import android.view.View

/**
 * The app entries of the chat input's add-app panel.
 */
class AddAppContainer {
    private val views = ArrayList<View>()

    fun getViews(): List<View> = views
}
