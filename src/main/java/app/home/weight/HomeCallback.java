package app.home.weight;

import androidx.fragment.app.FragmentActivity;

import com.mibetro.hiigge.ui.component.home.HomeViewModel;

/**
 * Hooks a host supplies to the home screen for view-model binding, dialog creation, cancellation
 * and messages.
 */
public interface HomeCallback {
    void bindViewModel(HomeViewModel homeViewModel);

    /** The card's content: a {@code @Composable () -> Unit}, which Java can name only as an Object. */
    Object createDialog(FragmentActivity fragmentActivity, String petId, boolean isShowAi);

    void onCancel();

    void showMessage(String petId);
}
