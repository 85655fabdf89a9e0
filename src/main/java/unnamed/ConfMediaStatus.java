package unnamed;

/** The media state saved before another screen takes the camera, to be given back afterwards. */
public class ConfMediaStatus {
    private boolean cameraSaved;
    private int cameraOperationId;

    public void setCameraSaved(boolean cameraSaved) {
        this.cameraSaved = cameraSaved;
    }

    public boolean isCameraSaved() {
        return cameraSaved;
    }

    public void setCameraOperationId(int cameraOperationId) {
        this.cameraOperationId = cameraOperationId;
    }
}
