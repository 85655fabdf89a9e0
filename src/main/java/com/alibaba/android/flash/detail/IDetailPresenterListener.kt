package com.alibaba.android.flash.detail

/** What the detail presenter tells the detail page's tabs; each tab takes what it shows. */
interface IDetailPresenterListener {
    fun onPlayEnd() {}

    fun onPlayProgressChanged(progress: Int, duration: Int) {}

    fun onMediaInfoChanged() {}

    fun onTranslateChanged(oldLan: String?, newLan: String, oldBilingual: Boolean?, newBilingual: Boolean) {}
}
