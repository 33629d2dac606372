package com.mibetro.hiigge.ui.component.home.fendano

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.mibetro.hiigge.base.ui.widget.compose.image
import com.mibetro.hiigge.data.model.FendaNoTemplate
import com.mibetro.hiigge.intl.R

/**
 * Shows a 36dp icon clipped to a circle. Crop fills the circle without leaving gaps.
 */
@Composable
fun TemplateIconContent(isDefault: Boolean, template: MutableState<FendaNoTemplate>) {
    val modifier = Modifier
        .size(36.dp)
        .clip(CircleShape)
    image(
        modifier = modifier,
        model = if (isDefault) R.drawable.ic_custom_pet_plan_template else template.value.downloadUrl,
        contentDescription = "",
        contentScale = ContentScale.Crop
    )
}
