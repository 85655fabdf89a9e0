package unnamed;

public class MailLogUtils {}
