package unnamed;

public class ThrowableUtils {}
