/*
 * Stand-in for the media SDK's event codes (owt.base.McsCode): the codes of the media connection's
 * events that the app reacts to. No media engine runs here, so no such event is ever raised.
 */
package owt.base;

public enum McsCode {
    kMcsAudioInterruptStart(1001),
    kMcsAudioInterruptStop(1002);

    private final int code;

    McsCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
