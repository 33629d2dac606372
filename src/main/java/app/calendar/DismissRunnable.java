/*
 * Runnable that dismisses the given CalendarDialog, posted with a delay when the dialog's title is
 * tapped.
 */
package app.calendar;

class DismissRunnable implements Runnable {
    final CalendarDialog dialog;

    DismissRunnable(CalendarDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
