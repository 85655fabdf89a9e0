package unnamed;

public class InlineAttachmentHelper {}
