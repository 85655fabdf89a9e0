package com.alibaba.android.flash.detail.text

import android.os.Bundle
import com.alibaba.android.dingtalkbase.mvp.base.BasePresenter
import com.alibaba.android.dingtalkbase.mvp.core.BaseAppView
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.TextData
import unnamed.SearchResult

/** The text tab of the minutes detail: what its presenter and its page tell each other. */
interface FlashDetailTextContract {

    interface View : BaseAppView {
        val detailData: DetailData?

        fun showContentView()

        fun showEmptyView()

        fun showErrorView()

        fun showTranslatingView()

        /** The original text has been loaded (or failed to load). */
        fun onOriginTextComplete()

        /** Shows the paragraph at the position; ignoreScrollToPlay moves there even when the list does not follow playback. */
        fun scrollToPosition(position: Int, ignoreScrollToPlay: Boolean = false)

        /** Moves the player to the time, in milliseconds. */
        fun seekToPlayPosition(timePosition: Long)
    }

    interface Presenter : BasePresenter<View> {
        val detailData: DetailData?
        val textData: TextData?
        val paragraphAdapter: FlashDetailTextAdapter

        /** The position of the paragraph being played. */
        val scrolledPosition: Int

        fun init(bundle: Bundle?)

        fun refresh()

        fun onDestroy()

        fun onPlayProgressChanged(position: Int, duration: Int)

        fun onPlayEnd()

        fun onTranslateChanged(oldLan: String?, newLan: String, oldBil: Boolean?, newBil: Boolean)

        fun selectSearchResult(lastResult: SearchResult?, cur: SearchResult)

        fun clearSearchResult(lastResultList: List<SearchResult>)

        fun highlightSearchResult(resultList: List<SearchResult>)
    }
}
