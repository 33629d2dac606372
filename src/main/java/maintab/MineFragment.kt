/*
 * User and pet flows are collected from the view model and passed to MinePage, together with two
 * badge flags held in remembered state. Two effects subscribe to the app-wide event bus, one for
 * unread notifications and one for alerts, and each writes only its own flag. Taps route to the
 * add-pet screen or to the pet's info screen.
 */
package maintab

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.mibetro.hiigge.base.service.eventbus.core.EventBusCore
import com.mibetro.hiigge.base.service.eventbus.store.ApplicationScopeViewModelProvider
import com.mibetro.hiigge.base.ui.BaseComposeFragment
import com.mibetro.hiigge.base.utils.RouteNavigator
import com.mibetro.hiigge.data.model.event.AlertEvent
import com.mibetro.hiigge.data.model.event.HasUnreadNotificationEvent
import com.mibetro.hiigge.ui.component.mine.MineViewModel
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import mine.ui.MinePage
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The Mine tab: the account, its pets and the settings list; the badges follow the unread-message
 * and alert events that the main screen posts.
 */
class MineFragment : BaseComposeFragment() {

    private val viewModel by viewModel<MineViewModel>()

    @Composable
    override fun SetContent() {
        val userInfo by viewModel.userInfo.collectAsState()
        val pets by viewModel.petInfoList.collectAsState()
        val notifyBadge = remember { mutableStateOf(false) }
        val settingsBadge = remember { mutableStateOf(false) }
        // The effect is keyed on Unit, so the subscription is made once while the page stays
        // composed.
        LaunchedEffect(Unit) {
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .observeEvent(HasUnreadNotificationEvent::class.java.name, true) { event: HasUnreadNotificationEvent ->
                    notifyBadge.value = event.hasNotification
                }
        }
        LaunchedEffect(Unit) {
            // The settings badge shows only when an alert arrives while there is no unread
            // message. An alert that comes while notifyBadge is true leaves the badge hidden, and
            // it is not recomputed when the unread flag changes later.
            ApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .observeEvent(AlertEvent::class.java.name, true) { event: AlertEvent ->
                    settingsBadge.value = event.hasAlert && !notifyBadge.value
                }
        }
        MinePage(
            userInfo = userInfo,
            petState = pets,
            notifyBadge = notifyBadge.value,
            settingsBadge = settingsBadge.value,
            addPetClick = { RouteNavigator.navigate(context, "/app/home/pet_info/addpet") },
            petItemClick = { pet ->
                RouteNavigator.navigate(context, "/app/home/pet_info", Bundle().apply { putParcelable("key_param1", pet) })
            },
        )
    }
}
