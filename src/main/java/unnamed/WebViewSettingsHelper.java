package unnamed;

public class WebViewSettingsHelper {}
