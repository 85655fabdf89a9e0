package unnamed;

public class SignatureDo {}
