package unnamed;

public class DateRangeFormatter {}
