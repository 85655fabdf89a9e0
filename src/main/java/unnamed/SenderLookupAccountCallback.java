package unnamed;

public class SenderLookupAccountCallback {}
