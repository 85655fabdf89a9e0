package unnamed;

public class TranslateFactory {}
