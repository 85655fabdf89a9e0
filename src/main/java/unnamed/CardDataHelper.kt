package unnamed

import com.alibaba.android.dingtalk.interactivecard.datacenter.models.CardRequestObject

/**
 * A card's data as the card draws it, from what it is requested by and its drawing parameters.
 */
object CardDataHelper {

    @JvmStatic
    fun buildCardData(request: CardRequestObject, params: WaveCardParams): Map<String, Any?> {
        val data = HashMap<String, Any?>()
        data.putAll(request.bizParams)
        data["cardId"] = params.cardId
        data["cardKey"] = params.cardKey
        data["templateId"] = params.templateId
        data["extraData"] = params.extraData
        return data
    }
}
