package com.tallavel.camera.measure.altimeter.DB;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v4.content.ContextCompat;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The noise chart: keeps the readings as points and draws them as a line scaled to the ranges of
 * setChartSettings, the x range scrolling with the newest point.
 */
public class GaugeView extends View {

    private final List<PointF> points = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String title = "";

    private double xRange = 100;

    private double yMax = 100;

    private int axesColor;

    private int lineColor;

    public GaugeView(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The line colour is given as a colour resource, the others as colours; the three titles are
     * not drawn.
     */
    public void setChartSettings(double xRange, double yMax, String xTitle, String yTitle, String chartTitle,
                                 int axesColor, int labelsColor, int lineColorRes, int pointColor) {
        this.xRange = xRange;
        this.yMax = yMax;
        this.axesColor = axesColor;
        this.lineColor = ContextCompat.getColor(getContext(), lineColorRes);
    }

    public GaugeView createChartView() {
        return this;
    }

    public void addPoint(int x, float y) {
        points.add(new PointF(x, y));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        paint.setColor(axesColor);
        canvas.drawLine(0, height, width, height, paint);
        canvas.drawText(title, 0, paint.getTextSize(), paint);
        if (points.isEmpty()) {
            return;
        }
        float xStart = (float) Math.max(0, points.get(points.size() - 1).x - xRange);
        paint.setColor(lineColor);
        PointF last = null;
        for (PointF point : points) {
            if (point.x < xStart) {
                continue;
            }
            float x = (float) ((point.x - xStart) / xRange * width);
            float y = (float) (height - Math.max(0, point.y) / yMax * height);
            if (last != null) {
                canvas.drawLine(last.x, last.y, x, y, paint);
            }
            last = new PointF(x, y);
        }
    }
}
