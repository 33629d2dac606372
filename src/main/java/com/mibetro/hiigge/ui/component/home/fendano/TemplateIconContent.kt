/*
 * Chooses a template icon and draws it through the shared image composable: a bundled drawable for
 * custom templates, otherwise the template's download URL.
 */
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
 * Draws a 36dp circular, center-cropped icon for a template. Crop fills the circle without
 * leaving gaps.
 */
@Composable
fun TemplateIconContent(isCustomTemplate: Boolean, template: MutableState<FendaNoTemplate>) {
    // For a custom template, downloadUrl is ignored even when it is set.
    val iconModel = if (isCustomTemplate) R.drawable.ic_custom_pet_plan_template else template.value.downloadUrl
    val modifier = Modifier
        .size(36.dp)
        .clip(CircleShape)
    // This reads template.value, so assigning a new template recomposes the icon.
    image(
        modifier = modifier,
        model = iconModel,
        contentDescription = "",
        contentScale = ContentScale.Crop
    )
}
