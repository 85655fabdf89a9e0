package unnamed;

public class StatLogger {}
