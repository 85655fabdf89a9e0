package unnamed;

/** Noise reduction of the badge's recordings; the SDK stand-in has no denoiser, so there is nothing to prepare. */
public class DenoiserHelper {
    public void init() {
        DingerLog.log("DenoiserHelper", "init");
    }
}
