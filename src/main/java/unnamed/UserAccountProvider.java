package unnamed;

public class UserAccountProvider {}
