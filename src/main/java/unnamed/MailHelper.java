package unnamed;

public class MailHelper {}
