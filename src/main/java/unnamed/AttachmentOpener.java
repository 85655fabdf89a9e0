package unnamed;

public class AttachmentOpener {}
