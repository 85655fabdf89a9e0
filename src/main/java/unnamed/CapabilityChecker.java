package unnamed;

public class CapabilityChecker {}
