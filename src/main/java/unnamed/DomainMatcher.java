package unnamed;

public class DomainMatcher {}
