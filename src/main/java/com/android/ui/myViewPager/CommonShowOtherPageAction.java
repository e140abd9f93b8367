/*
 * Moves a pager forward by one page after a fixed delay, wrapping to the first page after the
 * last. autoShow schedules a single task on a background Timer. The task updates the shared index
 * now and posts to a Handler, which moves the pager and, if requested, refreshes the page
 * indicator on the Handler's thread. viewPager, pageShow and size are inherited from the
 * superclass.
 */
package com.android.ui.myViewPager;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class CommonShowOtherPageAction extends ShowOtherPageAction {

    private Timer timer;
    /**
     * Delay in milliseconds before the next page is shown.
     */
    private long time = 4000;
    private boolean right = true;
    private int now;
    private TimerTask task;
    private boolean showWhitePage;

    @Override
    public void autoShow(int position, boolean show) {
        now = position;
        showWhitePage = show;
        if (timer == null) {
            timer = new Timer();
        }
        if (task != null) {
            task.cancel();
        }
        // Creates a new task each time, because a TimerTask that has been scheduled or cancelled
        // cannot be scheduled again.
        task = new TimerTask() {
            @Override
            public void run() {
                now++;
                // Example: with size 3 and position 2, now becomes 3, which equals size, so it
                // wraps to 0.
                if (now == size) {
                    now = 0;
                }
                handler.sendEmptyMessage(now);
            }
        };
        // Runs once; moving forward again needs another autoShow call.
        timer.schedule(task, time);
    }

    /**
     * Created without a Looper argument, so it binds to the thread that constructs this object.
     * The page change then runs on that thread rather than on the Timer's.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reads the field now rather than msg.what; both hold the same index at the moment the
            // message is sent.
            viewPager.setCurrentItem(now);
            if (showWhitePage) {
                pageShow.show(now);
            }
        }
    };

    @Override
    protected void stopAutoShow() {
        if (task != null) {
            task.cancel();
        }
    }
}
