package unnamed;

public class PerfTrace {}
