package unnamed

import android.content.Context
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Navigator

/** Opens page URLs from a context, through the app's navigator. */
object PageRouter {
    @JvmStatic
    fun from(context: Context?): Navigator.Starter {
        val navigator = Doraemon.getArtifact(Navigator.NAVIGATOR_ARTIFACT) as Navigator
        return navigator.from(context ?: ResourceUtils.getContext())
    }
}
