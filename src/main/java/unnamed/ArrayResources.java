package unnamed;

public class ArrayResources {}
