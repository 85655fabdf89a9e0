package unnamed;

public class TintUtils {}
