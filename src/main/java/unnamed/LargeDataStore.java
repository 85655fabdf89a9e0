package unnamed;

public class LargeDataStore {}
