package unnamed;

public class ContactTypeManager {}
