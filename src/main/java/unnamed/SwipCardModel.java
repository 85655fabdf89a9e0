package unnamed;

public class SwipCardModel {}
