package unnamed;

public class CurrentUserResolver {}
