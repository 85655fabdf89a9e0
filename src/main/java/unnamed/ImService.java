package unnamed;

public class ImService {}
