// Replacement for beautifylib's DrawMosaicView: shows an image fitted to the view; finger
// strokes paint the mosaic bitmap onto it.
package com.yyx.beautifylib.view.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DrawMosaicView extends View {
    private final Matrix matrix = new Matrix();
    private final Matrix inverse = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap result;
    private Canvas resultCanvas;
    private int brushWidth = 30;
    private MosaicUtil.MosaicType type = MosaicUtil.MosaicType.MOSAIC;
    private float lastX;
    private float lastY;
    private boolean moved;

    public DrawMosaicView(Context context) {
        this(context, null);
    }

    public DrawMosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        brush.setStyle(Paint.Style.STROKE);
        brush.setStrokeCap(Paint.Cap.ROUND);
        brush.setStrokeJoin(Paint.Join.ROUND);
    }

    // The image being edited: a mutable ARGB_8888 copy becomes the working result.
    public void setMosaicBackgroundResource(Bitmap bg) {
        result = bg == null ? null : bg.copy(Bitmap.Config.ARGB_8888, true);
        resultCanvas = result == null ? null : new Canvas(result);
        updateMatrix();
        invalidate();
    }

    // What the strokes reveal; expected to be the same size as the background.
    public void setMosaicResource(Bitmap mosaic) {
        brush.setShader(mosaic == null ? null : new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    // Brush width in view pixels.
    public void setMosaicBrushWidth(int width) {
        brushWidth = width;
    }

    public void setMosaicType(MosaicUtil.MosaicType type) {
        this.type = type;
    }

    public Bitmap getMosaicBitmap() {
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    // Fits the bitmap into the view, centred, and keeps the inverse for touch mapping.
    private void updateMatrix() {
        matrix.reset();
        if (result != null && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, result.getWidth(), result.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (result != null) {
            canvas.drawBitmap(result, matrix, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (resultCanvas == null || brush.getShader() == null) {
            return true;
        }
        float[] pt = {event.getX(), event.getY()};
        inverse.mapPoints(pt);
        brush.setStrokeWidth(inverse.mapRadius(brushWidth));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                resultCanvas.drawLine(lastX, lastY, pt[0], pt[1], brush);
                moved = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (moved) {
                    resultCanvas.drawLine(lastX, lastY, pt[0], pt[1], brush);
                } else {
                    resultCanvas.drawPoint(pt[0], pt[1], brush);
                }
                invalidate();
                break;
            default:
                return true;
        }
        lastX = pt[0];
        lastY = pt[1];
        return true;
    }
}
