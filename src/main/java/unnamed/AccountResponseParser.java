package unnamed;

public class AccountResponseParser {}
