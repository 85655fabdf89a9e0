package unnamed;

public class Logger10 {}
