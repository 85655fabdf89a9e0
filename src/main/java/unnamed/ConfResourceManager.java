package unnamed;

/** Lets go of the conference module's resources (its sounds) when memory runs low. */
public class ConfResourceManager {
    private static final ConfResourceManager INSTANCE = new ConfResourceManager();

    public static ConfResourceManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        com.alibaba.android.teleconf.mozi.sound.SoundManager.INSTANCE.release();
    }
}
