package unnamed;

public class TrackerUtils {}
