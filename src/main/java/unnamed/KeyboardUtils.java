package unnamed;

public class KeyboardUtils {}
