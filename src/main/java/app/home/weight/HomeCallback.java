package app.home.weight;

import androidx.fragment.app.FragmentActivity;

import com.mibetro.hiigge.ui.component.home.HomeViewModel;

import functions.Function2;

/**
 * Hooks a host supplies to the home screen for view-model binding, dialog creation, cancellation
 * and messages.
 */
public interface HomeCallback {
    void bindViewModel(HomeViewModel homeViewModel);

    Function2 createDialog(FragmentActivity fragmentActivity, String str, boolean z);

    void onCancel();

    void showMessage(String str);
}
