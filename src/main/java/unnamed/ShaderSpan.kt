/*
 * A character span that sets the given shader on the text paint, so the covered text draws with
 * that shader.
 */
package unnamed

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle

class ShaderSpan(private val mShader: Shader) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint?) {
        tp?.shader = mShader
    }
}
