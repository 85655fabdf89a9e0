package unnamed;

public class TextCopyListener {}
