package com.alibaba.android.dingtalkbase.models

import android.content.Context
import android.view.View

/**
 * The app entries of the chat input's add-app panel, for one business (the chat's is "im"): their
 * views, the entries behind them and how many are marked new. The entries come from the apps
 * configured for the business; this build configures none, so the panel starts empty.
 */
class AddAppContainer(private val context: Context? = null) {
    private val views = ArrayList<View>()
    private val models = ArrayList<Any>()
    private var biz: String? = null

    fun init(biz: String) {
        this.biz = biz
        reset()
    }

    /** Drops the entries, to be read again. */
    fun reset() {
        views.clear()
        models.clear()
    }

    fun getViews(): List<View> = views

    fun getAddAppViews(): List<View> = views

    fun getAddAppModels(): List<Any> = models

    /** Drops the entries shown. */
    fun clearApps() {
        models.clear()
    }

    /** Adds the entries after those shown. */
    fun addApps(apps: List<AddAppModel>) {
        models.addAll(apps)
    }

    /** How many entries are marked new. */
    fun getRedDotCount(): Int = 0
}
