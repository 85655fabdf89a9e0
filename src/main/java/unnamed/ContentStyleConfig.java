package unnamed;

public class ContentStyleConfig {}
