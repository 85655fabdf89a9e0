package unnamed;

public class BaseSpaceMenuPlugin {}
