package unnamed;

public class SearchMailFromServerRequest {}
