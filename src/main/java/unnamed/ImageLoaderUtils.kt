/*
 * Static helpers that put content into views. displayImage hands a non-null view and a non-empty
 * URL to the ImageMagician obtained from Doraemon under the "IMAGE" key. The text helper writes an
 * empty string in place of null. loadImage and setTextSafely only forward, so the instant-runtime
 * check runs once in the method they call.
 */
package unnamed

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange

object ImageLoaderUtils {
    @Transient
    private var `$ipChange`: IpChange? = null

    @JvmStatic
    fun displayImage(image: ImageView?, imageUrl: String?) {
        if (AndroidInstantRuntime.support(`$ipChange`, "-899428789")) {
            `$ipChange`!!.`ipc$dispatch`("-899428789", *arrayOf<Any?>(image, imageUrl))
            return
        }
        // A null view, a null URL or an empty URL all return without touching the view.
        if (image != null && !TextUtils.isEmpty(imageUrl)) {
            // If the artifact is absent or of another type, the safe cast yields null and the call
            // below is skipped.
            val magician = Doraemon.getArtifact("IMAGE") as? ImageMagician
            magician?.setImageDrawable(image, imageUrl, null)
        }
    }

    @JvmStatic
    fun loadImage(image: ImageView?, imageUrl: String?) {
        displayImage(image, imageUrl)
    }

    @JvmStatic
    fun setTextSafely(view: TextView, text: CharSequence?) {
        setTextOrEmpty(view, text)
    }

    @JvmStatic
    fun setTextOrEmpty(view: TextView, text: CharSequence?) {
        if (AndroidInstantRuntime.support(`$ipChange`, "-147739571")) {
            `$ipChange`!!.`ipc$dispatch`("-147739571", *arrayOf<Any?>(view, text))
            return
        }
        view.text = text ?: ""
    }
}
