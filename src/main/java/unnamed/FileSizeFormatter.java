package unnamed;

public class FileSizeFormatter {}
