package unnamed;

public class FolderTypeMapper {}
