/*
 * Shows one image over the game as a floating button that the user can drag, then settles it
 * against the left or right side. The static instance tracks the single button on screen. The
 * UI-thread wrappers post showImage and removeImage to the activity. While a drag is under way,
 * touch handling keeps the view inside its parent. When the finger lifts away from an edge the
 * view animates to the nearer side, and a touch released while resting at an edge calls the script
 * callback on the GL thread.
 */
package com.teldalix.main;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

@SuppressLint("AppCompatCustomView")
public class FloatImageView extends ImageView {
    private static FloatImageView instance;
    /**
     * Raw screen coordinates of the previous touch event, used to compute each move's delta.
     */
    private int lastTouchX;
    private int lastTouchY;

    /**
     * Parent size captured on ACTION_DOWN. It stays 0 until the first press, and moves are ignored
     * while it is 0.
     */
    private int screenWidth, screenHeight;
    private ViewGroup parentView;
    /**
     * True once a move with a nonzero distance has happened since the last ACTION_DOWN.
     */
    private boolean dragging;

    public FloatImageView(Context context) {
        super(context);
    }

    public static void showImageOnUiThread(final String path, final int x, final int y, final int w, final int h) {
        DeviceHelper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showImage(path, x, y, w, h);
            }
        });
    }

    public static void removeOnUiThread() {
        DeviceHelper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeImage();
            }
        });
    }

    private static void showImage(String imagePath, float x, float y, float w, float h) {
        if (instance != null) {
            removeOnUiThread();
        }
        Drawable drawable = loadDrawable(imagePath);
        if (drawable == null) {
            return;
        }
        Activity context = DeviceHelper.activity;

        RelativeLayout viewGroup = new RelativeLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FloatImageView imageView = new FloatImageView(context);
        // Width and height are given in dp and scaled by density, e.g. w=60 at density 2.0 gives
        // 120 px. x and y are applied unscaled as pixel offsets.
        float scale = context.getResources().getDisplayMetrics().density;
        int width = (int) (w * scale);
        int height = (int) (h * scale);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = 0;
        imageView.setClickable(true);

        imageView.setImageDrawable(drawable);
        viewGroup.addView(imageView, layoutParams);
        context.addContentView(viewGroup, lp);
        imageView.setX(x);
        imageView.setY(y);
        instance = imageView;
    }

    public static void removeImage() {
        if (instance != null) {
            ((ViewGroup) instance.getParent()).removeView(instance);
            instance = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = false;
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchX = x;
                lastTouchY = y;
                if (getParent() != null) {
                    parentView = (ViewGroup) getParent();
                    screenHeight = parentView.getHeight();
                    screenWidth = parentView.getWidth();
                }
                break;
            // A tap with no movement leaves dragging false, so a view at an edge fires the
            // callback. After a drag, dragging is still true here, so the view snaps even if it
            // already touches an edge.
            case MotionEvent.ACTION_UP:
                if (!isAtEdge()) {
                    setPressed(false);
                    snapToEdge(x);
                } else {
                    JsEvaluator.evalOnGlThread("ts.floatButton.callback()");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (screenHeight <= 0 || screenWidth <= 0) {
                    dragging = false;
                    break;
                }
                dragging = true;
                int differX = x - lastTouchX;
                int differY = y - lastTouchY;
                int distance = (int) Math.sqrt(differX * differX + differY * differY);
                if (distance == 0) {
                    dragging = false;
                    break;
                }
                float newX = getX() + differX;
                float newY = getY() + differY;
                // Clamps into the parent. For example, with parent width 1080, view width 120,
                // current x 1000 and differX 50, newX of 1050 exceeds 960 and becomes 960.
                if (newX < 0) {
                    newX = 0;
                } else if (newX > screenWidth - getWidth()) {
                    newX = screenWidth - getWidth();
                }
                if (newY < 0) {
                    newY = 0;
                } else if (newY + getHeight() > screenHeight) {
                    newY = screenHeight - getHeight();
                }
                setX(newX);
                setY(newY);
                lastTouchX = x;
                lastTouchY = y;
                break;
        }
        // Away from an edge the event is consumed here. At an edge it goes to ImageView's own
        // handling, which the clickable flag enables.
        handled = !isAtEdge();
        if (!handled) {
            handled = super.onTouchEvent(ev);
        }
        return handled;
    }

    // Animates the view to the nearer horizontal edge of the parent.
    private void snapToEdge(int x) {
        // x is the raw touch position compared with half the parent width, e.g. 700 of 1080 is at
        // least 540 and goes right. Both branches take 500 ms with deceleration.
        if (x >= (screenWidth / 2)) {
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(screenWidth - getWidth() - getX())
                    .start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
        }
    }

    // True when not dragging and resting against the left or right edge.
    private boolean isAtEdge() {
        // The comparison uses exact float equality, so only positions that are exactly 0 or
        // exactly the parent width minus the view width count as an edge.
        return !dragging && (getX() == 0 || getX() == screenWidth - getWidth());
    }

    /**
     * Opens the path as a file if it exists, and otherwise as an asset with the same path. Returns
     * null when neither opens. The stream is closed after decoding.
     */
    public static Drawable loadDrawable(String imageFile) {
        InputStream stream = null;
        File file = new File(imageFile);
        try {
            if (file.exists()) {
                stream = new FileInputStream(file);
            } else {
                stream = DeviceHelper.activity.getAssets().open(imageFile);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (stream == null) {
            return null;
        }

        Drawable drawable = Drawable.createFromStream(stream, null);
        try {
            stream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return drawable;
    }
}
