package unnamed;

/** The text tip under an older voice row: hidden, or showing where its text stands. */
public interface AudioToTextTipHandler extends AutoAudio2TextTip {
}
