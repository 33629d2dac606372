// Stand-in for the carrier one-tap login SDK (rapid auth): the parsed answer of the platform's init call.
package listener;

import io.InitResultBean;

public interface InitResultListener {
    void onSuccess(InitResultBean bean);

    void onFailure(String err);
}
