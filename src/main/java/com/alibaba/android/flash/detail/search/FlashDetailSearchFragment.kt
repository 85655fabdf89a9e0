/*
 * Drives the in-page search panel for a detail screen. Setup in onActivityCreated fetches the
 * SearchService, wires the views, then loads keywords. Each text change or IME search runs
 * doSearch, which hands the previous results to detailFragment and clears the service before
 * querying. Results update a "current/total" counter, colour the before/after buttons and move the
 * highlight; the before/after buttons step through results via navigate. If keywords are still
 * being generated, the fragment registers for push events and reloads the keywords when a matching
 * keyword-generated event arrives. It unregisters when its view is destroyed.
 */
package com.alibaba.android.flash.detail.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.flash.detail.fragment.FlashDetailBaseFragment
import com.alibaba.android.flash.idl.model.QueryKeywordResponse
import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.mozisdk.utils.DDCallback
import unnamed.ApiError
import unnamed.ColorRes5
import unnamed.FlashEventWrapper
import unnamed.FlashLogger
import unnamed.ResourceUtils
import unnamed.SearchResultData
import unnamed.SearchService
import unnamed.TooltipLayoutRes
import unnamed.ToastUtils
import unnamed.TrackUtils
import unnamed.ViewIds4

class FlashDetailSearchFragment : FlashDetailBaseFragment(),
        FlashPushEventDispatcher.FlashPushEventHandler, View.OnClickListener {

    private var completeView: TextView? = null
    private var resultAfterView: TextView? = null
    private var resultBeforeView: TextView? = null
    private var searchInput: EditText? = null
    private var searchResultView: TextView? = null
    private var searchService: SearchService? = null
    private var keywordsContainer: KeywordsContainerView? = null

    override fun getLayoutId(): Int {
        return TooltipLayoutRes.fragment_flash_detail_search
    }

    /**
     * The service must be looked up before initView and loadKeywords, because both go through
     * searchService.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        searchService = detailPresenter?.getService(SearchService::class.java)
        initView()
        loadKeywords()
    }

    /**
     * Before/after ask the service to step backward (true) or forward (false) and redraw the
     * counter; failures are ignored. Complete commits the results to the detail view and then
     * calls search(false).
     */
    override fun onClick(v: View?) {
        val id = v?.id
        when {
            id == ViewIds4.tv_result_before -> {
                searchService?.navigate(true, object : DDCallback<SearchResultData> {
                    override fun onSuccess(result: SearchResultData?) {
                        updateResultCount(result)
                    }

                    override fun onFail(error: ApiError?) {
                    }
                })
            }
            id == ViewIds4.tv_result_after -> {
                searchService?.navigate(false, object : DDCallback<SearchResultData> {
                    override fun onSuccess(result: SearchResultData?) {
                        updateResultCount(result)
                    }

                    override fun onFail(error: ApiError?) {
                    }
                })
            }
            id == ViewIds4.tv_complete -> {
                pushResultsToDetail()
                detailPresenter?.search(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in loadKeywords, so no push events reach a fragment without
        // a view.
        FlashPushEventDispatcher.getInstance().unregister(this)
    }

    override fun onPushEvent(event: FlashEventWrapper?) {
        // Reloads only for type 6 events that are KeywordEvents marked generated and whose uuid
        // matches the shown detail; every other event is dropped.
        if (event != null && event.type == 6) {
            if (event is FlashEventWrapper.KeywordEvent && event.isGenerated()) {
                if (detailData?.uuid == event.data.uuid) {
                    FlashLogger.log(TAG, "onPushEvent, keyword generated，uuid=${event.data.uuid}")
                    loadKeywords()
                }
            }
        }
    }

    /**
     * Runs on every keystroke. updateResultCount(null) shows "0/0" and resets the colours, then
     * the counter is hidden again until a non-blank search returns.
     */
    private fun doSearch(text: String) {
        pushResultsToDetail()

        updateResultCount(null)

        // reset count view
        searchResultView?.visibility = View.GONE

        if (text.isBlank()) {
            return
        }

        // Results go to detailFragment before the counter update, so syncHighlight works on items
        // the detail view already holds. Failures leave the counter hidden.
        searchService?.search(text, object : DDCallback<SearchResultData> {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(result: SearchResultData?) {
                pushSearchResult(result)
                updateResultCount(result)
            }

            override fun onFail(error: ApiError?) {
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun updateResultCount(result: SearchResultData?) {
        val canNavColor = ResourceUtils.getColor(context, ColorRes5.ui_common_level4_base_color)
        val canNotNavColor = ResourceUtils.getColor(context, ColorRes5.ui_common_level2_base_color)

        searchResultView?.visibility = View.VISIBLE

        if (result == null) {
            searchResultView?.text = "0/0"
            resultBeforeView?.setTextColor(canNavColor)
            resultAfterView?.setTextColor(canNavColor)
        } else {
            searchResultView?.text = "${result.currentIndex + 1}/${result.results.size}"

            if (result.currentIndex == 0) {
                resultBeforeView?.setTextColor(canNavColor)
            } else {
                resultBeforeView?.setTextColor(canNotNavColor)
            }
            if (result.currentIndex == result.results.size - 1) {
                resultAfterView?.setTextColor(canNavColor)
            } else {
                resultAfterView?.setTextColor(canNotNavColor)
            }

            syncHighlight(result)
        }

        detailPresenter?.getPlaybackController()?.playController?.refreshHighlight()
    }

    private fun pushSearchResult(result: SearchResultData?) {
        // Null or empty results are not forwarded, so the detail view keeps whatever it had.
        if (result == null || result.results == null || result.results.isEmpty()) {
            return
        }

        detailFragment?.updateSearchResults(result.results)
    }

    /**
     * Reads the service's results before clearing it; reversing the two calls would hand the
     * detail view cleared results. A null service passes null results on.
     */
    private fun pushResultsToDetail() {
        val fragment = detailFragment
        val service = searchService
        fragment?.updateTextResults(service?.result?.results)
        service?.clear()
    }

    private fun syncHighlight(result: SearchResultData) {
        if (result.results.isEmpty()) {
            return
        }
        // A previousIndex of -1 means nothing was selected before, so only the current item is
        // given. For example, previous -1 and current 0 passes (null, results[0]).
        val preSearch = if (result.previousIndex == -1) {
            null
        } else {
            result.results[result.previousIndex]
        }
        val currentSearch = result.results[result.currentIndex]
        detailFragment?.updateCurrentTextItem(preSearch, currentSearch)
    }

    /**
     * A null keywordStatus or any value other than 0 counts as finished: non-empty keywords are
     * shown, and empty ones are only logged. A status of 0 waits for a push event instead.
     */
    private fun loadKeywords() {
        searchService?.queryKeywords(object : DDCallback<QueryKeywordResponse> {
            override fun onSuccess(result: QueryKeywordResponse?) {
                if (result == null) {
                    FlashLogger.log(TAG, "null keywords")
                } else if (result.keywordStatus == null || result.keywordStatus != 0) {
                    // keyword generate finished.
                    val data = result.keywords
                    if (data == null || data.isEmpty()) {
                        FlashLogger.log(TAG, "empty keywords")
                    } else {
                        keywordsContainer?.visibility = View.VISIBLE
                        keywordsContainer?.setTags(result.keywords)
                    }
                } else {
                    // keywords still being generated; wait for the push event
                    if (view != null) {
                        // The view check prevents registering after onDestroyView, where
                        // unregistering already happened.
                        FlashPushEventDispatcher.getInstance().register(this@FlashDetailSearchFragment)
                    }
                }
            }

            override fun onFail(error: ApiError?) {
            }
        })
    }

    /**
     * A keyword tap only sets the input text; the TextWatcher's onTextChanged then triggers
     * doSearch. The keyboard is hidden after that.
     */
    private fun initView() {
        searchInput = view?.findViewById(ViewIds4.et_search)
        searchResultView = view?.findViewById(ViewIds4.tv_search_result)
        resultBeforeView = view?.findViewById(ViewIds4.tv_result_before)
        resultAfterView = view?.findViewById(ViewIds4.tv_result_after)
        completeView = view?.findViewById(ViewIds4.tv_complete)
        keywordsContainer = view?.findViewById(ViewIds4.keywords_container)
        resultBeforeView?.setOnClickListener(this)
        resultAfterView?.setOnClickListener(this)
        completeView?.setOnClickListener(this)
        keywordsContainer?.setListener(object : KeywordsContainerListener {
            override fun onItemClick(text: String) {
                FlashLogger.log(TAG, "search keywords, text: $text")
                searchInput?.setText(text)
                hideKeyboard()
                TrackUtils.track("search_keyword")
            }
        })

        searchInput?.let {
            // Consumes only the IME search action. Any other action returns false so the default
            // handling still applies.
            it.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    FlashLogger.log(TAG, "search btn click, text: ${it.text}")
                    doSearch(it.text.toString())
                    hideKeyboard()
                    true
                } else {
                    false
                }
            }
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        val length = s.length
                        // Keeps the cursor at the end, including after setText from a keyword tap.
                        it.setSelection(length)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    FlashLogger.log(TAG, "search text changed, text: $s")
                    doSearch(s.toString())
                }
            })
            // Focus is requested before showKeyboard so the keyboard opens on this input.
            it.requestFocus()
        }

        ToastUtils.showKeyboard(context, searchInput)

        // swallow clicks on the panel background
        mFragmentView?.setOnClickListener { }
    }

    private fun hideKeyboard() {
        ToastUtils.hideKeyboard(context, searchInput);
    }

    companion object {
        private const val TAG = "FlashDetailSearchFragment"
    }
}
