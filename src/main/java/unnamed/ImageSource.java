package unnamed;

public class ImageSource {}
