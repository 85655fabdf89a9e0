/*
 * Holds one process-wide boolean switch, on by default, behind a lazily created singleton.
 */
package unnamed;

public class OnlineClassInteractSwitch {


    // 线程安全的单例实现需要，必须定义一个非参的构造函数并使其私有化。
    private OnlineClassInteractSwitch() {

    }

    /**
     * @field 生命周期为整个程序运行期间。
     */
    public volatile static OnlineClassInteractSwitch instance;

    /**
     * @return 返回单例模式的实例对象。
     */
    public static OnlineClassInteractSwitch getInstance() {
        // The unlocked check skips synchronization once the instance exists, and the volatile
        // field lets other threads see the published instance.
        if (instance == null) {
            synchronized (OnlineClassInteractSwitch.class) {
                if (instance == null) {
                    instance = new OnlineClassInteractSwitch();
                }
            }
        }
        return instance;
    }

    public boolean enabled = true;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
