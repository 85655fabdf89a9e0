package unnamed;

public class ForwardMailTask {}
