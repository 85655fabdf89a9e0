package unnamed;

public class MainHandlerProvider {}
