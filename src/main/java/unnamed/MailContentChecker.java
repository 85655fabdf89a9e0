package unnamed;

public class MailContentChecker {}
