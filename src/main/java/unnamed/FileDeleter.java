package unnamed;

public class FileDeleter {}
