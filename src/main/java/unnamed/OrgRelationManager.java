package unnamed;

public class OrgRelationManager {}
