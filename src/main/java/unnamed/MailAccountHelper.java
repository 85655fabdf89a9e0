package unnamed;

public class MailAccountHelper {}
