package unnamed;

public class AppEnv {}
