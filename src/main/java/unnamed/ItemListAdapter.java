package unnamed;

public class ItemListAdapter {}
