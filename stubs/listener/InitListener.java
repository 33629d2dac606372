// Stand-in for the carrier one-tap login SDK (rapid auth): the result of AuthManager.init.
package listener;

public interface InitListener {
    void onSuccess();

    void onFailure(String msg);
}
