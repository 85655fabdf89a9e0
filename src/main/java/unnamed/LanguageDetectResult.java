package unnamed;

public class LanguageDetectResult {}
