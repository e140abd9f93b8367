/*
 * Lays out a list of text items, each a title, an optional num drawn in red, and content wrapped
 * character by character. Items with line set fill a row; any other item is paired with the item
 * after it, which is drawn at half the display width. addItem builds an Item, whose constructor
 * precomputes its wrapped height, then sums row heights into h for measureHeight. onDraw walks the
 * same pairing and moves the canvas down by the taller item of the previous row before each row.
 * Item writes the outer textH and textW fields, which each constructor and each draw overwrite.
 */
package com.android.xm.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public class WorkDetailView extends View {
	
	private ArrayList<Item> items = null ;
	
	/**
	 * Scratch values written by every Item constructor and draw call; they hold nothing between
	 * calls.
	 */
	private float textH = 0;
	private float textW = 0;
	
	/**
	 * Display size, used as the wrap limit and for measuring width.
	 */
	private int width = 0 ;
	private int height = 0 ;
	
	public WorkDetailView( Context context ) {
		super(context);
		items = new ArrayList<WorkDetailView.Item>();
		
		WindowManager wm = ( WindowManager ) getContext()
				.getSystemService( Context.WINDOW_SERVICE );
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
	}

	public WorkDetailView( Context context, AttributeSet attrs ) {
		super(context, attrs);
		items = new ArrayList<WorkDetailView.Item>();
		
		WindowManager wm = ( WindowManager ) getContext()
				.getSystemService( Context.WINDOW_SERVICE );
		width = wm.getDefaultDisplay().getWidth();
		height = wm.getDefaultDisplay().getHeight();
	}
	
	@Override protected void onDraw( Canvas canvas ) {
		super.onDraw( canvas );
		canvas.save();
		
		if( items.size() > 0 ){
			Item it  = items.get(0);
			canvas.translate(5, -it.getTextHeight()*2);
			
			// j is how many items the previous row held (1 or 2), so i - j >= 0 fails only for the
			// first row, which gets no downward shift.
			int j = 1 ;
			int h = 0 ;
			int h1 = 0 ;
			int h2 = 0 ;
			for (int i = 0; i < items.size(); i++) {
				
				Item item = items.get(i);
				h = 0 ;
				if( (i-j) >= 0){
					it = items.get( i - j );
					// The previous row's height is its taller item; translations accumulate, so
					// each row lands below the one before.
					h = Math.max(h1, h2);
					System.out.println( "h  = "  + h );
				}
				j = 1 ;
				// The row's left item height is always recorded, and h2 is cleared until a right
				// item sets it.
				h1 = item.getItemHeight();
				h2 = 0 ;
				System.out.println( "h1  = "  + h1 );
				canvas.translate( 0 , h);
				item.draw(canvas);
				
				
				// non-line items share a row: the next item is drawn in the right half
				if( !item.isLine() ){
					j = 2 ;
					i++ ;
					if(  i < items.size() ){
						
						canvas.translate( width/2, 0);
						it = items.get(i);
						
						h2 = it.getItemHeight();
						System.out.println( "h2  = "  + h2 );
						
						it.draw(canvas);
						// Undoes the half-width shift so the next row starts at the left edge.
						canvas.translate( -width/2, 0);
					}
				} 
			}
			
			canvas.restore();
		}
		
		
		
	}
	
	public void addItem(
			String title,
			String num,
			String content,
			boolean bold,
			boolean line,
			int size , int color , boolean bt) {
		
		
		Item item = new Item(title, num, content, bold, line, size,color,bt) ;
		
		items.add(item) ;
		
		int h = 0 ;
		// Mirrors onDraw's pairing; e.g. a non-line item of height 40 paired with one of 60, then
		// a line item of 30, gives 100 + 30 = 130.
		for (int i = 0; i < items.size(); i++) {
			item = items.get(i) ;
			int rowH = item.getItemHeight();
			if( !item.isLine() ){
				i++ ;
				if( i < items.size() ){
					rowH = Math.max( rowH, items.get(i).getItemHeight() );
				}
			} 
			h+=rowH;
		}
		// item is now the left item of the last row visited, so the example above ends with h =
		// 130 + 30 = 160.
		this.h = h + item.getItemHeight();
		// requestLayout makes measureHeight pick up the new h.
		requestLayout();
		invalidate();
	}
	
	
	public static int dip2px( Context context, float dipValue ) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to nearest: 7 dip at density 1.5 is 10.5 + 0.5,
		// giving 11.
		return ( int ) ( dipValue * scale + 0.5f );
	}

	public static int px2dip( Context context, float pxValue ) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in reverse: 11 px at density 1.5 is 7.33 + 0.5, truncated to 7.
		return ( int ) ( pxValue / scale + 0.5f );
	}
	
	@Override protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec ) {
		
		setMeasuredDimension( measureWidth(widthMeasureSpec), measureHeight( heightMeasureSpec ) );
		
	}
	int h = 0 ;
	
	protected int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		
		switch (specMode) {
		case MeasureSpec.AT_MOST:
			result = Math.min(width, specSize);
			break;
		case MeasureSpec.UNSPECIFIED:
			result = width;
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		return result;
	}

	protected int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		
		switch (specMode) {
		case MeasureSpec.AT_MOST:
			result = Math.min(h, specSize);
			break;
		case MeasureSpec.UNSPECIFIED:
			result = h;
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		}
		return result;
	}
	
	private class Item {
		/**
		 * color paints num in red; def_color paints title and content.
		 */
		private int color = 0 ;
		private int def_color = 0 ;
		private String num ="";
		private String title ="";
		private String content = "";
		
		private boolean line = false;
		private boolean bold = false;
		
		private Paint paint = null;
		
		
		private int size = 14 ;
		
		private int itemHeight = 0;
		
		
		/**
		 * Extra line spacing: half the text height when bt is set, otherwise -1.
		 */
		private float tmpH = -1;
		
		
		public Item( String title, String num, String content,
				boolean bold, boolean line, int size , int color , boolean bt) {
			paint = new Paint();
			paint.setAntiAlias( true );
			this.color = Color.RED ;
			System.out.println( "color " + color );
			// A color of -1 selects black.
			if( color != -1 ){
				def_color = color ;
			}else {
				def_color = Color.BLACK;
			}
			this.title = title;
			this.num = num ;
			this.content = content ;
			this.bold = bold ;
			this.line = line ;
			// Sizes are in dip and converted to pixels; zero or negative keeps the default of 14.
			if(size <= 0){
				this.size = dip2px(getContext(), this.size);
			}
			else{
				this.size= dip2px(getContext(), size) ;
			}
			
			paint.setTextSize( this.size );
			// endsWith is called on the fixed literal, so this matches whenever title is a suffix
			// of it, an empty title included.
			if("\u516c\u53f8\u5730\u5740\uff1a".endsWith( title )){
				paint.setFlags( Paint.UNDERLINE_TEXT_FLAG );
				paint.setAntiAlias( true );
			}
			
			Paint.FontMetrics fn = paint.getFontMetrics() ;
			textH = (fn.bottom + fn.top);
			
			if(bt){
				tmpH = textH/2 ;
			}else{
				tmpH = -1 ;
			}
			
			// count wrapped lines to work out the item height
			float[] breath = new float[ num.length() + content.length() ];
			int count = paint.getTextWidths( num + content, 0, num.length() + content.length(), breath );
			
			paint.setColor( def_color );
			textW = paint.measureText( title );
			
			int j = 0;
			System.out.println( "title = " + title );
			for (int i = 0; i < count ; i++ ) {
				
				System.out.println( "size = " + (textW + breath[i]));
				
				// Wrap limit: full width minus two character widths for line items, half width
				// minus one for paired items.
				if ( ( textW + breath[i] ) > ( line ? width - breath[i] * 2
						: width / 2 - breath[i] ) ) {
					textW = paint.measureText( title );
					System.out.println( "kk " + content);
					j++;
				}
				textW += breath[i];
			}
			// The wrap count plus two gives the line multiplier; e.g. one wrap gives j = 3 and a
			// height of 3 * -(textH) + 6, with tmpH added to textH when bt is set.
			j+=2;
			this.itemHeight =(int)(((int)(j * -(bt ? textH + tmpH : textH)))) + 6;
		}
		
		
		public float getTextHeight() {
			// Restores this item's text size on its paint before reading metrics.
			paint.setTextSize( size );
			Paint.FontMetrics fn = paint.getFontMetrics() ;
			
			return fn.bottom + fn.top;
		}
		
		
		public int getItemHeight() {
			return itemHeight;
		}
		
		public boolean isLine() {
			return line;
		}
		
		public void draw( Canvas canvas ) {
			
			// Colour and typeface are set on every call because drawing num changes the colour.
			paint.setColor( def_color );
			if ( bold )
				paint.setTypeface( Typeface.DEFAULT_BOLD );
			else
				paint.setTypeface( Typeface.DEFAULT );
			
			paint.setTextSize( size );
			
			
			Paint.FontMetrics fn = paint.getFontMetrics() ;
			// The line step here is 5 pixels different from the constructor's value.
			textH = (fn.bottom + fn.top) - 5 ;
			
			textW = paint.measureText( title );
			
			
			// Title baseline sits at the canvas origin; num follows it, and content continues
			// after num.
			canvas.drawText( title, 0, 0,
					paint );
			
			
			if ( num.length() > 0 ) {
				paint.setColor( color );
				canvas.drawText( num, textW, 0, paint );
				textW += paint.measureText( num );
			}
			 Rect rect = new Rect();
			 float[] breath = new float[ content.length() ];
			int count = paint.getTextWidths( content, 0, content.length(), breath );
			
			int size = (int)paint.measureText( content, 0, content.length() );
			
			
			
			paint.setColor( def_color );
			
			
			// draw the content character by character, wrapping at the available width
			int j = 0;
			// Same wrap rule as the constructor; each wrapped line restarts at the title's width.
			for (int i = 0; i < count; i++) {
				if ( ( textW + breath[i] ) > ( line ? width - breath[i] * 2
						: width / 2 - breath[i] ) ) {
					
					textW = paint.measureText( title );
					j++;
				}
				
				// Line j is offset vertically by j times -(tmpH + textH).
				canvas.drawText( content.substring( i, i+1 ), textW, j * -( tmpH + textH ),
						paint );
				textW += breath[i];
			}
			
		}
	}
	
}
