package unnamed;

public class MailStatistics {}
