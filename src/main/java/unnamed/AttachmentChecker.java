package unnamed;

public class AttachmentChecker {}
