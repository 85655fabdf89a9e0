package unnamed;

public class MailAccountConverter {}
