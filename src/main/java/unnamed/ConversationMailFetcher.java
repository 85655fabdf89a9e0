package unnamed;

public class ConversationMailFetcher {}
