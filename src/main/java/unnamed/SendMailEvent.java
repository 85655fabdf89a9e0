package unnamed;

public class SendMailEvent {}
