package unnamed

/**
 * 一次语音转写会话：业务场景与最长时长（毫秒）
 */
class TranscribeSessionCallback(val scene: String, val maxDurationMs: Long)
