package unnamed;

public class AlimeiSdk {}
