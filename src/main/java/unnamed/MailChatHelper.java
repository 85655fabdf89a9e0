package unnamed;

public class MailChatHelper {}
