package unnamed;

public class UriParamUtil {}
