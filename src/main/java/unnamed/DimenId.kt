package unnamed

import android.content.Context
import androidx.core.content.ContextCompat

/** The color of a color resource id, in this context's theme. */
fun Context.dimenId(id: Int): Int = ContextCompat.getColor(this, id)
