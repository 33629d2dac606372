// PENDING (not compiled): belongs in src/test/java/.../fendano/CarePlanJobsTest.kt, with that class's helpers.
// Open fault: after "Start date" in the edit form (a CustomComposeDialog) is tapped, timePickVisible is set
// (ListItemKt no longer swallows the tap in a toast), yet no WheelDatePickDialog/BottomSheetDialog window is
// shown (ShadowDialog lists only FendaNoTemplateDialog and CustomComposeDialog), so "Confirm" is not found.
    @Test
    fun createFromTemplateWithRepeatAndReminder() {
        val a = open(FendaNoListActivity::class.java, "key_param1" to pet, "key_param3" to true)
        // the template dialog lists the recommended templates; picking one opens the edit form
        val rv = recycler(roots(a).last())!!
        val bath = (0 until rv.childCount).map { rv.getChildAt(it) }.first { "Bath" in StartApp.texts(it) }
        bath.performClick()
        StartApp.settle(2)
        click(a, a.getString(R.string.pet_plan_start_time))
        click(a, a.getString(R.string.confirm))
        click(a, a.getString(R.string.open_app_notification))
        click(a, a.getString(R.string.pet_plan_save))
        StartApp.settle(3)
        assertTrue("Bath" in text(a))
        // the reminder (two days ahead of today's plan) is due at once: WorkManager runs NotificationWorker
        val nm = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        repeat(50) { if (shadowOf(nm).allNotifications.isEmpty()) StartApp.settle(1) }
        val n = shadowOf(nm).allNotifications.single()
        assertEquals("Bath", shadowOf(n).contentTitle)
    }


// Passed on s3-fix before `git merge main` at 11:46 UTC; after the merge the first screen no longer shows
// today's plan "Walk" (line `assertTrue("Walk" in text(a))`): not yet looked into.
    @Test
    fun plansOfADayAndOnTheCalendar() {
        seed("Walk", 2, today)
        seed("Vet", 1, today.plusWeeks(1))
        val a = open(FendaNoListActivity::class.java, "key_param1" to pet)
        assertTrue("Walk" in text(a))
        assertFalse("Vet" in text(a))
        // next week on the calendar: the vet day carries a marker; picking it lists both plans
        a.onFling(MotionEvent.obtain(0, 0, 0, 300f, 0f, 0), MotionEvent.obtain(0, 0, 1, 100f, 0f, 0), -1000f, 0f)
        StartApp.settle(2)
        val grid = a.gridView
        val day = a.dateAdapter.days.indexOfFirst { it.toString() == today.plusWeeks(1).toString() }
        val cell = grid.adapter.getView(day, null, grid)
        assertNotNull(cell.findViewById<TextView>(R.id.tv_circle).background)
        grid.performItemClick(cell, day, day.toLong())
        StartApp.settle(3)
        // the picked day's plans; the rows past the first lie below Robolectric's 470px-high screen
        assertTrue("Walk" in text(a))
        assertEquals(listOf("Walk", "Vet"), (a.viewModel.fendaNoFlow.value.isSuccess as List<*>).map { (it as FendaNo).planName })
    }

