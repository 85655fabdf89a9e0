package unnamed;

public class ResourcePicker {}
