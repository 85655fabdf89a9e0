package unnamed;

public class MailForwarder {}
