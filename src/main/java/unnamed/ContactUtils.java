package unnamed;

public class ContactUtils {}
