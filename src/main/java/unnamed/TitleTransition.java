package unnamed;

public class TitleTransition {}
