package unnamed;

/** What the in-meeting page of this device is doing: showing a meeting going on, or nothing. */
public enum CallState {
    IDLE,
    RUNNING
}
