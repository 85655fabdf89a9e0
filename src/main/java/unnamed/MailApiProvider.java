package unnamed;

public class MailApiProvider {}
