package unnamed;

/** The server's file state as the local recycle-bin flag. */
public final class FileStateUtils {
    private FileStateUtils() {
    }

    /** State 2 (in the recycle bin) is flag 2; any other state is a file in use, flag 1. */
    public static int toRecycleBinFlag(Integer state) {
        return state != null && state == 2 ? 2 : 1;
    }
}
