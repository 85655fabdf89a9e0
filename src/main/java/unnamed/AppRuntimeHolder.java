package unnamed;

public class AppRuntimeHolder {}
