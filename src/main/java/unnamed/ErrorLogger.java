package unnamed;

public class ErrorLogger {}
