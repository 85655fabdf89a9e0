package unnamed;

public class CommonListAdapter<T> {}
