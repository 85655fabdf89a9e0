package unnamed;

public class NewMailCount {}
