package unnamed;

public class FromAllowListModel {}
