package com.alibaba.android.dingtalkbase.widgets.richedit.model

import org.json.JSONArray
import org.json.JSONObject
import unnamed.AtInfo

/**
 * A rich text as a list of elements (text, image, mention). Its string form is the JSON payload
 * that rich text messages carry: `{"elements":[{"type":"text","text":"hi"},...]}`.
 */
class RichTextModel(elements: List<Element> = emptyList()) {

    /** One piece of a rich text: [type] is text, image or at; an at holds the mentioned [uid]. */
    class Element(@JvmField val type: String, @JvmField val text: String?, @JvmField val url: String? = null, @JvmField val uid: Long = 0L)

    private val elements = ArrayList(elements)

    fun getElements(): List<Element> = elements

    fun isPlainText(): Boolean = elements.all { it.type == TYPE_TEXT }

    fun isSingleImage(): Boolean = elements.size == 1 && elements[0].type == TYPE_IMAGE

    /** The text as read aloud or listed: images stand as a placeholder word. */
    fun getDesc(): String = elements.joinToString("") {
        when (it.type) {
            TYPE_IMAGE -> IMAGE_DESC
            else -> it.text ?: ""
        }
    }

    fun toJson(): JSONObject {
        val array = JSONArray()
        for (e in elements) {
            val o = JSONObject().put("type", e.type)
            if (e.text != null) o.put("text", e.text)
            if (e.url != null) o.put("url", e.url)
            if (e.uid != 0L) o.put("uid", e.uid)
            array.put(o)
        }
        return JSONObject().put("elements", array)
    }

    override fun toString(): String = toJson().toString()

    companion object {
        const val TYPE_TEXT = "text"
        const val TYPE_IMAGE = "image"
        const val TYPE_AT = "at"
        private const val IMAGE_DESC = "[image]"

        /** Reads a payload; anything that is not one counts as plain text. */
        @JvmStatic
        fun parse(payload: String?): RichTextModel {
            if (payload.isNullOrEmpty()) {
                return RichTextModel()
            }
            val array = try {
                JSONObject(payload).optJSONArray("elements")
            } catch (e: Exception) {
                null
            } ?: return RichTextModel(listOf(Element(TYPE_TEXT, payload)))
            val list = ArrayList<Element>()
            for (i in 0 until array.length()) {
                val o = array.optJSONObject(i) ?: continue
                list.add(Element(o.optString("type", TYPE_TEXT), o.optString("text", null), o.optString("url", null), o.optLong("uid", 0L)))
            }
            return RichTextModel(list)
        }

        /** A clipboard payload of the given clipboard type; every type holds the same payload. */
        @JvmStatic
        fun parse(payload: String?, type: Int): RichTextModel = parse(payload)

        /** Marks the mentions whose text names a user of [info] with that user. */
        @JvmStatic
        fun applyAtInfo(model: RichTextModel?, info: AtInfo?): RichTextModel? = model?.let { applyAtInfo(it, info) }

        @JvmStatic
        @JvmName("applyAtInfoTo")
        fun applyAtInfo(model: RichTextModel, info: AtInfo?): RichTextModel {
            if (info == null) {
                return model
            }
            val names = info.atUidMap()
            return RichTextModel(model.elements.map { e ->
                val uid = names.entries.firstOrNull { "@" + it.value == e.text }?.key
                if (e.type == TYPE_TEXT && uid != null) Element(TYPE_AT, e.text, null, uid) else e
            })
        }

        @JvmStatic
        fun extractAtInfo(model: RichTextModel?): AtInfo? {
            if (model == null) {
                return null
            }
            val map = HashMap<Long, String>()
            for (e in model.elements) {
                if (e.type == TYPE_AT && e.uid != 0L) {
                    map[e.uid] = (e.text ?: "").removePrefix("@")
                }
            }
            return AtInfo().apply { putAtUidMap(map) }
        }
    }
}
