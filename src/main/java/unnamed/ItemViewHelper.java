package unnamed;

public class ItemViewHelper {}
