package unnamed;

public class PopupAnimation {}
