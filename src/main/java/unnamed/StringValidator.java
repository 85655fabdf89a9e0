package unnamed;

public class StringValidator {}
