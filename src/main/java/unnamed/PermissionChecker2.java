package unnamed;

public class PermissionChecker2 {}
