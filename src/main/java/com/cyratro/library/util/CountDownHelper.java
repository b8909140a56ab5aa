/*
 * Shows a countdown in a TextView. start disables the view and runs the timer. Each tick writes
 * the seconds left and notifies the optional listener. When the timer finishes, the view is
 * enabled again and shows the send_verify text.
 */
package com.cyratro.library.util;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.cyratro.library.R;

public class CountDownHelper {

    private TextView textView;
    private CountDownTimer timer;
    private TickListener listener;

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public interface TickListener {

        void onTick2(long second);

    }

    /**
     * @param second        倒计时总秒数
     * @param intervalSecod 间隔秒数
     */
    public CountDownHelper(final TextView textView, final int second, final int intervalSecod) {
        this.textView = textView;
        timer = new CountDownTimer(second * 1000, intervalSecod * 1000 - 10) {

            // The timer fires every step minus 10 ms, and the +15 compensates for ticks that
            // arrive slightly early. For example, 58995 ms left gives (58995 + 15) / 1000 = 59,
            // where plain division would show 58.
            @Override
            public void onTick(long millisUntilFinished) {
                // millisUntilFinished-15/1000自动舍弃小数位，所以加15
                long secondsLeft = (millisUntilFinished + 15) / 1000;

                //让时间显示出来
                textView.setText(secondsLeft + "s");
                if (listener  != null) {
                    listener.onTick2(secondsLeft);
                }


            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText(R.string.send_verify);
            }
        };
    }


    /**
     * cancel does not run onFinish, so after release the view stays disabled and keeps its last
     * count.
     */
    public void release() {
        listener = null;

        if (timer != null) {
            timer.cancel();
        }
    }

    public void start() {
        textView.setEnabled(false);
        timer.start();
    }

}
