package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the crop view library, which no registry here serves: an ImageView that turns the
 * photo and crops the largest centred area of the chosen ratio. The frame is not dragged.
 */
public class CropImageView extends ImageView {

    public enum CropMode { RATIO_FIT_IMAGE, RATIO_1_1, RATIO_4_3, RATIO_3_4, RATIO_16_9, RATIO_9_16, RATIO_FREE }

    public enum RotateDegrees { ROTATE_90D }

    /** Width and height of each CropMode, in its order; 0 takes the whole photo. */
    private static final int[][] RATIOS = {{0, 0}, {1, 1}, {4, 3}, {3, 4}, {16, 9}, {9, 16}, {0, 0}};

    private Bitmap bitmap;
    private CropMode cropMode = CropMode.RATIO_1_1;
    private int frameColor;
    private int handleColor;
    private int guideColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFrameColor(int color) {
        frameColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        handleColor = color;
        invalidate();
    }

    public void setGuideColor(int color) {
        guideColor = color;
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
    }

    public void rotateImage(RotateDegrees degrees) {
        Matrix matrix = new Matrix();
        // Always turns 90 degrees and ignores the argument, where the library turns by the given
        // RotateDegrees; 200x100 becomes 100x200.
        matrix.postRotate(90);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedBitmap() {
        Rect frame = getFrame();
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    /** The frame in the photo's pixels. */
    private Rect getFrame() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] ratio = RATIOS[cropMode.ordinal()];
        if (ratio[0] > 0) {
            if (width * ratio[1] > height * ratio[0]) {
                width = height * ratio[0] / ratio[1];
            } else {
                height = width * ratio[1] / ratio[0];
            }
        }
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF frame = new RectF(getFrame());
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(guideColor);
        for (int i = 1; i < 3; i++) {
            float x = frame.left + frame.width() * i / 3;
            float y = frame.top + frame.height() * i / 3;
            canvas.drawLine(x, frame.top, x, frame.bottom, paint);
            canvas.drawLine(frame.left, y, frame.right, y, paint);
        }
        paint.setColor(frameColor);
        canvas.drawRect(frame, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(handleColor);
        for (float x : new float[] {frame.left, frame.right}) {
            for (float y : new float[] {frame.top, frame.bottom}) {
                canvas.drawCircle(x, y, 8, paint);
            }
        }
    }
}
