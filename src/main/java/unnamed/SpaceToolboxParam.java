package unnamed;

/** Opening the toolbox of a space file: the file and the caller. */
public final class SpaceToolboxParam {
    public final String spaceId;
    public final String fileId;
    public String source;

    public SpaceToolboxParam(String spaceId, String fileId) {
        this.spaceId = spaceId;
        this.fileId = fileId;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
