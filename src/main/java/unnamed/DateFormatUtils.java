package unnamed;

public class DateFormatUtils {}
