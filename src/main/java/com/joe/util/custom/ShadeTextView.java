/*
 * Animates the text with a white-to-accent gradient that slides horizontally, giving a shimmering
 * highlight. onSizeChanged builds the gradient across the measured width and creates the matrix,
 * and onDraw shifts the gradient through that matrix and asks for another frame 30 ms later, so
 * the animation starts only after the view has a size.
 */
package com.joe.util.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.joe.util.R;

/**
 * 闪动的渐变字体颜色
 */
public class ShadeTextView extends AppCompatTextView {
    private LinearGradient mGradient;
    private int mTranslate;//当前渐变的平移距离
    private Matrix matrix;
    private Context mContext;

    /**
     * The two-argument constructor is the one layout inflation calls; the context is kept for
     * resolving theme attributes in getAttr.
     */
    public ShadeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        init();
    }

    /**
     * Runs on every size change, so the gradient always spans the current width; the REPEAT tile
     * mode lets the shifted pattern keep covering the text.
     */
    private void init() {
        Paint mPaint = getPaint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mGradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, Color.WHITE /*所有文字的颜色*/, getAttr(R.attr.colorAccent)/*高光文字颜色*/, Shader.TileMode.REPEAT);
        mPaint.setShader(mGradient);
        matrix = new Matrix();

    }

    /**
     * 获取应用主题中的颜色，需要注意的就是毕竟获取到的是int，所以要注意显示
     */
    public int getAttr(int id) {
        TypedValue primaryValue = new TypedValue();
        mContext.getTheme().resolveAttribute(id, primaryValue, true);
        return primaryValue.data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // matrix stays null until the first onSizeChanged, so no animation frames are scheduled
        // before layout.
        if (matrix != null) {
            // The step is width/50 in integer math: a 500 px view moves 10 px a frame and resets
            // to -500 once past 1000; a view narrower than 50 px gets a step of 0 and stays still.
            mTranslate += getMeasuredWidth() / 50;
            if (mTranslate > (getMeasuredWidth() * 2)) {
                mTranslate = -getMeasuredWidth();
            }
            matrix.setTranslate(mTranslate, 0);
            mGradient.setLocalMatrix(matrix);
            // Each draw schedules the next, forming a loop that runs as long as the view keeps
            // drawing.
            postInvalidateDelayed(30);
        }
    }
}
