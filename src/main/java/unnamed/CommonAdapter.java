package unnamed;

public class CommonAdapter<T> {}
