package listener;

/**
 * One end (from or to) of a change a ChangeListener is told of.
 */
public interface ChangeItem {
}
