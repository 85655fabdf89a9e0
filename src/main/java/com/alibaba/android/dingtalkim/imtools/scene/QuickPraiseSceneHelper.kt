package com.alibaba.android.dingtalkim.imtools.scene

import com.alibaba.android.dingtalkim.imtools.QuickPraiseController

/**
 * The praise part of the chat page's scene: hands each praise of the controller on to the scene.
 */
class QuickPraiseSceneHelper(val controller: QuickPraiseController) {
    fun setOnPraiseListener(listener: QuickPraiseController.OnPraiseListener?) {
        controller.setOnPraiseListener(listener)
    }
}
