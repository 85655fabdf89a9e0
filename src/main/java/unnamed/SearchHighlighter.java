package unnamed;

public class SearchHighlighter {}
