/*
 * A started service that adds one 48dp ImageView of the app icon to the WindowManager as an
 * overlay window. onStartCommand checks the overlay permission from API level M and adds the ball
 * only once, however many start requests arrive; onDestroy removes it. A touch listener moves the
 * window with the finger. On release after a drag it snaps the ball to the nearer side; a plain
 * tap launches the app.
 */
package com.talvedor.findmacau.widget.float_ball;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Shows a floating ball over other apps (intent type "float_ball", or "dialog" for the reminder
 * after the data-flow warning). The ball can be dragged, snaps to the side edge and opens the
 * app when tapped. Without the overlay permission nothing is shown and the service stops.
 */
public class CustomFloatingViewService extends Service {

    private WindowManager mWindowManager;
    private View mFloatView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            stopSelf();
            // START_NOT_STICKY means the system does not recreate the service after killing it, so
            // the ball returns only with a new start request.
            return START_NOT_STICKY;
        }
        if (mFloatView == null) {
            showFloatBall();
        }
        return START_NOT_STICKY;
    }

    private void showFloatBall() {
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (mWindowManager == null) {
            stopSelf();
            return;
        }
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        // API level O and later require TYPE_APPLICATION_OVERLAY, and older releases use
        // TYPE_PHONE. FLAG_NOT_FOCUSABLE leaves key input to the window underneath.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With TOP|START gravity, x and y are offsets from the top-left corner, so the ball starts
        // at the left edge a third of the way down (y 800 on a 2400 px tall screen).
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        params.y = getResources().getDisplayMetrics().heightPixels / 3;

        ImageView ball = new ImageView(this);
        ball.setImageDrawable(getApplicationInfo().loadIcon(getPackageManager()));
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#CCFFFFFF"));
        ball.setBackground(background);
        int padding = size / 6;
        ball.setPadding(padding, padding, padding, padding);
        ball.setOnTouchListener(new View.OnTouchListener() {
            private int startX;
            private int startY;
            private float downRawX;
            private float downRawY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Offsets are measured from where the window and the finger were at the
                        // down event, in raw screen pixels, so moving the window under the finger
                        // does not skew them.
                        startX = params.x;
                        startY = params.y;
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        moved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) (event.getRawX() - downRawX);
                        int dy = (int) (event.getRawY() - downRawY);
                        // Moving more than 10 px on either axis marks a drag, and the mark stays
                        // until the next down even if the finger comes back.
                        if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                            moved = true;
                        }
                        params.x = startX + dx;
                        params.y = startY + dy;
                        mWindowManager.updateViewLayout(v, params);
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (moved) {
                            int screenWidth = getResources().getDisplayMetrics().widthPixels;
                            // Snaps by the ball's centre. On a 1080 px screen with a 144 px ball,
                            // x 400 puts the centre at 472, left of 540, so x becomes 0; x 500
                            // gives 572, so x becomes 936.
                            params.x = params.x + v.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - v.getWidth();
                            mWindowManager.updateViewLayout(v, params);
                        } else {
                            openApp();
                        }
                        return true;
                }
                return false;
            }
        });
        mFloatView = ball;
        mWindowManager.addView(ball, params);
    }

    private void openApp() {
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            // NEW_TASK is required when an activity is started from a service context.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(launch);
        }
    }

    @Override
    public void onDestroy() {
        if (mWindowManager != null && mFloatView != null) {
            mWindowManager.removeView(mFloatView);
        }
        mFloatView = null;
        super.onDestroy();
    }
}
