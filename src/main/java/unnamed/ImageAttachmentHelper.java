package unnamed;

public class ImageAttachmentHelper {}
