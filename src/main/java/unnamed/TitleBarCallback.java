package unnamed;

public class TitleBarCallback {}
