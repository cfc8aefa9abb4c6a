/*
 * Draws freehand strokes with one shared Paint, replaying every StrokeHolder in pathList on each
 * onDraw with that stroke's own color and width. A touch down starts a new StrokeHolder from the
 * saved "_stroke_width" and "_color" preferences. Each move extends its path with a quadratic
 * curve and adds the stroke to pathList on its first move, so a tap without movement leaves no
 * stroke. getPathList and setPathList hand over the list object itself, so changes made through
 * either side are shared.
 */
package com.example.myapplication;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui2.AppUtils;

import app.banner.AppContextWrapper;
import app.banner.Dimens;
import app.banner.StrokeHolder;

/**
 * Freehand drawing view. Each StrokeHolder keeps its path, its color and its stroke width.
 */
public class DrawingView extends View {
    /**
     * Reused for every stroke, with round joins and caps; color and width are set per stroke
     * before drawing.
     */
    public final Paint paint;
    public StrokeHolder currentStroke;
    public List pathList = new ArrayList();
    /**
     * Previous touch point, used as the control point of the next curve segment.
     */
    public PointF point;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public List<StrokeHolder> getPathList() {
        return this.pathList;
    }

    public void setPathList(List<StrokeHolder> list) {
        this.pathList = list;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes draw in list order, so later strokes cover earlier ones.
        Iterator it = this.pathList.iterator();

        while(it.hasNext()) {
            StrokeHolder stroke = (StrokeHolder)it.next();
            this.paint.setColor(stroke.color);
            this.paint.setStrokeWidth(stroke.strokeWidth);
            canvas.drawPath(stroke.path, this.paint);
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Every action other than ACTION_DOWN and ACTION_MOVE is consumed without change.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                // Each segment ends at the midpoint of the last and current points; e.g. last
                // (10,10) and current (20,30) give control (10,10) and end (15,20), which smooths
                // corners.
                this.currentStroke.path.quadTo(this.point.x, this.point.y, (event.getX() + this.point.x) / 2.0F, (event.getY() + this.point.y) / 2.0F);
                this.paint.setColor(this.currentStroke.color);
                this.paint.setStrokeWidth(this.currentStroke.strokeWidth);
                this.invalidate();
                // The contains check keeps later moves from adding the same stroke again.
                if (!this.pathList.contains(this.currentStroke)) {
                    this.pathList.add(this.currentStroke);
                }

                this.point = new PointF(event.getX(), event.getY());
            }

            return true;
        } else {
            Path path = new Path();
            this.currentStroke = new StrokeHolder();
            StrokeHolder stroke = this.currentStroke;
            // Stroke width from the saved percentage, on top of the base width
            stroke.strokeWidth = (int)(AppUtils.getPreferences(AppContextWrapper.instance).getInt("_stroke_width", 1) * Dimens.margin * 1.0F / 100.0F + Dimens.gap);
            stroke.color = Color.parseColor(AppUtils.getPreferences(AppContextWrapper.instance).getString("_color", "#FF1D37"));
            stroke.path = path;
            float xPos = event.getX();
            float yPos = event.getY();
            this.point = new PointF(xPos, yPos);
            path.moveTo(xPos, yPos);
            return true;
        }
    }
}
