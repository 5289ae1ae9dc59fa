/*
 * An image view whose width can be changed by dragging its left or right edge. The width is held
 * within the screen width plus a shadow margin and above a minimum inner width. On ACTION_DOWN,
 * onTouchEvent records the view's bounds and the raw touch position, and sorts the touch point
 * into a zone with getTouchZone. Each ACTION_MOVE applies the raw x change to the left or right
 * bound, then replaces the layout params with RelativeLayout params built from those bounds.
 * Vertical movement is tracked but never changes the height.
 */
package com.tallavel.camera.measure.altimeter.views;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 封装支持拖动缩放的View
 */
public class DragScaleView extends AppCompatImageView {
    /**
     * Raw screen coordinates of the previous touch event; each move takes its change from them and
     * then overwrites them, so each change is relative to the last event, not to the press.
     */
    protected int lastRawX, lastRawY;
    protected Paint paint = new Paint();
    protected int screenHeight;
    protected int screenWidth;
    // 四周阴影的宽度
    private int margin = 20;

    /**
     * Working copy of the view's bounds in parent coordinates, taken on down, edited by the resize
     * methods and turned back into layout params.
     */
    private int left, right, top, bottom;
    /**
     * Zone code taken on down and kept for the whole gesture.
     */
    private int touchZone;

    public DragScaleView(Context context) {
        super(context);
        initScreenSize();
    }

    public DragScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize();
    }

    public DragScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize();
    }

    /**
     * 获取屏幕的宽高
     */
    protected void initScreenSize() {
        // The height loses the shadow margin at top and bottom, while the width is the full
        // display width.
        screenHeight = getResources().getDisplayMetrics().heightPixels - margin * 2;
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * touch事件，拖动左右边缘时改变View的宽度
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录下当前View的左右上下边界坐标
                left = getLeft();
                right = getRight();
                top = getTop();
                bottom = getBottom();
                lastRawY = (int) event.getRawY();
                lastRawX = (int) event.getRawX();
                // getX/getY are view-local, which is what getTouchZone compares against its 40 px
                // bands.
                touchZone = getTouchZone((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                int newX = (int) event.getRawX();
                int newY = (int) event.getRawY();
                // Example: previous raw x 300 and new raw x 310 give x = 10.
                int x = newX - lastRawX;
                int y = newY - lastRawY;
                lastRawX = newX;
                lastRawY = newY;
                // The top (21), bottom (23) and center (25) zones fall to default, so the bounds
                // stay put and the same params are applied again.
                switch (touchZone) {
                    // 拖动左边不做Y轴的高度变化
                    case 17: // 左上
                    case 19: // 左下
                    case 22: // 左
                        resizeLeft(x);
                        break;
                    // 拖动右边不做Y轴的高度变化
                    case 18: // 右上
                    case 20: // 右下
                    case 24: // 右
                        resizeRight(x);
                        break;
                    default:
                        break;
                }
                // The margins place the view's top-left corner at (left, top) only when its parent
                // is a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(right - left, bottom - top);
                layoutParams.setMargins(left, top, 0, 0);
                setLayoutParams(layoutParams);
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    // 向右拖动时一侧坐标的改变
    private void resizeRight(int x) {
        right += x;
        // With margin 20 and screenWidth 1080, right is capped at 1100, so the right shadow may
        // sit off-screen.
        if (right > screenWidth + margin) {
            right = screenWidth + margin;
        }
        // 去掉阴影后宽度至少200
        if (right - left - 2 * margin < 200) {
            // The minimum is applied after the screen clamp, so it wins if both conflict; with
            // left 100, right becomes at least 100 + 40 + 200 = 340.
            right = left + margin * 2 + 200;
        }
    }

    // 向左拖动时一侧坐标的改变
    private void resizeLeft(int x) {
        left += x;
        // Left stops at -20, letting the left shadow go off-screen.
        if (left < -margin) {
            left = -margin;
        }
        if (right - left - 2 * margin < 200) {
            // With right 700, left can be at most 700 - 40 - 200 = 460.
            left = right - margin * 2 - 200;
        }
    }

    /*
     * 返回手势操作区域，方便为不同的手势操作区域设置不同的操作
     * 四个顶点为17-20，左、上、右、下边为22、21、24、23，中心为25
     * */
    protected int getTouchZone(int x, int y) {
        // These locals shadow the fields; right - left and bottom - top are the view's width and
        // height, so x and y are tested in view-local coordinates.
        int left = getLeft();
        int right = getRight();
        int bottom = getBottom();
        int top = getTop();
        // Corners are checked before edges, so they win where two 40 px bands overlap; for a 400
        // px wide view, x 380 and y 10 give 400 - 380 = 20 < 40, so 18.
        if (x < 40 && y < 40) {
            return 17; // 左上
        }
        if (y < 40 && (right - left - x) < 40) {
            return 18; // 右上
        }
        if (x < 40 && (bottom - top - y) < 40) {
            return 19; // 左下
        }
        if ((right - left - x) < 40 && (bottom - top - y) < 40) {
            return 20; // 右下
        }
        if (x < 40) {
            return 22; // 左
        }
        if (y < 40) {
            return 21; // 上
        }
        if ((right - left - x) < 40) {
            return 24; // 右
        }
        if ((bottom - top - y) < 40) {
            return 23; // 下
        }
        return 25; // 中心
    }

    public int getCutWidth() {
        // Inner width without the shadow on both sides; a 340 px view gives 300.
        return getWidth() - margin * 2;
    }

    public int getCutHeight() {
        return getHeight() - margin * 2;
    }
}
