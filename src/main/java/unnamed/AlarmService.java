package unnamed;

public class AlarmService {}
