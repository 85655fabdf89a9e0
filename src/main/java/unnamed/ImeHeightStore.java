package unnamed;

public class ImeHeightStore {}
