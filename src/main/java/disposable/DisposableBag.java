package disposable;

/**
 * The subscriptions of a screen, released together when the screen goes away.
 */
public class DisposableBag {
    private boolean disposed;

    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
