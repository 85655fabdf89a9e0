package unnamed;

public class ActivityStateUtils {}
