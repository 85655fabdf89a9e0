package unnamed;

public class SendMailParams {}
