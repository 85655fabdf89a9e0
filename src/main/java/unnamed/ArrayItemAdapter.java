package unnamed;

public class ArrayItemAdapter<T> {}
