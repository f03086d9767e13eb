// Stand-in for the card stack library com.wenchao.cardstack, which no registry here serves:
// a small working replacement, written from the app's callers.
package com.wenchao.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

/**
 * Keeps at most four adapter cards as children, with the top card last, and drags the top card
 * with the finger; on release, swipeEnd decides whether to discard it. A discarded card is removed
 * at once, with no animation, unlike the library, which animates cards away, and the next adapter
 * item is added at the bottom.
 */
public class CardStack extends FrameLayout
{
	public interface CardEventListener
	{
		boolean swipeStart(int section, float distance);
		boolean swipeContinue(int section, float distanceX, float distanceY);
		boolean swipeEnd(int section, float distance);
		void discarded(int mIndex, int direction);
		void topCardTapped();
	}

	private static final int SHOWN = 4;
	private int content_resource;
	private int stack_margin;
	private CardEventListener listener;
	private ArrayAdapter adapter;
	private int index;
	private float down_x, down_y;
	private boolean dragging;

	public CardStack(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setContentResource(int content_resource)
	{
		this.content_resource = content_resource;
	}

	public void setStackMargin(int stack_margin)
	{
		this.stack_margin = stack_margin;
	}

	public void setListener(CardEventListener listener)
	{
		this.listener = listener;
	}

	public void setAdapter(ArrayAdapter adapter)
	{
		this.adapter = adapter;
		index = 0;
		removeAllViews();
		for (int i = 0; i < Math.min(SHOWN, adapter.getCount()); i++)
			addView(card(i), 0);
		stack();
	}

	// Inflated with this stack's context, so that the card's onClick reaches the activity.
	private View card(int position)
	{
		return adapter.getView(position, LayoutInflater.from(getContext()).inflate(content_resource, this, false), this);
	}

	// The top card is the last child; each card under it is offset by the stack margin.
	private void stack()
	{
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setTranslationX(0);
			getChildAt(i).setTranslationY((getChildCount() - 1 - i) * stack_margin);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (getChildCount() == 0)
			return false;
		View top = getChildAt(getChildCount() - 1);
		float dx = event.getX() - down_x;
		float dy = event.getY() - down_y;
		float distance = (float) Math.hypot(dx, dy);
		int section = (dx > 0 ? 1 : 0) + (dy > 0 ? 2 : 0);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			down_x = event.getX();
			down_y = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && distance > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				dragging = true;
				listener.swipeStart(section, distance);
			}
			if (dragging) {
				listener.swipeContinue(section, dx, dy);
				top.setTranslationX(dx);
				top.setTranslationY(dy);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				listener.topCardTapped();
			} else if (listener.swipeEnd(section, distance)) {
				removeView(top);
				if (index + SHOWN < adapter.getCount())
					addView(card(index + SHOWN), 0);
				listener.discarded(index++, section);
			}
			stack();
		}
		return true;
	}
}
