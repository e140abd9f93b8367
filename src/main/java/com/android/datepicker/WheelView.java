/*
 * Draws a vertical picker with five items from a WheelAdapter, centred on currentItem, and moves
 * the selection as a drag covers whole item heights. setAdapter, setCyclic and setLabel store
 * state and redraw. setCurrentItem changes the selection for both callers and touch handling: it
 * wraps or rejects out-of-range indexes and notifies the registered listeners. The one exception
 * is the clamp in setAdapter, which notifies no one. Row height comes from TEXT_SIZE, so set
 * TEXT_SIZE before layout.
 */
package com.android.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示当前项及上下各两项，上下拖动一格换一项；cyclic 时首尾相接。
 * 当前项改变时通知 OnWheelChangedListener
 */
public class WheelView extends View {
	/**
	 * The centre item plus two above and two below; the draw loop runs offsets -2 to 2 from this
	 * value.
	 */
	private static final int VISIBLE_ITEMS = 5;
	/** 文字大小（像素），由使用者按屏幕设置 */
	public int TEXT_SIZE = 24;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private boolean cyclic = false;
	private String label;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float lastY;

	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		// Keeps the selection inside a shorter adapter without notifying listeners. An empty
		// adapter gives max(0, -1) = 0.
		if (adapter != null && currentItem >= adapter.getItemsCount()) {
			currentItem = Math.max(0, adapter.getItemsCount() - 1);
		}
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * 超出范围时：cyclic 则绕回，否则忽略
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Floor modulo, so negative indexes wrap too: with 10 items, -1 becomes 9 and 12
			// becomes 2.
			index = ((index % count) + count) % count;
		}
		// Listeners hear only real changes, and they get both the old and the new index.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	private int itemHeight() {
		// Twice the text size. For example, 24 gives rows 48 pixels tall and a requested height of
		// 240.
		return TEXT_SIZE * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		paint.setTextSize(TEXT_SIZE);
		paint.setTextAlign(Paint.Align.CENTER);
		int count = adapter.getItemsCount();
		float centerY = getHeight() / 2f;
		for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
			int index = currentItem + offset;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (offset == 0 && label != null) {
				text = text + label;
			}
			paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
			// The baseline moves down a third of the text size so the glyphs sit near each row's
			// middle.
			canvas.drawText(text, getWidth() / 2f, centerY + offset * itemHeight() + TEXT_SIZE / 3f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				// Keeps a scrolling parent from taking over the drag once it has started.
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			case MotionEvent.ACTION_MOVE:
				// 每拖过一项的高度换一项：向上拖为下一项
				int steps = (int) ((lastY - event.getY()) / itemHeight());
				// The cast truncates toward zero. With 48-pixel rows, a 100-pixel upward drag
				// gives 2 steps and a 30-pixel drag gives none.
				if (steps != 0) {
					setCurrentItem(currentItem + steps);
					// Only the distance used is consumed, so the 4 leftover pixels from the
					// example carry into the next move. The anchor moves even when a non-cyclic
					// wheel ignored the step.
					lastY -= steps * itemHeight();
				}
				return true;
		}
		// Up, cancel and any other action go to the default View handling.
		return super.onTouchEvent(event);
	}
}
