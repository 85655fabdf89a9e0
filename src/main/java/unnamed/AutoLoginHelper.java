package unnamed;

public class AutoLoginHelper {}
