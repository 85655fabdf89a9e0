package unnamed;

public class CalendarLogger {}
