package unnamed

import com.alibaba.android.flash.detail.doa.AudiovisualData
import com.alibaba.android.flash.idl.model.AudioVisualisationModel

/** Turns the server's audio-visual model into the detail page's data; none without a model. */
object AudioVisualConverter {
    @JvmStatic
    fun convert(model: AudioVisualisationModel?): AudiovisualData? = if (model == null) null else AudiovisualData()
}
