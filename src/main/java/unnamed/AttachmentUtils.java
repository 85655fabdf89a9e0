package unnamed;

public class AttachmentUtils {}
