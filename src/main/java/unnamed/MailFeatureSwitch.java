package unnamed;

public class MailFeatureSwitch {}
