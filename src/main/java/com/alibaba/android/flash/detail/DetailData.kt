/*
 * Holds the state of one detail screen in one serializable data class: identifiers, item and text
 * data, tabs, per-tab loading flags keyed by tabId, language and translation flags, and playback
 * and audiovisual data.
 */
package com.alibaba.android.flash.detail

import com.alibaba.android.flash.detail.av.PlayData
import com.alibaba.android.flash.detail.doa.AudiovisualData
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.model.MinutesLanguageResponseModel
import com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel
import java.io.Serializable
import unnamed.ConferenceFlags

/**
 * Every property has a default, so DetailData() with no arguments is valid. copy() is shallow, so
 * copies share tabLoadingMap and the lists. enableDoaGray is read from ConferenceFlags only when
 * it is not passed in.
 */
data class DetailData(
        var uuid: String = "",
        var from: String = "",
        var itemData: FlashItemData? = null,
        var textData: TextData? = null,
        var tabs: List<DetailTab> = listOf(),
        var languages: List<MinutesLanguageModel>? = null,
        var isTextComplete: Boolean = true,
        var isTextCollating: Boolean = false,
        var defaultSelectTabId: String? = null,
        var selectLan: String = "zh",
        var lastSelectLan: String = "zh",
        var isBilingual: Boolean = false,
        var translating: Boolean = false,
        var tabLoadingMap: MutableMap<String, Boolean> = mutableMapOf(),//各 tab 的 loading map，key 为 tabId
        var playData: PlayData? = null,
        var isFullPlay: Boolean = false,
        var audiovisual: AudiovisualData? = null,
        val enableDoaGray: Boolean = ConferenceFlags.isFlashDetailDoaEnabled(),//判断是否开启灰度实验

        var languageSupportModel: MinutesLanguageResponseModel? = null

) : Serializable{
}
