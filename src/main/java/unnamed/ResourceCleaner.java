package unnamed;

public class ResourceCleaner {}
