package com.alibaba.android.dingtalkim.imtools.picinteractive

/**
 * The interaction icons a chat page shows on pictures.
 */
class PicInteractiveIconManager
