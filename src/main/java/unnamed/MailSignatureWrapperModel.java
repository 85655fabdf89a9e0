package unnamed;

public class MailSignatureWrapperModel {}
