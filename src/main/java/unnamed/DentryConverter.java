package unnamed;

public class DentryConverter {}
