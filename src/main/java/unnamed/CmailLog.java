package unnamed;

public class CmailLog {}
