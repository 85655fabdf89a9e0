package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model

/**
 * What the toolbar's bullet button hands a bullet paragraph; the bullet spans carry it on to their
 * clones without reading it.
 */
class BulletData
