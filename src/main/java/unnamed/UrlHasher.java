package unnamed;

public class UrlHasher {}
