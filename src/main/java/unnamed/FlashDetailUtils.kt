/*
 * Fills a detail page's DetailData from server models and merges paragraph text, words, marks and
 * subtitles into it. fillDetailData converts the task model into item and play data and sets the
 * text-state flags and tabs. updateTextData adds paragraphs keyed by start time and delegates
 * words to updateWords and marks and subtitles to the merge helpers. An original pass and a
 * translated pass write different fields of the same Paragraph, but both write into one shared
 * subtitle list.
 */
package unnamed

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.DetailTab
import com.alibaba.android.flash.detail.Mark
import com.alibaba.android.flash.detail.Paragraph
import com.alibaba.android.flash.detail.Subtitle
import com.alibaba.android.flash.detail.TextData
import com.alibaba.android.flash.detail.Word
import com.alibaba.android.flash.idl.FlashBizType
import com.alibaba.android.flash.idl.model.MinutesMarkModel
import com.alibaba.android.flash.idl.model.MinutesParagraphResponseModel
import com.alibaba.android.flash.idl.model.MinutesSentenceModel
import com.alibaba.android.flash.idl.model.MinutesSubtitleModel
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2
import com.alibaba.doraemon.Doraemon
import java.util.ArrayList
import java.util.TreeMap

/** The detail page's data helpers: filling it from the server's answers. */
object FlashDetailUtils {

/**
 * In every running mode other than 4 this throws a RuntimeException carrying msg, so callers log
 * first and then assert.
 */
internal fun assertDebugMode(msg: String) {
    // running mode 4 never throws
    if (Doraemon.getRunningMode() == 4) {
        return
    }

    throw RuntimeException(msg)
}

internal fun logDebug(msg: String) {
    // running mode 4 skips logging
    if (Doraemon.getRunningMode() == 4) {
        return
    }

    FlashLogger.log("DetailData", msg)
}

/**
 * True for upload business with scene type 0 or 1; a null itemData fails the business check and
 * returns false.
 */
internal fun isUploadBiz(detailData: DetailData): Boolean {
    return detailData.itemData?.businessType == FlashBizType.UPLOAD.value && (
        detailData.itemData?.sceneType == 0 ||
            detailData.itemData?.sceneType == 1
    )
}

internal fun isUploadRecording(detailData: DetailData): Boolean {
    return detailData.itemData?.businessType == FlashBizType.UPLOAD.value &&
        detailData.itemData?.sceneType == 1
}

/**
 * Nothing happens for a null v2; each of data and tabList is applied only when present, so either
 * may leave earlier values untouched.
 */
internal fun fillDetailData(v2: MinutesTaskDetailModelV2?, detailData: DetailData) {

    v2?.data?.let { data ->
        detailData.itemData = PortalTaskConverter.convert(data)
        // Play data takes the status of the item just converted, so the item conversion must come
        // first.
        detailData.playData = PlayDataConverter.convert(data, detailData.itemData!!.status)

        if (detailData.enableDoaGray && isUploadBiz(detailData)) {
            detailData.audiovisual = AudioVisualConverter.convert(data.audioVisualisationModel)
        }

        // FLASH_HOME always counts as complete; other businesses are complete unless status is 2.
        // Example: a non-home item with status 2 gives complete false, collating false and a
        // loading content tab.
        detailData.isTextComplete = if (detailData.itemData?.businessType == FlashBizType.FLASH_HOME.value) {
            true
        } else {
            detailData.itemData?.status != 2
        }

        // Collating is only for a FLASH_HOME item with status 2, which is then complete and
        // collating at once.
        detailData.isTextCollating = detailData.itemData?.businessType == FlashBizType.FLASH_HOME.value &&
            detailData.itemData?.status == 2

        detailData.tabLoadingMap["content"] = !detailData.isTextComplete
    }

    v2?.tabList?.also { tabConfig ->
        val tabs = mutableListOf<DetailTab>()
        tabConfig.tabInfoList?.let { tabInfoList ->
            for (tabInfo in tabInfoList) {
                tabs.add(
                    DetailTab(
                        tabInfo.tabId,
                        tabInfo.tabName,
                        tabInfo.tabUrl,
                        tabInfo.commerceWallModel,
                    ),
                )
            }
        }

        // When tabInfoList is null, tabs is still replaced, with an empty list.
        detailData.tabs = tabs
        detailData.defaultSelectTabId = tabConfig.defaultSelectTabId
    }
}

/**
 * Matches existing marks by startTime with a linear scan; a match gets the new index and length,
 * and anything else is appended. A startTime repeated inside itemList updates the mark added
 * earlier in the same call.
 */
internal fun mergeMarks(itemList: List<MinutesMarkModel>?, marks: MutableList<Mark>) {
    if (itemList == null) {
        return
    }

    itemList.forEach { markItem ->
        val findMark = marks.find { c ->
            c.startTime == markItem.startTime
        }

        if (findMark != null) {
            findMark.index = markItem.index.toInt()
            findMark.length = markItem.length.toInt()
        } else {
            marks.add(
                Mark(
                    markItem.startTime.toLong(),
                    markItem.index.toInt(),
                    markItem.length.toInt(),
                ),
            )
        }
    }
}

/**
 * Matched by startTime, so the original and translated passes fill the subtitle and translation
 * fields of one Subtitle; a new entry leaves the other field as an empty string.
 */
internal fun mergeSubtitles(
    itemList: List<MinutesSubtitleModel>?,
    subtitles: MutableList<Subtitle>,
    isTranslate: Boolean = false,
) {
    if (itemList == null) {
        return
    }

    itemList.forEach { subtitleItem ->
        val findSubtitle = subtitles.find { c ->
            c.startTime == subtitleItem.startTime
        }

        if (findSubtitle != null) {
            if (isTranslate) {
                findSubtitle.translation = subtitleItem.subtitle
            } else {
                findSubtitle.subtitle = subtitleItem.subtitle
            }
        } else {
            subtitles.add(
                Subtitle(
                    subtitleItem.startTime.toLong(),
                    if (isTranslate) "" else subtitleItem.subtitle,
                    if (isTranslate) subtitleItem.subtitle else "",
                ),
            )
        }
    }
}

internal fun updateTextData(textData: TextData, rspModel: MinutesParagraphResponseModel, isTranslate: Boolean) {
    if (rspModel.itemList.isNullOrEmpty()) {
        return
    }

    // Paragraphs are keyed by item.startTime and created only once, so later responses update the
    // same Paragraph rather than replacing it.
    rspModel.itemList.forEach { item ->

        if (!textData.paragraphs.containsKey(item.startTime)) {
            val paragraph = Paragraph(
                item.startTime.toLong(),
                item.endTime.toLong(),
                item.uid ?: "0",
                item.speakerDisplayModel,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
            )
            textData.paragraphs[item.startTime] = paragraph
        }

        textData.paragraphs[item.startTime]?.let { p ->
            if (isTranslate) {
                p.translateContent = item.paragraph

                if (item.paragraph.isNullOrEmpty()) {
                    logDebug("updateTextData, translate paragraph=${item.paragraph}")
                    assertDebugMode("updateTextData, translate paragraph is null")
                }

                item.content?.let { sentences ->
                    if (p.translateWords == null) {
                        p.translateWords = TreeMap<Long, Word>()
                    }
                    updateWords(sentences, p.translateWords!!)
                }

                item.mark?.let { marks ->
                    if (p.translateMarks == null) {
                        p.translateMarks = ArrayList<Mark>()
                    }
                    mergeMarks(marks, p.translateMarks!!)
                }

                item.subtitles?.let { subtitles ->
                    if (p.subtitles == null) {
                        p.subtitles = ArrayList<Subtitle>()
                    }
                    // Translated subtitles go into the same p.subtitles list as the original ones,
                    // into the translation field.
                    mergeSubtitles(subtitles, p.subtitles!!, true)
                }
            } else {
                // The content is set before the words are rebuilt, so the word text below can
                // override it.
                p.content = item.paragraph

                if (item.paragraph.isNullOrEmpty()) {
                    logDebug("updateTextData, paragraph=${item.paragraph}")
                    assertDebugMode("updateTextData, paragraph is null")
                }

                item.content?.let { sentences ->
                    if (p.words == null) {
                        p.words = TreeMap<Long, Word>()
                    }
                    updateWords(sentences, p.words!!)

                    val sb = StringBuilder()
                    p.words?.forEach { (_, word) ->
                        sb.append(word.content)
                    }

                    if (sb.toString() != p.content) {
                        logDebug("updateWords, words=$sb, paragraph.content=${p.content}")
                    }

                    // The joined word text wins only when it differs and is longer. Example:
                    // content "Hello" with words "Hello"+" world" becomes "Hello world"; a longer
                    // content is kept.
                    if (sb.toString() != p.content && (p.content?.length ?: 0) < sb.toString().length) {
                        p.content = sb.toString()
                    }
                }

                item.mark?.let { mark ->
                    if (p.marks == null) {
                        p.marks = ArrayList<Mark>()
                    }
                    mergeMarks(mark, p.marks!!)
                }

                item.subtitles?.let { subtitles ->
                    if (p.subtitles == null) {
                        p.subtitles = ArrayList<Subtitle>()
                    }
                    mergeSubtitles(subtitles, p.subtitles!!)
                }
            }
        }
    }
}

/**
 * Rebuilds wordMap from scratch on each call, though a null list leaves it untouched. Each Word
 * gets its start time and its character offset within the joined paragraph text.
 */
internal fun updateWords(itemList: List<MinutesSentenceModel>?, wordMap: TreeMap<Long, Word>) {
    if (itemList == null) {
        return
    }

    wordMap.clear()
    var offsetStart = 0
    var lastStartTime = 0L
    itemList.forEach { item ->
        item.words?.let { words ->
            for (word in words) {
                // Keeps keys from going backwards. Example: start times 100 then 90 turn the
                // second into 101, and this also changes the input model's word.
                if (word.startTime.toLong() < lastStartTime) {
                    logDebug(
                        "updateWords, word startTime is less than lastStartTime, " +
                            "lastStartTime=$lastStartTime, wordStartTime=${word.startTime}",
                    )

                    // for paragraph, ensure startTime is increasing
                    word.startTime = lastStartTime + 1
                }

                wordMap[word.startTime] = Word(
                    word.startTime.toLong(),
                    offsetStart,
                    word.word,
                )

                // Offsets add up word lengths. Example: "ab" then "cde" get offsets 0 and 2.
                offsetStart += word.word.length
                lastStartTime = word.startTime.toLong()
            }
        }
    }
}

/**
 * Only an exact zero counts; a null itemData or remainDays gives false.
 */
internal fun isExpired(detailData: DetailData): Boolean {
    return detailData.itemData?.remainDays == 0
}
}

/** The colour the app's theme gives the attribute; 0 (none) when the theme has none. */
internal fun getColor(attr: Int): Int {
    val context = AppContextHolder2.getInstance().getContext()
    val value = android.util.TypedValue()
    // Passing true resolves references, so value holds either a resource id or literal data.
    if (!context.theme.resolveAttribute(attr, value, true)) return 0
    // A non-zero resourceId is read as a colour resource through ContextCompat; otherwise the
    // attribute held an inline value, returned as is.
    return if (value.resourceId != 0) androidx.core.content.ContextCompat.getColor(context, value.resourceId) else value.data
}
