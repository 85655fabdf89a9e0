package unnamed;

public class MailSdkHelper {}
