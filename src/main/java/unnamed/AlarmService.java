package unnamed;

/**
 * Raises alarms about failures that need attention (to the mail log).
 */
public class AlarmService {

    private static final AlarmService INSTANCE = new AlarmService();

    public static AlarmService getInstance() {
        return INSTANCE;
    }

    public void vipAlarm(String point, String code, String message) {
        MailLog.error("Alarm", point, " ", code, " ", message);
    }
}
