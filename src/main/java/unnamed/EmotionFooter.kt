package unnamed

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum

/**
 * The toolbar's emotion panel: the emotion board (`EmotionFooterView`) in the footer, made with the
 * toolbar's emotion button so the chat page can set the board up before it is first shown.
 */
class EmotionFooter(toolbar: RichEditToolbar, inputFooterMap: MutableMap<RichEditButtonTypeEnum, RichEditPanel>) :
    RichEditPanel(toolbar, RichEditButtonTypeEnum.EMOTION, inputFooterMap) {

    override fun getViewStubId(): Int = R.id.vs_emotion_footer_view
}
