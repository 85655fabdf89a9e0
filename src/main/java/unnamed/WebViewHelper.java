package unnamed;

public class WebViewHelper {}
