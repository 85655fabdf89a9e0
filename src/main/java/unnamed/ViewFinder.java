package unnamed;

public class ViewFinder {}
