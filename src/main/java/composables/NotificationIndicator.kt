package composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.mibetro.hiigge.intl.R

/** The alarm icon drawn inline after a plan's name while its reminder is on. */
object NotificationIndicator {
    fun content(): @Composable (String) -> Unit = {
        Image(painter = painterResource(R.drawable.ic_pet_plan_alarm), contentDescription = null, modifier = Modifier.fillMaxSize())
    }
}
