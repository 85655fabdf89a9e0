package unnamed;

public class LinkRouter {}
