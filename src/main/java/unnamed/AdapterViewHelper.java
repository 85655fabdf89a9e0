package unnamed;

public class AdapterViewHelper {}
