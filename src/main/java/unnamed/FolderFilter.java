package unnamed;

public class FolderFilter {}
