package unnamed;

/**
 * Maps a folder type of a mail push to the SDK's folder type. The mail server here names its
 * folders with the SDK's own types (a folder model's serverType equals its type), so each type
 * stays as it is.
 */
public class FolderTypeMapper {

    public static int mapType(int serverFolderType) {
        return serverFolderType;
    }
}
