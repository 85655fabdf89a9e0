package unnamed;

public class H5Channel {}
