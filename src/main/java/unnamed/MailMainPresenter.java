package unnamed;

public class MailMainPresenter {}
