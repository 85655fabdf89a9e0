package unnamed;

/**
 * One file download, gathered into an {@link ItemBatch}.
 */
public class DownloadTask {
}
