package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.serializer.SerializerFeature

/** Writes a model as JSON text, with the given serializer features (pretty printing and the like). */
object SerializeUtils {
    @JvmStatic
    fun toJSONString(value: Any?, vararg features: SerializerFeature): String = JSON.toJSONString(value, *features)
}
