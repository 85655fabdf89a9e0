package unnamed;

public class MailLog {}
