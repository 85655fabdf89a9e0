package unnamed;

public class ContactCategoryResult {}
