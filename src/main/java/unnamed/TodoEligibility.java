package unnamed;

public class TodoEligibility {}
