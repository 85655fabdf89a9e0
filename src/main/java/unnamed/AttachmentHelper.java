package unnamed;

public class AttachmentHelper {}
