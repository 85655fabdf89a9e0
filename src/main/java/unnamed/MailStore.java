package unnamed;

public class MailStore {}
