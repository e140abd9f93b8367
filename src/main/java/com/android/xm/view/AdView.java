/*
 * Shows a horizontal strip of ad bitmaps, one display width per ad, and slides it one panel at a
 * time. The committed offset move_x plus the in-progress offset tmpxx place the strip. While left
 * or right is set, onDraw advances tmpxx by step each frame; when a panel is finished it folds
 * tmpxx into move_x and moves urlIndex. Those flags come from two places: a drag released in
 * onTouchEvent, and MyThread, which every five seconds picks a direction that bounces between the
 * strip's ends. A short tap opens the current ad's link in XMWebActivity; setData or attaching
 * starts the thread, and detaching stops it.
 */
package com.android.xm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.xm.controller.XMWebActivity;
import com.android.xm.model.data.AdData;

import java.util.ArrayList;

@SuppressLint({ "ClickableViewAccessibility", "DrawAllocation" }) public class AdView extends View
{
	private Context mContext = null;
	// Committed strip offset, kept at a whole multiple of -width: 0 shows the first ad and
	// -(n-1)*width the last, e.g. -2160 for three ads at width 1080.
	private float move_x = 0;
	private float tmp_x = 0;
	private Paint mPaint = null;
	// urlIndex is the ad currently shown and is the one a tap opens; onDraw changes it when a
	// slide completes.
	private int urlIndex = 0 , showIndex = 0;
	private ArrayList<AdData> listBit = null;
	// Auto-scroll direction for MyThread: true while heading toward the last ad.
	private boolean qian = false;
	
	// slide animation direction
	private boolean left = false ;
	private boolean right = false ;
	
	
	private int width = 0;
	private int height = 200 ;
	
	// slide step in pixels per frame
	private int step = 10;
	
	private byte state = 1 ;
	// Offset of the slide in progress, added to move_x while drawing and reset to zero once a
	// panel is done.
	int tmpxx = 0 ;
	private boolean running = false ;
	private MyThread mThread = null;
	
	private boolean updata = false ;
	
	
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.mPaint = new Paint() ;
		
		WindowManager wm = (WindowManager) getContext()
			.getSystemService(Context.WINDOW_SERVICE);
		// Panels are sized to the display width, not to the view's measured width.
		width = wm.getDefaultDisplay().getWidth();
	}
	private float dx ;
	private float dy ;
	
	@Override public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		
		// With no ads the view declines the gesture.
		if(listBit == null || listBit.size() == 0)
			return false;
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dx = x ;
			dy = y ;
			tmp_x = 0 ;
			tmpxx = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			tmp_x = x - dx ;
			break;
		case MotionEvent.ACTION_UP:
			// a short drag counts as a click on the current ad
			if ( Math.abs(dx - x) <= 10) {
				
				System.out.println(urlIndex);
				
				if(
						urlIndex >= 0 && 
						urlIndex <  listBit.size()
						){
					System.out.println(listBit.get(urlIndex).getLink());
					try {
						if(listBit.get(urlIndex).getLink().length()>0){
							Intent intent=new Intent(mContext,XMWebActivity.class);
							intent.putExtra("title", "\u8be6\u60c5");
							intent.putExtra("tolink", listBit.get(urlIndex).getLink());
							mContext.startActivity(intent);
						}
						
					} catch (Exception e) {
					}
				}
			}
			else {
				
				// A drag only starts a slide if a panel exists in that direction: rightward not
				// from the first ad, leftward not from the last.
				if(tmp_x > 0 && move_x != 0){
					right = true ;
					left = false;
					
				}else if(tmp_x < 0 && move_x != -(listBit.size()-1)*width){
					left = true;
					right = false ;
				}
			}
			
			break;
		}
		invalidate();
		
		return true;
	}
	@Override protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(listBit == null || listBit.size() == 0){
			return;
		}
		
		canvas.translate(tmpxx+move_x, 0);
		
		for( int i = 0;i < listBit.size() ; i++ )
		{
			canvas.drawBitmap(
					listBit.get(i).getBit(), 
					new Rect(0, 0, listBit.get(i).getBit().getWidth(), listBit.get(i).getBit().getHeight()), 
					new Rect(i*width, 0, (1+i)*width, height), mPaint);
		}
		
		if(right){
			tmpxx += step;
			// Clamping to exactly width keeps move_x a whole multiple of width, which the equality
			// checks in onTouchEvent and MyThread need; e.g. width 1080 with step 10 reaches 1090
			// after 109 frames and is clamped back.
			if( tmpxx > width ){
				tmpxx =  width ;
				move_x += tmpxx; 
				tmpxx = 0 ;
				right = false ;
				urlIndex--;
			}
			invalidate();
		}
		if(left){
			tmpxx -= step;
			if( tmpxx < -width){
				
				urlIndex++;
				
				tmpxx = - width ;
				move_x += tmpxx; 
				tmpxx = 0 ;
				left = false ;
			}
			invalidate();
		}
		
	}
	
	
	public void setData(
			ArrayList<AdData> list ) {
		updata = true ;
		state = 1;
		showIndex = 0 ;
		qian = true ;
		listBit = list;
		height =  200;
		
		// Only the first call starts the thread; later calls swap the list and redraw.
		if(!running){
			running = true ;
			mThread = new MyThread();
			mThread.start() ;
		}
		invalidate();
	}
	
	@Override protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts auto-scroll after reattaching, but only once data has been set.
		if(listBit != null && !running){
			running = true ;
			mThread = new MyThread();
			mThread.start() ;
		}
	}
	
	@Override protected void onDetachedFromWindow() {
		running = false ;
		if(mThread != null){
			// Clearing mThread also ends the old thread's loop, which checks mThread == this.
			mThread.interrupt();
			mThread = null;
		}
		super.onDetachedFromWindow();
	}
	
	
	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both dimensions use the same helper, so an unconstrained width also falls back to height
		// (200).
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureWidth(heightMeasureSpec));
	}
	
	protected int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		
		switch (specMode) {
		case MeasureSpec.AT_MOST:
			result = Math.min(height, specSize);
			break;
		case MeasureSpec.UNSPECIFIED:
			result = height;
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		return result;
	}
// Runs until running is cleared when the view detaches; it only sets flags and posts a redraw,
// leaving movement to onDraw on the UI thread.
public class MyThread extends Thread
	{
		@Override public void run() {
			// The loop ends once the view detaches or a newer thread replaces this one.
			while ( running && mThread == this )
			{
				try {
					Thread.sleep(5000);
					
					if(listBit.size() < 2){
						continue;
					}
					
					// reverse direction at either end of the strip
					if(qian){
						if(move_x == -(listBit.size() - 1)*width){
							qian = false ;
						}
					}else if(move_x == 0){
						qian = true ;
					}
					
					// At the first ad, or while heading toward the end, slide left; otherwise
					// slide right.
					if(move_x == 0 || qian == true){
						left = true;
						right = false ;
					}else{
						
						if(move_x == -(listBit.size() -1 )*width||qian == false){
							right = true;
							left = false ;
						}
						
					}
					
					postInvalidate();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
}
