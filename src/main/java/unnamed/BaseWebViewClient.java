package unnamed;

public class BaseWebViewClient {}
