/*
 * Dismisses the given CalendarDialog when run; onTodayClicked posts it with a delay.
 */
package widget;

class DismissRunnable implements Runnable {
    final CalendarDialog dialog;

    DismissRunnable(CalendarDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.dismiss();
    }
}
