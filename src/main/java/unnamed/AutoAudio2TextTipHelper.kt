package unnamed

/** The plain voice rows' name for their text tip. */
typealias AutoAudio2TextTipHelper = AutoAudio2TextTipView
