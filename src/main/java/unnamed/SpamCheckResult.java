package unnamed;

public class SpamCheckResult {}
