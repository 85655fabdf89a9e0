package unnamed;

/** Keeps the state of one older voice row's text tip. */
public class AudioToTextTipHandlerImpl extends AutoAudio2TextTipView implements AudioToTextTipHandler {
}
