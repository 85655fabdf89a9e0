package unnamed;

public class ComposeParams {}
