package unnamed;

public class DebugUtils {}
