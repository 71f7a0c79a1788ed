package com.talvedor.findmacau.store.activity;

import java.util.TimerTask;

class DismissDateDialogTask extends TimerTask {
    /**
     * Holds the activity strongly until the timer fires, one second after scheduling.
     */
    final HotelListActivity activity;

    DismissDateDialogTask(HotelListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHotelDateChooseDialog.dismiss();
    }
}
