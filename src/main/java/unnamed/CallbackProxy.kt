package unnamed

import android.app.Activity
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

/**
 * Binds a callback to an activity: the returned object of the callback's interface hands each
 * call on only while the activity is alive, so a closed page is not called back.
 */
object CallbackProxy {
    @JvmStatic
    fun bind(callback: Any, type: Class<*>, activity: Activity?): Any {
        val handler = InvocationHandler { _, method, args ->
            if (method.declaringClass == Any::class.java) {
                return@InvocationHandler method.invoke(callback, *(args ?: emptyArray()))
            }
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return@InvocationHandler EventListenerWrapper.defaultValue(method.returnType)
            }
            method.invoke(callback, *(args ?: emptyArray()))
        }
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type), handler)
    }
}
