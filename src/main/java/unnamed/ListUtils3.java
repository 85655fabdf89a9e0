package unnamed;

public class ListUtils3 {}
