/*
 * Turns the timed paragraph text of a detail screen into list items and keeps them in step with
 * playback, translation settings and search. Paragraphs are fetched page by page over RPC and
 * merged into a TreeMap-backed TextData that is shared with DetailData. They are then mirrored
 * into the paragraphs list that paragraphAdapter displays, and each change to that list is
 * followed by an adapter notification. Each item's text is a SpannableStringBuilder whose spans
 * mark highlights, clickable words, the selected word and search hits, so selection and search
 * work by adding or removing spans and notifying the changed item. Playback progress drives
 * selectWord, which finds the paragraph and word at a time with floorEntry, while the refreshing
 * and translating flags pause it during loads.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.Mark
import com.alibaba.android.flash.detail.Paragraph
import com.alibaba.android.flash.detail.TextData
import com.alibaba.android.flash.detail.Word
import com.alibaba.android.flash.detail.search.CurSearchResultColorSpan
import com.alibaba.android.flash.detail.search.SearchResultColorSpan
import com.alibaba.android.flash.detail.text.FlashDetailTextAdapter
import com.alibaba.android.flash.detail.text.FlashDetailTextContract
import com.alibaba.android.flash.detail.text.SelectBgColorSpan
import com.alibaba.android.flash.idl.model.MinutesParagraphRequestModel
import com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel
import com.alibaba.android.flash.idl.model.MinutesParagraphTranslateRequestModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.dingtalk.holmesinterface.HolmesLevel
import com.alibaba.doraemon.Doraemon

import java.util.TreeMap
import unnamed.FlashDetailUtils.updateTextData

class FlashDetailTextPresenter : BasePresenter2<FlashDetailTextContract.View>(), FlashDetailTextContract.Presenter {

    /**
     * Set from FlashDetailManager in init. Its selectLan, lastSelectLan, isBilingual and
     * translating fields decide which text each item shows and whether a load may start.
     */
    override var detailData: DetailData? = null
        private set
    /**
     * The same object is stored on detailData.textData, so both see every page merged by
     * updateTextData.
     */
    override var textData: TextData? = null
        private set

    /**
     * True from refresh until onComplete. It blocks a second refresh and suspends playback-driven
     * word selection during the load.
     */
    private var refreshing = false

    /**
     * Holds type 1 paragraph items, a type 3 collating item at index 0 when shown, and a type 2
     * extra item appended after the text is built. Every change here must be followed by a
     * matching adapter notification.
     */
    private val paragraphs = mutableListOf<UiParagraph>()

    /**
     * Built over the paragraphs list itself, so the adapter sees the mutations this presenter
     * makes.
     */
    override var paragraphAdapter = FlashDetailTextAdapter(paragraphs)
        private set

    /**
     * Last position from onPlayProgressChanged. It is -1 until the first report, and selectWord
     * rejects that value as negative.
     */
    private var playPosition: Int = -1
    /**
     * Start time of the word carrying the select span, or -1 when there is none. selectWord and
     * selectWordByClick compare against it to skip reselecting, and resetSelect uses it to find
     * the span to remove.
     */
    private var curWordStartTime: Long = -1
    /**
     * Adapter index last scrolled to. The index counts the type 3 item when that item sits at the
     * top.
     */
    override var scrolledPosition: Int = -1
        private set

    /**
     * Reuses the paragraphs already held by FlashDetailManager when there is at least one.
     * Otherwise it shows the translating view while the text is incomplete, or starts a full load
     * through refresh. With no detail data nothing happens.
     */
    override fun init(bundle: Bundle?) {
        FlashLogger.info(TAG, "init FlashDetailTextPresenter")
        val data = FlashDetailManager.getInstance().detailData
        if (data != null) {
            detailData = data
            val loadedTextData = data.textData
            if (loadedTextData != null && loadedTextData.paragraphs.isNotEmpty()) {
                textData = loadedTextData
                rebuildParagraphs()
                view?.showContentView()
                FlashLogger.info(TAG, "init: textData from FlashDetailManager")
                return
            }

            if (!data.isTextComplete) {
                FlashLogger.info(TAG, "init: translating")
                view?.showTranslatingView()
            } else {
                FlashLogger.info(TAG, "init: rpc request textData, selectLan = ${data.selectLan}")
                refresh()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun rebuildParagraphs() {
        paragraphs.clear()
        // Records "zh" as lastSelectLan, which onTranslateChanged compares against to decide
        // whether a language needs a new translation load.
        detailData?.lastSelectLan = "zh"
        textData?.paragraphs?.forEach {
            val paragraph = it.value
            paragraphs.add(createUiParagraph(paragraph))
        }
        // The type 2 extra item must come after all paragraphs, so it is appended after the loop.
        appendExtraItem()
        paragraphAdapter.notifyDataSetChanged()
    }

    /**
     * Picks the shown text from selectLan and isBilingual. With "zh" the original is shown. With
     * another language and bilingual on, the original is shown and the translation is kept as
     * backupText. Otherwise the translation is shown and translated is true, which makes
     * selectWord and resetSelect use translateWords. Example: selectLan "en" with isBilingual
     * false gives text = translateText and translated = true.
     */
    private fun createUiParagraph(paragraph: Paragraph): UiParagraph {
        val isZh = detailData?.selectLan == "zh"
        val bilingual = detailData?.isBilingual == true
        // Either conversion returns null when its content or word map is empty. A null shown text
        // becomes an empty String, which is not a SpannableStringBuilder, so selection and search
        // spans are skipped for that item.
        val originText = convertContent(paragraph.content, paragraph.words, paragraph.marks)
        val translateText =
            convertContent(paragraph.translateContent, paragraph.translateWords, paragraph.translateMarks)
        var backupText: CharSequence? = null
        val text: CharSequence?
        val translated: Boolean
        if (!isZh && bilingual) {
            // bilingual: show the origin text, keep the translation aside
            backupText = translateText
            // text and originText are the same builder here, so spans added to text also appear on
            // originText.
            text = originText
            translated = false
        } else if (!isZh) {
            text = translateText
            translated = true
        } else {
            // Same builder as originText, as in the bilingual case.
            text = originText
            translated = false
        }
        // type 1: paragraph item
        return UiParagraph(
            1,
            paragraph.startTime,
            paragraph.uid,
            paragraph.speakerDisplayModel,
            originText ?: "",
            translateText,
            paragraph.translateContent,
            text ?: "",
            backupText,
            translated
        )
    }

    override fun onDestroy() {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun refresh() {
        if (refreshing) return

        textData?.paragraphs?.clear()
        paragraphs.clear()
        paragraphAdapter.notifyDataSetChanged()
        refreshing = true

        requestParagraphs(null, 0)
    }

    /**
     * Fetches one page of up to 100 paragraphs after the given uuid and start time. While hasNext
     * is true it chains the next request from the last item, so pages arrive one after another.
     * Example: a page whose last item starts at 61000 leads to a request with startTime 61001 and
     * that item's uuid.
     */
    private fun requestParagraphs(uuid: Long?, startTime: Long) {
        val request = MinutesParagraphRequestModel().apply {
            // 请求参数
            this.startTime = startTime
            this.taskUuid = detailData?.uuid
            this.uuid = uuid
            this.direction = 0
            this.pageSize = 100
        }
        FlashLogger.info(TAG, "minutesParagraphList, request=$request")
        FlashMinutesRpc.listMinutesParagraphs(request, object : DDCallback<MinutesParagraphResponseModel> {
            override fun onSuccess(model: MinutesParagraphResponseModel?) {
                // The message block is inline. On a null model it logs, ends the load and returns
                // from onSuccess before requireNotNull could throw.
                requireNotNull(model) {
                    FlashLogger.info(TAG, "minutesParagraphList, model is null")
                    onComplete()
                    return
                }

                val items = model.itemList
                // An empty first page means there is no text at all, so the empty view replaces
                // the list.
                if (items.isNullOrEmpty() && isFirstRequest()) {
                    FlashLogger.info(TAG, "minutesParagraphList, item size=0")
                    view?.showEmptyView()
                    onComplete()
                    return
                }

                FlashLogger.info(TAG, "minutesParagraphList, item size=${model.itemList.size}, hasNext=${model.hasNext}")

                val translate = detailData?.selectLan != "zh"
                // For the original language the content shows as soon as the first page arrives.
                // For a translated language the content waits for the first translation page.
                if (isFirstRequest() && !translate) {
                    showCollatingView()
                    view?.showContentView()
                }

                // Applied before hasNext is checked, so each page is shown as it arrives.
                applyParagraphResponse(model)

                if (model.hasNext == true) {
                    val lastModel = model.itemList!!.last()
                    requestParagraphs(lastModel.uuid, lastModel.startTime + 1)
                    return
                }

                // onComplete clears refreshing before the extra item is appended and before the
                // translation starts.
                onComplete()
                appendExtraItem()

                // A non-"zh" selection loads its translation only after the last original page has
                // been merged.
                if (translate) {
                    FlashLogger.info(TAG, "minutesParagraphList, loadTranslateTextData")
                    loadTranslateTextData(detailData?.selectLan!!)
                }
            }

            override fun onFail(error: ApiError?) {
                // A failure on a later page leaves the pages already shown in place. Only a
                // first-page failure shows the error view.
                if (isFirstRequest()) {
                    view?.showErrorView()
                }
                onComplete()
            }

            // Reads the parameters captured from this call, so it is true only for the page
            // started by refresh.
            private fun isFirstRequest(): Boolean {
                return uuid == null && startTime == 0L
            }

            // Each end of the load (null model, empty first page, last page or failure) passes
            // through here to clear refreshing.
            private fun onComplete() {
                FlashLogger.info(TAG, "minutesParagraphList, onComplete")
                refreshing = false
                view?.onOriginTextComplete()
            }
        })
    }

    /**
     * Creates the TextData on first use and shares it with detailData. It then merges the page
     * through updateTextData, into the translated fields when isTranslate is true, and rebuilds
     * the UI item for each start time in the page.
     */
    private fun applyParagraphResponse(model: MinutesParagraphResponseModel, isTranslate: Boolean = false) {
        if (textData == null) {
            textData = TextData(TreeMap())
            detailData?.textData = textData
        }
        val textData = textData!!

        updateTextData(textData, model, isTranslate)

        val updatedTimes = model.itemList.map { it.startTime }
        refreshParagraphs(updatedTimes)
    }

    /**
     * Starts a translation chain unless one is already running. The translating flag stays set
     * until the chain ends, fails or gets an empty page, and while it is set playback does not
     * move the selection.
     */
    private fun loadTranslateTextData(select: String) {
        if (detailData?.translating == true) {
            FlashLogger.info(TAG, "loadTranslateTextData, translating")
            return
        }
        detailData?.translating = true
        requestTranslateParagraphs(select, null, 0)
    }

    /**
     * Requests one page of translations from "zh" into lan, chaining by the last uuid and
     * startTime + 1 as requestParagraphs does. A start event is reported for each page.
     */
    private fun requestTranslateParagraphs(lan: String, uuid: Long?, startTime: Long) {
        val request = MinutesParagraphTranslateRequestModel().apply {
            // 请求参数
            this.startTime = startTime
            this.taskUuid = detailData?.uuid
            this.uuid = uuid
            this.direction = 0
            this.pageSize = 100
            this.sourceLang = "zh" // 单语源语言为 "zh"
            this.targetLang = lan
        }
        FlashLogger.info(TAG, "minutesParagraphTranslateList, request=$request")
        reportTranslateStart(request.targetLang!!)
        FlashMinutesRpc.listParagraphTranslations(request, object : DDCallback<MinutesParagraphResponseModel> {
            override fun onSuccess(model: MinutesParagraphResponseModel?) {
                // An empty page ends the chain without setting lastSelectLan, so a later switch to
                // this language requests it again.
                if (model == null || model.itemList.isNullOrEmpty()) {
                    FlashLogger.info(TAG, "minutesParagraphTranslateList, model is null or empty")
                    detailData?.translating = false
                    return
                }

                FlashLogger.info(TAG, "minutesParagraphTranslateList, item size=${model.itemList?.size}, hasNext=${model.hasNext}")

                // Shows the collating item and the content on the first translation page, matching
                // requestParagraphs for the original text.
                if (isFirstRequest()) {
                    showCollatingView()
                    view?.showContentView()
                }

                applyParagraphResponse(model, isTranslate = true)

                if (model.hasNext == true) {
                    val lastModel = model.itemList!!.last()
                    requestTranslateParagraphs(lan, lastModel.uuid, lastModel.startTime + 1)
                    return
                }

                // Recording lan as lastSelectLan lets onTranslateChanged return to it later from
                // the stored translations, with no new request.
                detailData?.translating = false
                detailData?.lastSelectLan = lan
                // applyParagraphResponse already notified the adapter for each page, so only the
                // selection is rebuilt here, without a full notify.
                resetSelect()
                updatePositionAndSelect(false)
            }

            override fun onFail(error: ApiError?) {
                FlashLogger.info(TAG, "minutesParagraphTranslateList, onFail, failure=$error")
                detailData?.translating = false
                detailData?.let { it.selectLan = it.lastSelectLan } // 翻译失败后直接还原到最后一个成功的语言
                // Pages merged before the failure stay in textData and in the list.
                reportTranslateError(request.targetLang!!)
            }

            private fun isFirstRequest(): Boolean {
                return uuid == null && startTime == 0L
            }
        })
    }

    /**
     * Highlights the word playing at selectTime. floorEntry picks the paragraph with the greatest
     * start time not above selectTime, and the word map chosen by the item's translated flag then
     * gives the word the same way. Example: with paragraphs at 0, 5000 and 12000, selectTime 7300
     * picks the paragraph at 5000. needTransform is passed on to the view's scroll.
     */
    private fun selectWord(selectTime: Long, needTransform: Boolean = false) {
        if (selectTime < 0) {
            logDebug("selectWord, invalid selectTime=$selectTime")
            return
        }

        if (textData?.paragraphs.isNullOrEmpty()) {
            logDebug("selectWord, paragraph is empty, selectTime=$selectTime")
            return
        }

        val paragraph = textData?.paragraphs?.floorEntry(selectTime)?.value
        // No floor entry means selectTime lies before the first paragraph, so the first start time
        // is above it here. The selection is cleared and the list scrolls to the top.
        if (null == paragraph) {
            var firstStartTime = -1L
            textData?.paragraphs?.firstEntry()?.value?.let {
                firstStartTime = it.startTime
                if (it.startTime >= selectTime) {
                    resetSelect()
                    scrolledPosition = 0
                    view?.scrollToPosition(0, needTransform)
                }
            }
            logDebug("selectWord, paragraph select null, firstStartTime=$firstStartTime; selectTime=$selectTime")
            return
        }

        // The stored paragraph and its UI item are matched by start time.
        val uiParagraph = paragraphs.firstOrNull { it.startTime == paragraph.startTime } ?: run {
            logDebug("selectWord, uiParagraph is null, selectTime=$selectTime")
            return
        }

        val wordMap = if (uiParagraph.translated) paragraph.translateWords else paragraph.words
        val word = wordMap?.floorEntry(selectTime)?.value
        if (null == word) {
            logDebug("selectWord, word is null, selectTime=$selectTime")
            return
        }

        // Progress is reported many times within one word. This check stops each report from
        // redoing the span and the item notification.
        if (curWordStartTime == word.startTime) return

        // The old span must be removed before curWordStartTime changes, because resetSelect finds
        // the span through that value.
        resetSelect()

        // word.index is a character offset into the shown text. A word at index 4 with content of
        // length 5 gets a span from 4 to 9.
        applySelectColor(uiParagraph.text as? SpannableStringBuilder, word.index, word.index + word.content.length)
        val uiParagraphIndex = paragraphs.indexOf(uiParagraph)
        paragraphAdapter.notifyItemChanged(uiParagraphIndex)
        // Scrolls only when the word moves to another item, so playback within one paragraph does
        // not scroll again.
        if (scrolledPosition != uiParagraphIndex) {
            scrolledPosition = uiParagraphIndex
            view?.scrollToPosition(uiParagraphIndex, needTransform)
        }
        curWordStartTime = word.startTime
    }

    override fun onPlayProgressChanged(position: Int, duration: Int) {
        // Stored even while loading or translating, so updatePositionAndSelect can select the
        // right word once those end.
        playPosition = position

        if (refreshing) return
        if (detailData?.translating == true) return

        textData?.let {
            if (it.paragraphs.isEmpty()) return
            selectWord(position.toLong())
        }
    }

    /**
     * Moves the selection and the player to the chosen result, then moves the current-result span
     * from lastResult to cur. view must be attached.
     */
    override fun selectSearchResult(lastResult: SearchResult?, cur: SearchResult) {
        selectWord(cur.selectTime, true)
        view!!.seekToPlayPosition(cur.selectTime)
        selectSearchResultInner(lastResult, cur)
    }


    override fun clearSearchResult(lastResultList: List<SearchResult>) {
        clearSearchResultInner(lastResultList)
    }

    override fun highlightSearchResult(resultList: List<SearchResult>) {
        highlightSearchResultInner(resultList)
    }

    /**
     * A language change is handled first and returns, so a bilingual change made at the same time
     * is handled only through the language branch. A bilingual change alone goes to
     * onBilingualChanged. Nothing happens while there are no stored paragraphs.
     */
    override fun onTranslateChanged(
        oldLan: String?,
        newLan: String,
        oldBil: Boolean?,
        newBil: Boolean
    ) {
        FlashLogger.info(
            TAG,
            "onTranslateChanged, oldLan=$oldLan, newLan=$newLan, " +
                    "oldBil=$oldBil, newBil=$newBil"
        )

        if (textData?.paragraphs.isNullOrEmpty()) {
            FlashLogger.info(TAG, "onTranslateChanged, paragraphs is empty")
            return
        }

        if (oldLan != newLan) {
            if (newLan == "zh") {
                onSelectNotTranslate()
            } else {
                // A language other than the last loaded one needs a new translation load. The last
                // loaded language is rebuilt from the translateText already held on the items.
                if (detailData?.lastSelectLan != newLan) {
                    loadTranslateTextData(newLan)
                } else {
                    onSelectLastLan(newLan, newBil)
                }
            }
            return
        }

        if (oldBil != newBil) {
            onBilingualChanged(newBil)
            return
        }
    }

    /**
     * Switches every paragraph item back to its original text. The selection is cleared only when
     * bilingual is off, because only then does the shown text change. resetSelect must run before
     * translated is flipped, since it picks the word map from that flag.
     */
    private fun onSelectNotTranslate() {
        FlashLogger.info(TAG, "onSelectNotTranslate, isBilingual=${detailData?.isBilingual}")
        if (detailData?.isBilingual == false) {
            resetSelect()
        }
        paragraphs.filter { item -> item.type == 1 }
            .forEach {
                it.text = it.originText
                it.backupText = null
                it.translated = false
            }
        updatePositionAndSelect()
    }

    private fun onSelectLastLan(newLan: String, newBilingual: Boolean) {
        FlashLogger.info(TAG, "onSelectLastLan, newLan=$newLan; newBil=$newBilingual")
        paragraphs.filter { it.type == 1 }
            .forEach {
                // Bilingual shows the origin and keeps the translation aside. Mono restores the
                // translation from translateText. An item with no translation keeps its current text.
                if (newBilingual) {
                    it.text = it.originText
                    it.backupText = it.translateText
                    it.translated = false
                } else {
                    it.translateText?.let { translation ->
                        it.text = translation
                        it.translated = true
                    }
                    it.backupText = null
                }
            }
        // The items were changed in memory only, so the whole list is notified here.
        updatePositionAndSelect()
    }

    /**
     * Together the two early returns make the bilingual switch do nothing while "zh" is selected,
     * since createUiParagraph shows the original in both cases. Turning bilingual off swaps each
     * item to the translation kept in backupText, and items without one keep their current text.
     * Turning it on shows the original and keeps the translation aside.
     */
    private fun onBilingualChanged(newBilingual: Boolean) {
        FlashLogger.info(TAG, "onBilingualChanged, newBil=$newBilingual")
        if (!newBilingual && detailData?.selectLan == "zh") return
        if (newBilingual && detailData?.selectLan == "zh") return

        if (!newBilingual) {
            resetSelect()

            paragraphs.filter { it.type == 1 }
                .forEach {
                    it.backupText?.let { backup ->
                        it.text = backup
                        it.translated = true
                    }
                    it.backupText = null
                }
        } else {
            resetSelect()

            paragraphs.filter { it.type == 1 }
                .forEach {
                    it.text = it.originText
                    it.backupText = it.translateText
                    it.translated = false
                }
        }
        updatePositionAndSelect()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updatePositionAndSelect(needNotify: Boolean = true) {
        FlashLogger.info(TAG, "updatePositionAndSelect, needNotify=$needNotify " +
                ";scrolledPosition=$scrolledPosition; curWordStartTime=$curWordStartTime; curPlayPosition=$playPosition")
        if (needNotify) { // 更新内容
            paragraphAdapter.notifyDataSetChanged()
        }
        view?.scrollToPosition(scrolledPosition)
        selectWord(playPosition.toLong())
    }

    private fun showCollatingView() {
        // Only an explicit false skips the insert. A null detailData or a null collating flag
        // still lets the type 3 item be inserted, once, at the top.
        if (detailData?.isTextCollating == false) return // 字词校对完成，不显示校对中布局
        FlashLogger.info(TAG, "showCollatingView")
        // 插入校对中布局 (type 3)
        if (paragraphs.isEmpty() || paragraphs[0].type != 3) {
            paragraphs.add(0, UiParagraph(3))
            paragraphAdapter.notifyItemInserted(0)
        }
    }

    /**
     * Rebuilds the UI item for each refreshed start time. An existing item is replaced in place,
     * and a new one is appended with an insert notification. The method then marks the range from
     * the first refreshed item's index over the page size as changed. Example: a page with times 0
     * and 5000 sitting at indices 1 and 2 behind the collating item notifies positions 1 to 2.
     */
    private fun refreshParagraphs(refreshedList: List<Long>) {
        if (refreshedList.isEmpty()) return
        refreshedList.forEach { time ->
            val paragraph = textData?.paragraphs?.get(time) ?: return

            val index = paragraphs.indexOfFirst { it.startTime == time }
            if (index != -1) {
                paragraphs[index] = createUiParagraph(paragraph)
            } else {
                paragraphs.add(createUiParagraph(paragraph))
                paragraphAdapter.notifyItemInserted(paragraphs.size - 1)
            }
        }

        val startPosition = paragraphs.indexOfFirst { it.startTime == refreshedList.first() }
        paragraphAdapter.notifyItemRangeChanged(startPosition, refreshedList.size)
    }

    override fun onPlayEnd() { // 播放结束 reset到最初位置
        FlashLogger.info(TAG, "onPlayEnd reset select and position")
        resetSelect()
        playPosition = 0
        // Only the stored values are reset. No scroll happens until the next
        // updatePositionAndSelect or a selectWord that changes items.
        scrolledPosition = 0
    }

    /**
     * Removes the select span from the paragraph holding curWordStartTime. The paragraph is found
     * with floorEntry, then the word by exact key in the map that matches the item's translated
     * flag. If any lookup fails, curWordStartTime stays set and the span stays in place.
     */
    private fun resetSelect() {
        if (curWordStartTime == -1L) return

        val paragraph = textData?.paragraphs?.floorEntry(curWordStartTime)?.value
        if (null == paragraph) {
            logDebug("resetSelect, paragraph is null, curWordStartTime=$curWordStartTime")
            return
        }

        val uiParagraph = paragraphs.firstOrNull { it.startTime == paragraph.startTime }
        if (null == uiParagraph) {
            logDebug("resetSelect, uiParagraph is null, curWordStartTime=$curWordStartTime")
            return
        }

        val wordMap = if (uiParagraph.translated) paragraph.translateWords else paragraph.words
        val word = wordMap?.get(curWordStartTime)
        if (null == word) {
            logDebug("resetSelect, word is null, curWordStartTime=$curWordStartTime")
            return
        }

        val builder = uiParagraph.text as? SpannableStringBuilder
        // Every select span in that text is removed, not only the one over the word.
        removeSelectSpans(builder)
        paragraphAdapter.notifyItemChanged(paragraphs.indexOf(uiParagraph))

        curWordStartTime = -1L
    }

    /**
     * Clears the current-result span in the previous result's paragraph and adds one over cur. If
     * the previous paragraph or its item cannot be found, the method returns before marking cur.
     */
    private fun selectSearchResultInner(lastResult: SearchResult?, curResult: SearchResult) {
        FlashLogger.info(TAG, "selectSearchResultInner, last=$lastResult, cur=$curResult")

        lastResult?.let {
            val paragraph = textData?.paragraphs?.get(it.paragraphStartTime) ?: run {
                FlashLogger.info(TAG, "selectSearchResultInner, lastParagraph is null")
                return
            }

            val uiParagraph =
                paragraphs.firstOrNull { uiParagraph -> uiParagraph.startTime == paragraph.startTime }
                    ?: run {
                        FlashLogger.info(TAG, "selectSearchResultInner, lastUiParagraph is null")
                        return
                    }

            val builder = uiParagraph.text as? SpannableStringBuilder
            removeCurSearchResultSpans(builder)
            paragraphAdapter.notifyItemChanged(paragraphs.indexOf(uiParagraph))
        }

        val paragraph = textData?.paragraphs?.get(curResult.paragraphStartTime) ?: run {
            FlashLogger.info(TAG, "selectSearchResultInner, paragraph is null, cur=$curResult")
            return
        }

        val uiParagraph = paragraphs.firstOrNull { it.startTime == paragraph.startTime } ?: run {
            FlashLogger.info(TAG, "selectSearchResultInner, uiParagraph is null, cur=$curResult")
            return
        }

        val builder = uiParagraph.text as? SpannableStringBuilder
        builder?.let {
            applyCurSearchResultColor(builder, curResult.start, curResult.start + curResult.length)
        }
        paragraphAdapter.notifyItemChanged(paragraphs.indexOf(uiParagraph))
    }

    /**
     * Removes both plain and current search spans from each result's paragraph. Results whose
     * paragraph or item is missing are skipped, and the rest are still cleared.
     */
    private fun clearSearchResultInner(lastResultList: List<SearchResult>) {
        FlashLogger.info(TAG, "clearSearchResultInner")
        lastResultList.forEach { result ->
            val paragraph = textData?.paragraphs?.get(result.paragraphStartTime) ?: run {
                FlashLogger.info(TAG, "clearSearchResultInner, paragraph is null, result=$result")
                return@forEach
            }

            val uiParagraph =
                paragraphs.firstOrNull { it.startTime == paragraph.startTime } ?: run {
                    FlashLogger.info(TAG, "clearSearchResultInner, uiParagraph is null, result=$result")
                    return@forEach
                }

            // search result
            var builder = uiParagraph.text as? SpannableStringBuilder
            removeSearchResultSpans(builder)

            // cur search result
            builder = uiParagraph.text as? SpannableStringBuilder
            removeCurSearchResultSpans(builder)

            paragraphAdapter.notifyItemChanged(paragraphs.indexOf(uiParagraph))
        }
    }

    /**
     * Adds one plain search span per result. A paragraph with several results is notified once per
     * result.
     */
    private fun highlightSearchResultInner(resultList: List<SearchResult>) {
        FlashLogger.info(TAG, "highlightSearchResultInner")
        resultList.forEach { result ->
            val paragraph = textData?.paragraphs?.get(result.paragraphStartTime) ?: run {
                FlashLogger.info(TAG, "highlightSearchResultInner, paragraph is null, result=$result")
                return@forEach
            }
            val uiParagraph =
                paragraphs.firstOrNull { it.startTime == paragraph.startTime } ?: run {
                    FlashLogger.info(TAG, "highlightSearchResultInner, uiParagraph is null, result=$result")
                    return@forEach
                }

            val builder = uiParagraph.text as? SpannableStringBuilder
            builder?.let {
                applySearchResultColor(builder, result.start, result.start + result.length)
            }

            paragraphAdapter.notifyItemChanged(paragraphs.indexOf(uiParagraph))
        }
    }

    /**
     * Builds the spannable text of one paragraph. Marks get a background highlight. Each word gets
     * a ClickableSpan over index to index + content length, which selects the word, seeks the
     * player to its start time and tracks the click. Returns null when the content or the word map
     * is empty.
     */
    private fun convertContent(
        content: String?,
        words: TreeMap<Long, Word>?,
        marks: List<Mark>?
    ): CharSequence? {
        if (content.isNullOrEmpty() || words.isNullOrEmpty()) return null

        val whole = SpannableStringBuilder(content)
        marks?.forEach {
            // Marks are bounds-checked here before checkSpanRange, so an out-of-range mark is
            // skipped without throwing. With length 10, a mark at index 8 of length 3 ends at 11
            // and is skipped.
            if (it.index < whole.length
                && it.index + it.length <= whole.length
            ) {
                applyHighlightColor(whole, it.index, it.index + it.length)
            }
        }
        words.forEach { entry -> // 每个词建一个span，方便后面选中
            val word = entry.value

            val start = word.index
            val end = word.index + word.content.length
            // A word outside the text is logged and skipped, in the running mode where
            // checkSpanRange does not throw.
            if (!checkSpanRange(start, end, whole.length)) {
                FlashLogger.info(TAG, "convertContent, word=$word, wholeLength=${whole.length}")

                return@forEach
            }
            // The click handler holds this builder, which is the object stored on the item, so the
            // select span it adds is what the list draws later.
            whole.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    selectWordByClick(
                        widget as TextView,
                        whole,
                        word
                    )
                    view?.seekToPlayPosition(word.startTime)
                    TrackUtils.trackEvent("origin-select")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false // 不显示下划线
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return whole
    }

    /**
     * Uses its own span type, so removeCurSearchResultSpans can clear it without touching the
     * plain search spans.
     */
    private fun applyCurSearchResultColor(builder: SpannableStringBuilder, start: Int, end: Int) {
        if (!checkSpanRange(start, end, builder.length)) {
            FlashLogger.info(TAG, "applyCurSearchResultColor, start=$start, end=$end, len=${builder.length}")
            return
        }

        builder.setSpan(
            CurSearchResultColorSpan(getColor(R.attr.ui_extended_orange6_color)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Clears all current-result spans in the text. A null builder, as with an empty shown text, is
     * ignored.
     */
    private fun removeCurSearchResultSpans(builder: SpannableStringBuilder?) {
        builder?.let {
            val spans = builder.getSpans(
                0,
                builder.length,
                CurSearchResultColorSpan::class.java
            )
            spans?.forEach { span ->
                builder.removeSpan(span)
            }
        }
    }

    /**
     * Plain hits use SearchResultColorSpan, which only removeSearchResultSpans clears.
     */
    private fun applySearchResultColor(builder: SpannableStringBuilder, start: Int, end: Int) {
        if (!checkSpanRange(start, end, builder.length)) {
            FlashLogger.info(TAG, "applySearchResultColor, start=$start, end=$end, len=${builder.length}")
            return
        }
        builder.setSpan(
            SearchResultColorSpan(getColor(R.attr.ui_common_yellow1_color)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun removeSearchResultSpans(builder: SpannableStringBuilder?) {
        builder?.let {
            val spans = builder.getSpans(0, builder.length, SearchResultColorSpan::class.java)
            spans?.forEach { span ->
                builder.removeSpan(span)
            }
        }
    }

    /**
     * Mark highlights use the platform BackgroundColorSpan, which none of the remove methods here
     * clear, so they survive selection and search changes.
     */
    private fun applyHighlightColor(builder: SpannableStringBuilder, start: Int, end: Int) {
        if (!checkSpanRange(start, end, builder.length)) {
            FlashLogger.info(TAG, "applyHighlightColor, start=$start, end=$end, len=${builder.length}")
            return
        }
        builder.setSpan(
            BackgroundColorSpan(getColor(R.attr.ui_extended_green1_color)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Logs and appends the type 2 item. It is called after the full original text has been built
     * or loaded.
     */
    private fun appendExtraItem() {
        FlashLogger.info(TAG, "appendExtraItem")
        addExtraItem()
    }

    private fun addExtraItem() {
        // type 2: extra item at the end of the list
        paragraphs.add(UiParagraph(2))
        paragraphAdapter.notifyItemInserted(paragraphs.size - 1 /*最后一个*/)
    }

    private fun removeSelectSpans(builder: SpannableStringBuilder?) {
        builder?.let {
            val spans = builder.getSpans(
                0,
                builder.length,
                SelectBgColorSpan::class.java
            )

            spans?.forEach { span ->
                builder.removeSpan(span)
            }
        }
    }

    /**
     * Skips a null builder. Range errors are handled by checkSpanRange.
     */
    private fun applySelectColor(builder: SpannableStringBuilder?, start: Int, end: Int) {
        builder?.let {
            if (!checkSpanRange(start, end, builder.length)) {
                FlashLogger.info(TAG, "applySelectColor, start=$start, end=$end, len=${builder.length}")
                return
            }
            builder.setSpan(
                SelectBgColorSpan(getColor(R.attr.flash_detail_select_word_color)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Handles a tap on a word. It clears the previous selection, records the word and spans it,
     * then sets the text on the tapped TextView directly instead of notifying the adapter. Tapping
     * the word that is already selected does nothing.
     */
    private fun selectWordByClick(
        textView: TextView,
        builder: CharSequence,
        clickedWord: Word
    ) {
        if (curWordStartTime == clickedWord.startTime) {
            return
        }

        // 重置之前的 select 状态
        resetSelect()

        // Set before the span is applied, so later progress reports inside this word take the
        // early return in selectWord.
        curWordStartTime = clickedWord.startTime
        applySelectColor(
            builder as? SpannableStringBuilder,
            clickedWord.index,
            clickedWord.index + clickedWord.content.length
        )
        textView.text = builder
        FlashLogger.info(TAG, "selectWordByClick, curWordStartTime=$curWordStartTime, word=$clickedWord")
    }

    /**
     * Valid only when 0 <= start <= end <= len. Start 3 with end 2, or end 11 with len 10, fails.
     * An invalid range is logged and throws IndexOutOfBoundsException unless the running mode is
     * 4; in that mode it returns false and the caller skips the span.
     */
    private fun checkSpanRange(start: Int, end: Int, len: Int): Boolean {
        var valid = end >= start
        valid = valid && (start <= len && end <= len)
        valid = valid && (start >= 0 && end >= 0)

        if (!valid) {
            FlashLogger.info(TAG, "checkSpanRange, start=$start, end=$end, len=$len")
            if (Doraemon.getRunningMode() != 4) {
                throw IndexOutOfBoundsException("checkSpanRange, start=$start, end=$end, len=$len")
            }
        }
        return valid
    }

    private fun logDebug(message: String) {
        FlashLogger.debug(TAG, message)
    }

    /**
     * Called once per translation page request, with the target language as the extra value.
     */
    private fun reportTranslateStart(lan: String) {
        HolmesTracker.getInstance().report(HOLMES_MODULE, HOLMES_EVENT_TRANSLATE_START, HolmesLevel.HolmesLevelInfo, lan)
    }

    /**
     * Reports the target language of the failed page.
     */
    private fun reportTranslateError(newLan: String) {
        HolmesTracker.getInstance().report(HOLMES_MODULE, HOLMES_EVENT_TRANSLATE_ERROR, HolmesLevel.HolmesLevelError, newLan)
    }

    companion object {
        private const val TAG = "FlashDetailTextPresenter"
        private const val HOLMES_MODULE = "flash_minutes_detail"
        private const val HOLMES_EVENT_TRANSLATE_START = "minutes_text_translate_start"
        private const val HOLMES_EVENT_TRANSLATE_ERROR = "minutes_text_translate_error"
    }
}
