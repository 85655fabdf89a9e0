package unnamed;

public class MailAccountLoader {}
