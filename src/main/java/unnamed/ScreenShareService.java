package unnamed;

import com.alibaba.dingtalk.telebase.api.ScreenShareObserver;
import com.alibaba.dingtalk.telebase.api.ScreenShareState;

/** Whether the running conference shares a screen, and who is told when that changes. */
public interface ScreenShareService {
    void registerObserver(ScreenShareObserver observer);

    void addObserver(ScreenShareObserver observer);

    ScreenShareState getState();
}
