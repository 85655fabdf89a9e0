package unnamed;

public class ChatMailDetailCallback {}
