/*
 * Implements both ExpandEditListener callbacks as no-ops, so subclasses override only what they
 * need.
 */
package unnamed

import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.alibaba.android.dingtalkbase.widgets.views.expand.ExpandEditListener

open class EditListenerAdapter : ExpandEditListener {
    override fun onCreateInputConnection(info: EditorInfo?) {
        // do nothing
    }

    override fun onPrivateIMECommand(action: String?, data: Bundle?) {
        // do nothing
    }
}
