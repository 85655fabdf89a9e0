package unnamed;

public class MonitorLogger {}
