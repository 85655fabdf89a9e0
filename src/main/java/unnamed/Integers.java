package unnamed;

public class Integers {}
