/*
 * Builds a title bar from a fixed layout and configures it once in the constructor from Top_title
 * XML attributes: background, text color, bottom line, back icon, title text, and optional right
 * text and right icon. After construction, the setters only change the background or show and hide
 * the left icon, right text or right icon.
 */
package com.ap.astronomy.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ap.astronomy.R;

/**
 * 顶部的逻辑
 */
public class TopTitleBar extends LinearLayout {

    private FrameLayout frameLayout;
    private View line;
    private TextView title, tvRight;
    private ImageView rightImg, leftImg;
    private TextView rightTv;
    private int textColor;

    public TopTitleBar(Context context, AttributeSet attrs) {
        //生成对象会走这个方法
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.base_include_title, this, true);
        // Every attribute read below happens before the recycle call at the end, so that call must
        // stay last.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Top_title);
        //是否显示下面的Line
        boolean isShowLine = a.getBoolean(R.styleable.Top_title_top_show_line, true);
        //获取顶部标题布局
        frameLayout = findViewById(R.id.fl_top_bar);
        frameLayout.setBackgroundColor(a.getColor(R.styleable.Top_title_top_background, getResources().getColor(R.color.c_ff)));
        //获取顶部标题底部横线
        line = findViewById(R.id.line);
        //获取顶部标题文本
        title = findViewById(R.id.include_tv);
        //获取顶部右侧文本
        tvRight = findViewById(R.id.tv_right);

        // -1 as an ARGB int is opaque white, so a white text color leaves the layout's own colors
        // in place.
        textColor = a.getColor(R.styleable.Top_title_top_text_color, getResources().getColor(R.color.c_33));
        if (textColor != -1) {
            title.setTextColor(textColor);
            tvRight.setTextColor(textColor);
        }
        //判断是否显示底部Line
        if (!isShowLine) {
            line.setVisibility(GONE);
        }

        //判断是否显示左侧
        boolean isShowLeft = a.getBoolean(R.styleable.Top_title_top_show_left, true);
        leftImg = findViewById(R.id.tv_back);

        if (!isShowLeft) {
            leftImg.setVisibility(GONE);
        }
        // Without top_left_icon, the back arrow drawable is used.
        int leftRes = a.getResourceId(R.styleable.Top_title_top_left_icon, R.drawable.ic_arrow_back_black_24dp);
        leftImg.setImageResource(leftRes);
        String right = a.getString(R.styleable.Top_title_top_right_text);
        boolean isShowRight = a.getBoolean(R.styleable.Top_title_top_show_right, false);
        //获取顶部右侧按钮
        rightTv = findViewById(R.id.tv_right);


        // rightTv looks up the same tv_right view as tvRight, so the text color set above and this
        // visibility apply to one view. The right text shows only when top_show_right is true, and
        // that attribute defaults to false.
        if (isShowRight) {
            rightTv.setVisibility(VISIBLE);
            if (right != null) {
                rightTv.setText(right);
            }
        } else {
            rightTv.setVisibility(GONE);
        }

        String c = a.getString(R.styleable.Top_title_top_title);
        TextView top = findViewById(R.id.include_tv);
        if (c != null) {
            top.setText(c);
        }

        // -1 marks a missing top_right_icon. The icon is made visible only when a resource is
        // given; otherwise its layout visibility stays as it is.
        int rightRes = a.getResourceId(R.styleable.Top_title_top_right_icon, -1);
        rightImg = findViewById(R.id.img_right);
        if (rightRes != -1) {
            rightImg.setVisibility(VISIBLE);
            rightImg.setImageResource(rightRes);
        }
        a.recycle();
    }

    /**
     * 设置顶部标题背景色
     */
    public void setBg(int color) {
        frameLayout.setBackgroundColor(color);
    }

    /**
     * 设置左侧按钮是否显示或者隐藏
     */
    public void setLeftVisible(boolean isShow) {
        if (leftImg != null) {
            leftImg.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * 设置rightTv是否显示或者隐藏
     */
    public void setRightTvVisible(boolean isShow) {
        if (rightTv != null) {
            rightTv.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    /**
     * Toggles the right icon, not the right text, which setRightTvVisible handles.
     */
    public void setRightVisible(boolean isShow) {
        if (rightImg != null) {
            rightImg.setVisibility(isShow ? VISIBLE : GONE);
        }
    }
}
