package unnamed;

public class MailAccountManager {}
