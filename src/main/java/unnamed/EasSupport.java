package unnamed;

public class EasSupport {}
