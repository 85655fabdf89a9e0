package unnamed;

public class StackTraces {}
