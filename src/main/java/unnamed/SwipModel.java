package unnamed;

public class SwipModel {}
