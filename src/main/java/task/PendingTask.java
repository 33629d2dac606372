package task;

/**
 * Work that an activity holds until it may run (a permission granted or denied, the activity
 * started again).
 */
public interface PendingTask {
    void run();
}
