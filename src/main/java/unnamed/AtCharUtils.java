package unnamed;

public class AtCharUtils {}
