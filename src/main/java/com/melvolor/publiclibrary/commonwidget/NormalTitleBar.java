/*
 * A title bar view that inflates its own layout and offers setters for text, color, images,
 * visibility and click listeners. These cover a back control, a title, a right text and two right
 * icons, plus a red dot. Each child is looked up once in the constructor and kept in a field, so
 * the setters only forward to those views. The two shorter constructors chain to the
 * three-argument one, which does all the setup.
 */
package com.melvolor.publiclibrary.commonwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvolor.publiclibrary.R;

/**
 * 通用标题栏：左边返回（tv_back，可带左标题和左右小图），中间标题，
 * 右边文字（tv_right）或两个图标（image_right、image_right2），右图标上的消息红点。
 * 监听设在这些子View上，调用处按v.getId()区分。
 */
public class NormalTitleBar extends RelativeLayout {

    private TextView tvBack;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView imageRight;
    private ImageView imageRight2;
    private View vSpot;

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true adds the layout's views under this RelativeLayout, so the findViewById
        // calls below search it.
        LayoutInflater.from(context).inflate(R.layout.bar_normal, this, true);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title_bar);
        tvRight = (TextView) findViewById(R.id.tv_right);
        imageRight = (ImageView) findViewById(R.id.image_right);
        imageRight2 = (ImageView) findViewById(R.id.image_right2);
        vSpot = findViewById(R.id.v_spot_bar);
        // 红点：红色小圆
        GradientDrawable spot = new GradientDrawable();
        spot.setShape(GradientDrawable.OVAL);
        spot.setColor(Color.RED);
        vSpot.setBackground(spot);
        // A background set through the attrs passed to super is kept; the default color applies
        // only when none is set.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_5780FF));
        }
    }

    /*中间标题*/
    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    /*左边文字（写在返回控件上）*/
    public void setLeftTitle(String text) {
        tvBack.setText(text);
    }

    public void setLeftTitleColor(int color) {
        tvBack.setTextColor(color);
    }

    /*返回控件文字左边的图片，一般是返回箭头*/
    public void setLeftImagLeftSrc(int resId) {
        Drawable[] drawables = tvBack.getCompoundDrawables();
        // Compound drawables are ordered left, top, right, bottom; this replaces the left image,
        // keeps the right one at index 2 and clears top and bottom.
        tvBack.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getContext(), resId), null, drawables[2], null);
    }

    /*返回控件文字右边的图片*/
    public void setLeftImagRightSrc(Context context, int resId) {
        Drawable[] drawables = tvBack.getCompoundDrawables();
        // Same order: the left image at index 0 is kept and only the right one changes. Unlike the
        // left variant, which uses getContext(), it takes its own Context.
        tvBack.setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, ContextCompat.getDrawable(context, resId), null);
    }

    public void setBackVisibility(boolean visible) {
        // GONE frees the control's width in the layout, unlike INVISIBLE.
        tvBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /*左边文字控件（即返回控件）是否显示*/
    public void setTvLeftVisiable(boolean visible) {
        // Same effect as setBackVisibility, on the same view.
        tvBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnBackListener(OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    public void setBackGroundColor(int color) {
        // Replaces the default color applied in the constructor.
        setBackgroundColor(color);
    }

    /*右边文字*/
    public void setRightTitle(String text) {
        tvRight.setText(text);
    }

    public void setRightTitleVisibility(boolean visible) {
        tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightTitleColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setOnRightTextListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /*右边图标*/
    public void setRightImagSrc(int resId) {
        imageRight.setImageResource(resId);
    }

    public void setRightImagVisibility(boolean visible) {
        imageRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnRightImagListener(OnClickListener listener) {
        imageRight.setOnClickListener(listener);
    }

    /*右边第二个图标（在第一个左边）*/
    public void setRight2ImagSrc(int resId) {
        imageRight2.setImageResource(resId);
    }

    public void setRight2ImagVisibility(boolean visible) {
        imageRight2.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnRight2ImagListener(OnClickListener listener) {
        imageRight2.setOnClickListener(listener);
    }

    /*右边图标上的消息红点*/
    public void setVisibilitySpot(boolean visible) {
        vSpot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
