package unnamed

import com.alibaba.fastjson.JSONObject
import com.alibaba.odyssey.bean.ActionSchema

/** Turns a recommended action into an ActionSchema (see ActionSchemaParser). */
object ActionSchemaConverter {
    @JvmStatic
    fun convert(recommendedAction: JSONObject?): ActionSchema? = ActionSchemaParser.parse(recommendedAction)
}
