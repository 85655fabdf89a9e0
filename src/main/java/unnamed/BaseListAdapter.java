package unnamed;

public class BaseListAdapter<T> {}
