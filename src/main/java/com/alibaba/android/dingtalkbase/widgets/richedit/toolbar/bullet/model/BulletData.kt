package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model

/**
 * What the toolbar's bullet button hands a bullet paragraph: the marker that the user picked for
 * the list.
 */
class BulletData(val marker: String?)
