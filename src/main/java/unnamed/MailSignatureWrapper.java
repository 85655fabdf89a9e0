package unnamed;

public class MailSignatureWrapper {}
