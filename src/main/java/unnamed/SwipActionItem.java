package unnamed;

public class SwipActionItem {}
