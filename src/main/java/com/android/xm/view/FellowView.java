/*
 * Draws a pie chart of FellowData entries, each slice's sweep being its count's share of the
 * total, starting at 240 degrees and labelled with its city name. setFellowData stores the list
 * and total that both onDraw and the touch code read, and until it is called neither draws nor
 * reacts. A touch is turned into a clockwise canvas angle around the pie's centre, and sliceIndex
 * maps that angle back to a slice using the same proportions onDraw drew with. A release on the
 * same slice as the press opens ForumActivity for that entry.
 */
package com.android.xm.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.xm.controller.ForumActivity;
import com.android.xm.model.data.BaseData;
import com.android.xm.model.data.FellowData;

import java.util.ArrayList;

@SuppressLint({ "DrawAllocation", "ClickableViewAccessibility" })
public class FellowView extends View {
	private RectF mRectF = null;
	private float mCircleR = 250;
	private float mOffestR = 20;
	private ArrayList<FellowData> mFellowData = null;
	private float mAllCount = 0;
	private float mTextHeight = 0;
	private Paint mPaint = null;
	public FellowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		WindowManager wm = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Integer division happens first: a 1080-pixel display gives 1080/6 = 180, then 720, then
		// 360, so the diameter is two thirds of the display width.
		this.mCircleR = width / 6 * 4 / 2;
		
		mPaint = new Paint() ;
		// Square bounds inset by mOffestR, so the centre sits at mCircleR + mOffestR on both axes;
		// the touch code relies on this.
		this.mRectF = new RectF(this.mOffestR, this.mOffestR,
				this.mCircleR * 2 + this.mOffestR, this.mCircleR * 2
						+ this.mOffestR);
		
		mPaint.setAntiAlias(true) ;
		mPaint.setTextSize(24) ;
		Paint.FontMetrics fn = mPaint.getFontMetrics() ;
		mTextHeight = (fn.bottom + fn.top) - 10 ;
	}

	private Context mContext = null ;
	
	// The total is recomputed from the given list on every call.
	public void setFellowData(final ArrayList<FellowData> listData) {
		this.mFellowData = listData;
		mAllCount = 0;
		for (FellowData fd : mFellowData) {
			mAllCount += fd.getCount();
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(measureWidth(widthMeasureSpec),
				measureWidth(heightMeasureSpec));
	}

	protected int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
		case MeasureSpec.AT_MOST:
			// Requests the full diameter plus a margin of mOffestR on each side.
			result = Math.min((int) (mCircleR + mOffestR) * 2, specSize);
			break;
		case MeasureSpec.UNSPECIFIED:
			result = (int) (mCircleR + mOffestR) * 2;
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		return result;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float offest = 240;
		if(mFellowData != null){
			for (BaseData bd : mFellowData) {
				FellowData fd = (FellowData) bd;
				// E.g. counts 1 and 3 give sweeps 90 and 270: the first slice covers 240 to 330,
				// the second runs from 330 round to 240.
				float sweep = (float) fd.getCount() / mAllCount * 360;
				
				mPaint.setColor(fd.getColor());
				canvas.drawArc(mRectF,  offest, sweep, true, mPaint);
				offest += sweep;
				
				
				
				// label sits at the middle angle of the slice
				float r = (offest-(sweep/2));
				
				int row = 0;
				// Labels whose slice middle lies beyond 180 degrees stay at row 0; the others are
				// shifted by mTextHeight.
				if(r > 180){
					row = 0;
				}else {
					row = 1;
				}
				// Canvas angles run clockwise from the +x axis with y down, so the cosine (y here)
				// is the horizontal offset and the sine (x) the vertical one, at two thirds of the
				// radius.
				float x = (float) Math.sin(r * (Math.PI/180)) * (this.mCircleR/3*2) ;
				float y = (float) Math.cos(r * (Math.PI/180)) * (this.mCircleR/3*2) ;
				mPaint.setTypeface(Typeface.DEFAULT_BOLD);
				mPaint.setColor(Color.WHITE);
				mPaint.setTextSize(30);
				float len = mPaint.measureText(fd.getCityName());
				canvas.drawText(fd.getCityName(), (float)(mCircleR+mOffestR+y-len/2),
						(float)(mCircleR+mOffestR+x - (mTextHeight * row) - 5), 
						mPaint);
			}
		}
		
	}
	private int downIndex = -1 ;

	// Maps a canvas angle to the slice drawn there, using the same start and shares as onDraw.
	private int sliceIndex(double angle) {
		// Normalises the angle to 0..360 measured from the 240-degree start, e.g. 300 becomes 60,
		// which lies in a first slice ending at 90.
		double rel = ((angle - 240) % 360 + 360) % 360;
		float end = 0;
		for (int i = 0; i < mFellowData.size(); i++) {
			end += (float) mFellowData.get(i).getCount() / mAllCount * 360;
			if (rel < end) {
				return i;
			}
		}
		// Reached only when rounding leaves rel at or past the last slice boundary.
		return mFellowData.size() - 1;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX() ;
		float y = event.getY() ;
		
		if(mFellowData == null || mFellowData.isEmpty()){
			// Touches are consumed even when there is nothing to hit.
			return true ;
		}
		
		double mAngle = 0;
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			 // atan of the offsets from the centre gives -90..90 degrees; the quadrant branches
			 // and the final 360 - mAngle turn it into the clockwise canvas angle onDraw uses,
			 // e.g. a point below-right at 30 degrees ends as 30 and one above-right ends as 330.
			 mAngle = Math.atan(((((mRectF.bottom-mRectF.top)/2)+mOffestR-y)) / ((((mRectF.right-mRectF.left)/2)+mOffestR-x))) * (180/Math.PI);
		     
		     
		     if(x>(((mRectF.bottom-mRectF.top)/2)+mOffestR)){
		      if(mAngle>0){
		       mAngle =  270 + (90-mAngle);
		      }else{
		       mAngle=-mAngle;
		      }
		     }else{
		      if(mAngle>0){
		       mAngle =  90 + (90-mAngle);
		      }else{
		       mAngle =  180 - mAngle;
		      }
		     }
		     mAngle=360.00 - mAngle;
		     
		     // Slice is picked by the drawn proportional angles from the same start offset.
		     int index =  sliceIndex(mAngle);
			// open the forum only when released on the same slice it was pressed on
			if(index == downIndex && downIndex < mFellowData.size()){
				Intent intent = new Intent(mContext,ForumActivity.class);
				intent.putExtra("title", "\u8001\u4e61\u4f1a-"+
						mFellowData.get(downIndex).getCityName());
				// The url path carries the entry id as fid; the same id is also passed on its own.
				intent.putExtra("url", 
						"get_content/?fid="
						+mFellowData.get(downIndex).getId());
				
				intent.putExtra("id", 
						mFellowData.get(downIndex).getId());
				mContext.startActivity(intent) ;
			}
			
			break;
		case MotionEvent.ACTION_DOWN:
			 // Same angle computation as on release.
			 mAngle = Math.atan(((((mRectF.bottom-mRectF.top)/2)+mOffestR-y)) / ((((mRectF.right-mRectF.left)/2)+mOffestR-x))) * (180/Math.PI);
		     
		     
		     if(x>(((mRectF.bottom-mRectF.top)/2)+mOffestR)){
		      if(mAngle>0){
		       mAngle =  270 + (90-mAngle);
		      }else{
		       mAngle=-mAngle;
		      }
		     }else{
		      if(mAngle>0){
		       mAngle =  90 + (90-mAngle);
		      }else{
		       mAngle =  180 - mAngle;
		      }
		     }
		     mAngle=360.00 - mAngle;
			
			downIndex =  sliceIndex(mAngle);
			break;
		}
		return true ;
	}
	
	
}
