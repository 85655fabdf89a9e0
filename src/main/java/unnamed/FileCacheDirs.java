package unnamed;

public class FileCacheDirs {}
