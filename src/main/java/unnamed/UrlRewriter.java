package unnamed;

public class UrlRewriter {}
