package unnamed;

public class ListsKt {}
