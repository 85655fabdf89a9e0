package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.calendar.menu.FloatingMenuListener;
import com.alibaba.android.rimet.R;

import java.util.Calendar;

/**
 * The schedule home's floating menu: a "today" button, shown while another day (in week mode,
 * another week) is shown, and a "create" button. With a create panel attached, "create" opens
 * the panel's choices (schedule, quick meeting, team space); without one it creates a schedule.
 */
public class FloatingMenuController {
    private final View menuRoot;
    private FloatingMenuListener listener;
    private TextView todayButton;
    private TextView createButton;
    private FrameLayout panelRoot;
    private boolean showing;

    public FloatingMenuController(View menuRoot) {
        this.menuRoot = menuRoot;
    }

    public void setMenuListener(FloatingMenuListener listener) {
        this.listener = listener;
    }

    /** Puts the buttons into the menu's view. */
    public void build() {
        if (!(menuRoot instanceof ViewGroup) || todayButton != null) {
            return;
        }
        ViewGroup root = (ViewGroup) menuRoot;
        todayButton = addButton(root, R.string.dt_calendar_back_today, v -> {
            if (listener != null) {
                listener.onBackToday();
            }
        });
        todayButton.setVisibility(View.GONE);
        createButton = addButton(root, R.string.dt_calendar_create, v -> {
            if (panelRoot != null) {
                setShowing(!showing);
            } else if (listener != null) {
                listener.onCreateCalendar();
            }
        });
    }

    private static TextView addButton(ViewGroup root, int textId, View.OnClickListener onClick) {
        TextView button = new TextView(root.getContext());
        button.setText(textId);
        button.setOnClickListener(onClick);
        root.addView(button);
        return button;
    }

    public void setVisible(boolean visible) {
        if (menuRoot != null) {
            menuRoot.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!visible && showing) {
            setShowing(false);
        }
    }

    /** Whether "create" may be used (not on a calendar shared by another user). */
    public void setEnabledState(boolean enabled) {
        if (createButton != null) {
            createButton.setEnabled(enabled);
        }
    }

    /** Puts the create panel's choices into {@code root}; null takes the panel away. */
    public void attachPanel(FrameLayout root) {
        if (root == panelRoot) {
            return;
        }
        if (panelRoot != null) {
            setShowing(false);
            panelRoot.removeAllViews();
        }
        panelRoot = root;
        if (root == null) {
            return;
        }
        LinearLayout choices = new LinearLayout(root.getContext());
        choices.setOrientation(LinearLayout.VERTICAL);
        addButton(choices, R.string.dt_calendar_create_schedule, v -> choose(() -> listener.onCreateCalendar()));
        addButton(choices, R.string.dt_calendar_create_flash_meeting, v -> choose(() -> listener.onCreateFlashMeeting()));
        addButton(choices, R.string.dt_calendar_create_team_sphere, v -> choose(() -> listener.onCreateTeamSphere()));
        root.addView(choices);
        root.setVisibility(View.GONE);
    }

    private void choose(Runnable choice) {
        setShowing(false);
        if (listener != null) {
            choice.run();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /** Opens or closes the create panel. */
    public void setShowing(boolean show) {
        if (panelRoot == null || showing == show) {
            return;
        }
        showing = show;
        panelRoot.setVisibility(show ? View.VISIBLE : View.GONE);
        if (listener != null) {
            if (show) {
                listener.onShowMenuOptionMenu();
            } else {
                listener.onCloseMenuOptionMenu();
            }
        }
    }

    /** Shows "today" while {@code time} is not today (in week mode: not in this week). */
    public void updateDate(long time, boolean isWeekMode) {
        if (todayButton == null) {
            return;
        }
        Calendar shown = CalendarSettings.getCalendar();
        shown.setTimeInMillis(time);
        Calendar now = CalendarSettings.getCalendar();
        if (isWeekMode) {
            shown.add(Calendar.DAY_OF_MONTH,
                    -((shown.get(Calendar.DAY_OF_WEEK) - shown.getFirstDayOfWeek() + 7) % 7));
            now.add(Calendar.DAY_OF_MONTH,
                    -((now.get(Calendar.DAY_OF_WEEK) - now.getFirstDayOfWeek() + 7) % 7));
        }
        boolean current = shown.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && shown.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        todayButton.setVisibility(current ? View.GONE : View.VISIBLE);
    }
}
