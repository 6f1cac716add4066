/*
 * Draws a horizontal timeline bar: a default background, a filled block for each span in the list,
 * then the user's own span in a second color on top. Spans are fractions of the view width, so
 * 0.25 to 0.5 on a 400 px wide view fills x from 100 to 200 across the full height. Data arrives
 * through setData and setUserData, and each one stores its list and triggers a redraw.
 */
package com.ap.astronomy.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ap.astronomy.R;

import java.util.ArrayList;
import java.util.List;

public class ShowTelescopeTimeView extends View {


    private Paint mPaint;
    private Paint mUserPaint;
    /**
     * Each inner list is one span. Only elements 0 and 1 are read, as start and end fractions of
     * the width.
     */
    private List<List<Double>> list ;
    private List<Double> listUser ;


    public ShowTelescopeTimeView(Context context) {
        super(context);
        mPaint = new Paint();
        mUserPaint = new Paint();
        list = new ArrayList<>();
        listUser = new ArrayList<>();
        initPaint();
        initUserPaint();
    }

    public ShowTelescopeTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mUserPaint = new Paint();
        list = new ArrayList<>();
        listUser = new ArrayList<>();
        initPaint();
        initUserPaint();
    }

    /**
     * Null is ignored, so the previous spans stay drawn. The given list is stored by reference, so
     * later changes to it appear on the next redraw.
     */
    public void setData(List<List<Double>> got) {
        if (got != null) {
            list = got;
            this.invalidate();
        }
    }

    public void setUserData(List<Double> got) {
        if (got != null) {
            Log.e("TAG", "setUserData: >>222>");
            Log.e("TAG", "setUserData: >>111>");
            listUser = got;
            this.invalidate();
        }
    }

    /**
     * Any AT_MOST dimension, such as from wrap_content, falls back to 200 px. Exact sizes keep
     * what super.onMeasure measured.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取宽-测量规则的模式和大小
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //获取高-测量规则的模式和大小
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //宽高均为wrap_content时使用默认大小
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(200, 200);
        }
        //只有宽为wrap_content
        else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(200, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, 200);
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        mPaint.setColor(getResources().getColor(R.color.time_telescope_have));//画笔的颜色
        mPaint.setStyle(Paint.Style.FILL);//设置画笔的风格属性-填充
    }
    private void initUserPaint() {
        mUserPaint.setColor(getResources().getColor(R.color.time_telescope_yellow));//画笔的颜色
        mUserPaint.setStyle(Paint.Style.FILL);//设置画笔的风格属性-填充
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(getResources().getColor(R.color.time_telescope_default));

        // These spans are drawn before the user span, so where they overlap, the user's block
        // covers them.
        if (list != null && list.size() > 0) {
            Log.e("TAG", "onDraw: >>>111" + list.size() + ">>>>" + list);
            for (List<Double> listLine : list) {
                double start = listLine.get(0);
                double end = listLine.get(1);
                canvas.drawRect(new RectF((float) getWidth() * (float) start, 0f, (float) getWidth() * (float) end, getHeight()), mPaint);

            }
        }

        if (listUser != null && listUser.size() > 0) {
            Log.e("TAG", "onDraw: >>>111" + listUser.size() + ">>>>" + listUser);
            // Only the first two values are used, as one start and end fraction.
            double start = listUser.get(0);
            double end = listUser.get(1);
            canvas.drawRect(new RectF((float) getWidth() * (float) start, 0f, (float) getWidth() * (float) end, getHeight()), mUserPaint);
        }

    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
