// Stand-in for the carrier one-tap login SDK (rapid auth): the result of a pre-login.
package listener;

public interface PreLoginCallback {
    void onSuccess();

    void onFailure(String msg);
}
