package unnamed;

/** The comments of the open comment sheet, as the sheet reads them (see {@link CommentStore}). */
public final class CommentRepositoryManager {
    private static final CommentRepositoryManager INSTANCE = new CommentRepositoryManager();

    public static CommentRepositoryManager getInstance() {
        return INSTANCE;
    }

    public CommentRepository getRepository() {
        return CommentStore.getInstance().getRepository();
    }
}
