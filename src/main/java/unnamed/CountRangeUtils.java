package unnamed;

public class CountRangeUtils {}
