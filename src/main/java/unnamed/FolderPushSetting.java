package unnamed;

public class FolderPushSetting {}
