package unnamed;

public class OrgInfoManager {}
