package unnamed;

public class ConversationAccountCallback {}
