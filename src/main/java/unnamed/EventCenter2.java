package unnamed;

public class EventCenter2 {}
