package unnamed;

public class ResourcePickCallback {}
