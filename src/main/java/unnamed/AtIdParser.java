package unnamed;

public class AtIdParser {}
