/*
 * Draws a pie wedge behind a TextView's text. onSizeChanged computes an arc rectangle inset from
 * the view bounds, and onDraw fills a wedge that starts at 12 o'clock and sweeps clockwise through
 * value degrees, then draws the text on top. With the two-argument constructor, the colors, angle
 * and inset come from XML attributes. The angle read there becomes defaultValue, which resetValue
 * restores.
 */
package com.pelrivio.wanalarm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelrivio.wanalarm.R2;

/**
 * 饼图块
 */
public class PieSlice extends TextView {

	enum Edge {
		LEFT, TOP, RIGHT, BOTTOM
	}

	int[] extras = new int[4];

	// 缺省的基本背景色
	int baseColor = Color.GRAY;

	// 缺省的表明经过或者所占比例的颜色
	int valueColor = Color.GREEN;

	int padding = 10;
	// 默认的表示一圈所占的比例
	float value = 45;

	RectF bounds;
	RectF arcBounds;

	/**
	 * 扇形的缩进值
	 */
	int inset = 4;
	int defaultValue;
	int borderWidth;
	/**
	 * 两个扇形之间的间隙
	 */
	int gap = 30;
	/**
	 * 绘制画笔
	 */
	private Paint fillPaint;
	private Paint sweepPaint;

	public PieSlice(Context context) {
		super(context);
		defaultValue = (int) value;
		initPaints();
	}

	public PieSlice(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R2.Styleable.PieSlice, 0, 0);
		baseColor = a.getColor(R2.Styleable.PieSlice_pieColor, baseColor);
		valueColor = a.getColor(R2.Styleable.PieSlice_pieSliceColor, valueColor);
		value = a.getFloat(R2.Styleable.PieSlice_pieSliceAngle, value);
		padding = a.getDimensionPixelSize(R2.Styleable.PieSlice_radius, padding);
		inset = a.getDimensionPixelSize(R2.Styleable.PieSlice_pieSliceMargin, inset);
		// Taken after the attributes are read, so resetValue returns to the XML angle rather than
		// the 45 degree default.
		defaultValue = (int) value;
		a.recycle();

		initPaints();
	}

	public void setValue(int newValue) {
		this.value = newValue;
		// postInvalidate lets this be called from a background thread; resetValue uses invalidate
		// and must run on the UI thread.
		postInvalidate();
	}

	public int getValue() {
		// The float angle is truncated toward zero, so 45.7 reads back as 45.
		return (int) this.value;
	}

	public void resetValue() {
		this.value = defaultValue;
		invalidate();
	}

	public void setDefaultValue(int defaultValue) {
		this.defaultValue = defaultValue;
	}

	/**
	 * 初始化绘制笔
	 */
	private void initPaints() {
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(baseColor);

		sweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		sweepPaint.setStyle(Paint.Style.FILL);
		sweepPaint.setColor(valueColor);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		bounds = new RectF(0, 0, w, h);
		// Shrinks the bounds by inset on every side; a 100 by 100 view with inset 4 gives an arc
		// box from (4,4) to (96,96).
		arcBounds = new RectF(0 + inset + bounds.left, 0 + inset + bounds.top, bounds.right - inset, bounds.bottom - inset);
	}

	/**
	 * 此处没有需要处理的逻辑
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 不进行边框，内边距的处理，不处理标准的Padding
		canvas.drawArc(arcBounds, 270, value, true, sweepPaint);
		super.onDraw(canvas);
	}
}
