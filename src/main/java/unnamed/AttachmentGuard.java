package unnamed;

public class AttachmentGuard {}
