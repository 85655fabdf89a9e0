package unnamed;

public class AccountConfig {}
