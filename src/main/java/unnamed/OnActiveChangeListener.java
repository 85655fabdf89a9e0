package unnamed;

/** Listens to a session's active-speaker detection (VoiceActiveDetectService.addListener). */
public interface OnActiveChangeListener {
}
