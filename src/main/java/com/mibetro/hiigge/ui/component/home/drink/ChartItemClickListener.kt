/*
 * Adds nothing to BaseItemClickListener; DrinkWeekFragment hands an instance to its gesture
 * listener.
 */
package com.mibetro.hiigge.ui.component.home.drink

import app.chart.listener.BaseItemClickListener

internal class ChartItemClickListener : BaseItemClickListener()
