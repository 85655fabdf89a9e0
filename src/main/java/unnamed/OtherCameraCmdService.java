package unnamed;

/** A session's handling of another member's request to turn this device's camera on. */
public class OtherCameraCmdService extends BaseConfService {
}
