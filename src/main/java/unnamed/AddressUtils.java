package unnamed;

public class AddressUtils {}
