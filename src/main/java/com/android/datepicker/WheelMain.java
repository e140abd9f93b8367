/*
 * Builds a date and time picker from five wheel views found in a supplied layout. The year, month
 * and day wheels are bounded by a configurable start and end date, and any wheel whose initial
 * value is -1 is hidden. initDateTimePicker must run first: it looks up the wheels, installs
 * numeric adapters for the initial year and month, and attaches listeners that rebuild the month
 * and day ranges whenever the year or month wheel changes. The offsets SET_START_MONTH and
 * SET_START_DAY are kept in step with each rebuilt adapter, so getTime can turn wheel positions
 * back into a formatted date string.
 */
package com.android.datepicker;

import android.view.View;

import com.android.xm.R;

import java.util.Arrays;
import java.util.List;

public class WheelMain {

	/**
	 * Layout holding the wheels. It must be set, through the constructor or setView, before
	 * initDateTimePicker, which calls findViewById on it.
	 */
	private View view;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hours;
	private WheelView wv_mins;
	/**
	 * Read only when initDateTimePicker sizes the text, so assign it before that call; left at 0,
	 * the text size comes out as 0.
	 */
	public int screenheight;
	/**
	 * Set by initDateTimePicker from the -1 sentinels; getTime appends a field only when its flag
	 * is true.
	 */
	private boolean hasMonth = true;
	private boolean hasDay = true;
	private boolean hasHours = true;
	private boolean hasMinute = true;
	/**
	 * Bounds of the selectable range. The setters only store them, so change them before
	 * initDateTimePicker; the listeners also read these fields afresh on every wheel change.
	 */
	private int START_YEAR = 1900;
	private int START_MONTH = 1;
	private int START_DAY = 1;
	private int END_YEAR = 2100;
	private int END_MONTH = 12;
	private int END_DAY = 31;
	
	private int START_YEAR_DEFAULT = 1900;
	private int START_MONTH_DEFAULT = 1;
	private int START_DAY_DEFAULT = 1;
	private int END_YEAR_DEFAULT = 2100;
	private int END_MONTH_DEFAULT = 12;
	private int END_DAY_DEFAULT = 31;
	
	/**
	 * Value of the first item on the current month and day adapters. Wheel positions are offsets
	 * from these, so each branch that installs a new month or day adapter resets them to its lower
	 * bound, and getTime adds them back.
	 */
	private int SET_START_MONTH = 1;
	private int SET_START_DAY = 1;

	public WheelMain() {
		super();
	}

	public WheelMain(View view) {

		this.view = view;
		setView(view);

	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}

	public int getSTART_YEAR() {
		return START_YEAR;
	}

	public void setSTART_YEAR(int sTART_YEAR) {
		START_YEAR = sTART_YEAR;
	}

	public int getEND_YEAR() {
		return END_YEAR;
	}

	public void setEND_YEAR(int eND_YEAR) {
		END_YEAR = eND_YEAR;
	}

	public int getSTART_MONTH() {
		return START_MONTH;
	}

	public void setSTART_MONTH(int sTART_MONTH) {
		START_MONTH = sTART_MONTH;
	}

	public int getEND_MONTH() {
		return END_MONTH;
	}

	public void setEND_MONTH(int eND_MONTH) {
		END_MONTH = eND_MONTH;
	}
	

	public int getEndDay() {
		return END_DAY;
	}

	
	public void setEndDay(int endDay) {
		END_DAY = endDay;
	}
	public int getStartDay() {
		return START_DAY;
	}

	
	public void setStartDay(int startDay) {
		START_DAY = startDay;
	}
	
	
	/**
	 * Passes 0 rather than -1 for hour and minute, so both wheels are shown and start at 00:00.
	 */
	public void initDateTimePicker(int year, int month, int day) {
		initDateTimePicker(year, month, day, 0, 0);
	}
	
	/**
	 * Needs the wheels created by initDateTimePicker. The year is placed as an offset from
	 * START_YEAR, month and day as offsets from 1, and hour and minute are used unchanged as
	 * positions.
	 */
	public void setDateTimePicker(int year,int month,int day,int h,int m){
		
		wv_year.setCurrentItem(year-START_YEAR);
		wv_month.setCurrentItem(month-1);
		wv_day.setCurrentItem(day-1);
		wv_hours.setCurrentItem(h);
		wv_mins.setCurrentItem(m);
		
	}
	/**
	 * Configures every wheel for the given initial values; -1 for month, day, hour or minute hides
	 * that wheel. Hour and minute get fixed 0–23 and 0–59 adapters, while month and day depend on
	 * the bounds.
	 */
	public void initDateTimePicker(int year, int month, int day, int h, int m) {

		// Months with 31 and with 30 days, held as strings so String.valueOf(month) can be looked
		// up; a month in neither list is treated as February.
		String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
		String months_little[] = { "4", "6", "9", "11" };

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		
		
		// 年
		wv_year = (WheelView) view.findViewById(R.id.year);
		NumericWheelAdapter numericWheelAdapter_year = new NumericWheelAdapter(START_YEAR,
				END_YEAR);
		wv_year.setAdapter(numericWheelAdapter_year);// 设置"年"的显示数据
		wv_year.setCyclic(true);// 可循环滚动
		wv_year.setLabel("年");// 添加文字
		// The position is the offset from START_YEAR, e.g. year 2024 with START_YEAR 1900 gives
		// position 124.
		wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据
		
		// 月
		wv_month = (WheelView) view.findViewById(R.id.month);
	
		
		
		if(month==-1){
			hasMonth=false;
			wv_month.setVisibility(View.GONE);
		}else{
			hasMonth=true;
			wv_month.setVisibility(View.VISIBLE);
		}
		
		NumericWheelAdapter numericWheelAdapter_month;
		int start_month;
		int end_month;
		// Months narrow only in the edge years. E.g. with START_YEAR 2000 and START_MONTH 5, the
		// year 2000 gives months 5 to 12 and SET_START_MONTH 5, so month 7 lands at position 2; a
		// year strictly between the bounds gets 1 to 12.
		if (END_YEAR == START_YEAR) {
			start_month = START_MONTH;
			end_month = END_MONTH;
			SET_START_MONTH = START_MONTH;
		} else {
			if (year == START_YEAR) {
				start_month = START_MONTH;
				end_month = 12;

				SET_START_MONTH = START_MONTH;
			} else if (year == END_YEAR) {
				end_month = END_MONTH;
				start_month = 1;

				SET_START_MONTH = 1;
			} else {
				end_month = 12;
				start_month = 1;

				SET_START_MONTH = 1;
			}
		}
		numericWheelAdapter_month = new NumericWheelAdapter(start_month,
				end_month);
		wv_month.setAdapter(numericWheelAdapter_month);
		wv_month.setCyclic(true);
		wv_month.setLabel("月");
		wv_month.setCurrentItem(month - start_month);

		// 日
		wv_day = (WheelView) view.findViewById(R.id.day);
		
		if(day==-1){
			hasDay=false;
			wv_day.setVisibility(View.GONE);
		}else{
			hasDay=true;
			wv_day.setVisibility(View.VISIBLE);
		}
		
		NumericWheelAdapter numericWheelAdapter_day;
		int start_day;
		int end_day;
		// 判断大小月及是否闰年,用来确定"日"的数据
		if ((START_YEAR == END_YEAR) && (START_MONTH == END_MONTH)) {
			end_day = END_DAY;
			start_day = START_DAY;

			SET_START_DAY = START_DAY;
		} else {
			// The first month of the range starts at START_DAY and runs to that month's full
			// length; the last month runs from 1 to END_DAY.
			if (year == START_YEAR && month == START_MONTH) {
				start_day = START_DAY;
				
				SET_START_DAY = START_DAY;
				if (list_big.contains(String.valueOf(month))) {
					end_day = 31;
				} else if (list_little.contains(String.valueOf(month)))
					end_day = 30;
				else if (((year % 4 == 0) && (year % 100 != 0))
						|| (year % 400 == 0))
					end_day = 29;
				else
					end_day = 28;
			} else if (year == END_YEAR && month == END_MONTH) {
				end_day = END_DAY;
				start_day = 1;
				
				SET_START_DAY = 1;
			} else {
				start_day = 1;
				SET_START_DAY = 1;

				if (list_big.contains(String.valueOf(month)))
					end_day = 31;
				else if (list_little.contains(String.valueOf(month)))
					end_day = 30;
				else {// 闰年
					// Leap years are those divisible by 4 but not by 100, or divisible by 400, so
					// 2000 gets 29 days and 1900 gets 28.
					if (((year % 4 == 0) && (year % 100 != 0))
							|| (year % 400 == 0))
						end_day = 29;
					else
						end_day = 28;
				}
			}
		}
		numericWheelAdapter_day = new NumericWheelAdapter(start_day, end_day);
		wv_day.setAdapter(numericWheelAdapter_day);
		wv_day.setCyclic(true);
		wv_day.setLabel("日");
		wv_day.setCurrentItem(day - start_day);
		
		wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_mins = (WheelView) view.findViewById(R.id.min);
		// Hidden hour or minute wheels get no adapter, but their flags keep getTime from appending
		// them.
		if(h != -1) {
			hasHours=true;
			wv_hours.setVisibility(View.VISIBLE);
			NumericWheelAdapter numericWheelAdapter_hours= new NumericWheelAdapter(0,23);
			wv_hours.setAdapter(numericWheelAdapter_hours);
			wv_hours.setCyclic(true);
			wv_hours.setLabel("时");
			wv_hours.setCurrentItem(h);
		} else {
			hasHours=false;
			wv_hours.setVisibility(View.GONE);
		}
		
		if(m != -1) {
			hasMinute = true;
			wv_mins.setVisibility(View.VISIBLE);
			NumericWheelAdapter numericWheelAdapter_mins= new NumericWheelAdapter(0,59);
			wv_mins.setAdapter(numericWheelAdapter_mins);
			wv_mins.setCyclic(true);
			wv_mins.setLabel("分");
			wv_mins.setCurrentItem(m);
		} else {
			hasMinute = false;
			wv_mins.setVisibility(View.GONE);
		}
		
		
		// 添加"年"监听
		OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {

				NumericWheelAdapter numericWheelAdapter;

				// newValue is the new year position, so adding START_YEAR recovers the year. Every
				// branch rebuilds both the month and day adapters, resets the offsets and moves
				// both wheels to their first item, so the previous year's month and day are not
				// carried over.
				int year_num = newValue + START_YEAR;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (START_YEAR == END_YEAR) {

					
					numericWheelAdapter = new NumericWheelAdapter(START_MONTH, END_MONTH);
					wv_month.setAdapter(numericWheelAdapter);
					
					SET_START_DAY = START_DAY;
					SET_START_MONTH = START_MONTH;
					
					if (START_MONTH == END_MONTH) {
						numericWheelAdapter = new NumericWheelAdapter(START_DAY, END_DAY);
						wv_day.setAdapter(numericWheelAdapter);
						
					} else if (list_big.contains("" + START_MONTH)) {
						numericWheelAdapter = new NumericWheelAdapter(START_DAY, 31);
						wv_day.setAdapter(numericWheelAdapter);
						
					} else if (list_little.contains(String.valueOf(wv_month
							.getCurrentItem() + 1))) {
						numericWheelAdapter = new NumericWheelAdapter(START_DAY, 30);
						wv_day.setAdapter(numericWheelAdapter);
						
					} else {// 闰年
						if (((year_num % 4 == 0) && (year_num % 100 != 0))
								|| (year_num % 400 == 0)) {
							numericWheelAdapter = new NumericWheelAdapter(START_DAY, 29);
							wv_day.setAdapter(numericWheelAdapter);
						} else {
							numericWheelAdapter = new NumericWheelAdapter(START_DAY, 28);
							wv_day.setAdapter(numericWheelAdapter);
						}
					}
					
					wv_month.setCurrentItem(0);
					wv_day.setCurrentItem(0);
				} else {
					// Moving into the last year limits months to 1 through END_MONTH, and the
					// wheel shows month 1 first.
					if (year_num == END_YEAR) {
						
						SET_START_MONTH = 1;
						SET_START_DAY = 1;
						
						numericWheelAdapter = new NumericWheelAdapter(1, END_MONTH);
						wv_month.setAdapter(numericWheelAdapter);
						wv_month.setCurrentItem(0);
						if (END_MONTH == 1) {
							numericWheelAdapter = new NumericWheelAdapter(1, END_DAY);
							wv_day.setAdapter(numericWheelAdapter);
							wv_day.setCurrentItem(0);
						}else {
							numericWheelAdapter = new NumericWheelAdapter(1, 31);
							wv_day.setAdapter(numericWheelAdapter);
							wv_day.setCurrentItem(0);
						}
					} else if (year_num == START_YEAR) {
						
						// In the first year, months begin at START_MONTH. Because the wheel is
						// reset to that month, its days run from START_DAY to that month's length.
						SET_START_DAY = START_DAY;
						SET_START_MONTH = START_MONTH;
						
						numericWheelAdapter = new NumericWheelAdapter(START_MONTH, 12);
						wv_month.setAdapter(numericWheelAdapter);
						
						if (list_big.contains("" + START_MONTH)) {
							numericWheelAdapter = new NumericWheelAdapter(
									START_DAY, 31);
							wv_day.setAdapter(numericWheelAdapter);
							
						} else if (list_little.contains(""+START_MONTH)) {
							numericWheelAdapter = new NumericWheelAdapter(
									START_DAY, 30);
							wv_day.setAdapter(numericWheelAdapter);
							
						} else {
							if (((year_num % 4 == 0) && (year_num % 100 != 0))
									|| (year_num % 400 == 0)) {
								numericWheelAdapter = new NumericWheelAdapter(START_DAY, 29);
								wv_day.setAdapter(numericWheelAdapter);
								
							} else {
								numericWheelAdapter = new NumericWheelAdapter(START_DAY, 28);
								wv_day.setAdapter(numericWheelAdapter);
								
							}
						}
						
						wv_month.setCurrentItem(0);
						wv_day.setCurrentItem(0);
					} else {
						
						// Years strictly inside the range offer every month, and the day wheel is
						// rebuilt as 1 to 31 for the first month shown.
						SET_START_MONTH = 1;
						SET_START_DAY = 1;
						
						numericWheelAdapter = new NumericWheelAdapter(1, 12);
						wv_month.setAdapter(numericWheelAdapter);
						wv_month.setCurrentItem(0);
						numericWheelAdapter = new NumericWheelAdapter(1, 31);
						wv_day.setAdapter(numericWheelAdapter);
						wv_day.setCurrentItem(0);
					}
				}
				
				
			}
		};
		// 添加"月"监听
		OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				
				NumericWheelAdapter numericWheelAdapter;

				// Year position 0 is START_YEAR, the only year whose months begin at START_MONTH.
				// The offset is refreshed here because the checks below recover the month as
				// position plus SET_START_MONTH.
				if (wv_year.getCurrentItem() == 0) {
					SET_START_MONTH = START_MONTH;
				}else {
					SET_START_MONTH = 1;
				}
				

				if (START_YEAR == END_YEAR && START_MONTH == END_MONTH) {
					SET_START_DAY = START_DAY;
					numericWheelAdapter = new NumericWheelAdapter(START_DAY, END_DAY);
					wv_day.setAdapter(numericWheelAdapter);
				}else if ((wv_year.getCurrentItem() + START_YEAR == END_YEAR)
						&& (wv_month.getCurrentItem() + SET_START_MONTH == END_MONTH)) {
					// The recovered month is END_MONTH of END_YEAR, so days stop at END_DAY.
					SET_START_DAY = 1;
					numericWheelAdapter = new NumericWheelAdapter(1, END_DAY);
					wv_day.setAdapter(numericWheelAdapter);
				} else {
					// In the first year, position 0 is START_MONTH and starts at START_DAY. Later
					// positions start at 1 and map back by adding START_MONTH: with START_MONTH 5,
					// position 2 is month 7, which gets 31 days.
					if (wv_year.getCurrentItem() == 0) {

						if (wv_month.getCurrentItem() == 0) {
							SET_START_DAY = START_DAY;

							if (list_big.contains("" + START_MONTH)) {
								numericWheelAdapter = new NumericWheelAdapter(
										START_DAY, 31);
								wv_day.setAdapter(numericWheelAdapter);
							} else if (list_little.contains("" + START_MONTH)) {
								// 是小月
								numericWheelAdapter = new NumericWheelAdapter(
										START_DAY, 30);
								wv_day.setAdapter(numericWheelAdapter);
							} else {
								if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
										.getCurrentItem() + START_YEAR) % 100 != 0)
										|| (wv_year.getCurrentItem() + START_YEAR)
												% 400 == 0) {
									numericWheelAdapter = new NumericWheelAdapter(START_DAY, 29);
									wv_day.setAdapter(numericWheelAdapter);
								} else {
									numericWheelAdapter = new NumericWheelAdapter(START_DAY, 28);
									wv_day.setAdapter(numericWheelAdapter);
								}
							}

						}else {
							SET_START_DAY = 1;

							if (list_big.contains(String.valueOf(wv_month
									.getCurrentItem() + START_MONTH))) {
								numericWheelAdapter = new NumericWheelAdapter(1, 31);
								wv_day.setAdapter(numericWheelAdapter);
							} else if (list_little.contains(String
									.valueOf(wv_month.getCurrentItem()+ START_MONTH))) {
								// 是小月
								numericWheelAdapter = new NumericWheelAdapter(1, 30);
								wv_day.setAdapter(numericWheelAdapter);
							} else {
								if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
										.getCurrentItem() + START_YEAR) % 100 != 0)
										|| (wv_year.getCurrentItem() + START_YEAR)
												% 400 == 0) {
									numericWheelAdapter = new NumericWheelAdapter(1, 29);
									wv_day.setAdapter(numericWheelAdapter);
								} else {
									numericWheelAdapter = new NumericWheelAdapter(1, 28);
									wv_day.setAdapter(numericWheelAdapter);
								}
							}
						}

					} else {
						// Other years list months from 1, so the position plus 1 is the month
						// number.
						if (list_big.contains(String.valueOf(wv_month
								.getCurrentItem() + 1))) {
							
							SET_START_DAY = 1;
							numericWheelAdapter = new NumericWheelAdapter(1, 31);
							wv_day.setAdapter(numericWheelAdapter);
						} else if (list_little.contains(String.valueOf(wv_month
								.getCurrentItem() + 1))) {
							// 是小月
							SET_START_DAY = 1;
							numericWheelAdapter = new NumericWheelAdapter(1, 30);
							wv_day.setAdapter(numericWheelAdapter);
						} else {
							if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
									.getCurrentItem() + START_YEAR) % 100 != 0)
									|| (wv_year.getCurrentItem() + START_YEAR) % 400 == 0) {
								SET_START_DAY = 1;
								numericWheelAdapter = new NumericWheelAdapter(1, 29);
								wv_day.setAdapter(numericWheelAdapter);
							} else {
								SET_START_DAY = 1;
								numericWheelAdapter = new NumericWheelAdapter(1, 28);
								wv_day.setAdapter(numericWheelAdapter);
							}
						}
					}
				}

				// Every branch above replaces the day adapter, so the day wheel returns to its
				// first item, which matches the new SET_START_DAY.
				wv_day.setCurrentItem(0);
			}
		};
		
		
		// Attached after the initial positions are set. From here on, any change to the year or
		// month rebuilds the ranges beneath it.
		wv_year.addChangingListener(wheelListener_year);
		wv_month.addChangingListener(wheelListener_month);

		// 根据屏幕高度来指定选择器字体的大小
		int textSize = 0;
		// Fewer visible wheels get larger text. Integer division runs first, so a screenheight of
		// 1920 gives 19 × 3 = 57 when hours are shown, 76 when days are the finest field, and 95
		// otherwise.
		if(hasHours){
			textSize = (screenheight / 100) * 3;
		} else if(hasDay){
			textSize = (screenheight / 100) * 4;
		} else{
			textSize = (screenheight / 100) * 5;
		}
				
		// Assigned straight to each wheel's field, hidden wheels included.
		wv_day.TEXT_SIZE = textSize;
		wv_month.TEXT_SIZE = textSize;
		wv_year.TEXT_SIZE = textSize;
		wv_hours.TEXT_SIZE = textSize;
		wv_mins.TEXT_SIZE = textSize;
	}
	

	/**
	 * Rebuilds the selection as year-month-day hour:minute by adding each offset back to its wheel
	 * position and zero-padding month, day, hour and minute to two digits. E.g. year position 124
	 * with START_YEAR 1900, month position 2 with SET_START_MONTH 5, day position 0, hour 9 and
	 * minute 5 give 2024-07-01 09:05.
	 */
	public String getTime() {
		StringBuffer sb = new StringBuffer();
		
		String month;
		if ((wv_month.getCurrentItem() + SET_START_MONTH) < 10) {
			month = "0" + (wv_month.getCurrentItem() + SET_START_MONTH);
		} else {
			month = "" + (wv_month.getCurrentItem() + SET_START_MONTH);
		}
		String day;
		if ((wv_day.getCurrentItem() + SET_START_DAY) < 10) {
			day = "0" + (wv_day.getCurrentItem() + SET_START_DAY);
		} else {
			day = "" + (wv_day.getCurrentItem() + SET_START_DAY);
		}
		
		String hour;
		if((wv_hours.getCurrentItem()) < 10) {
			hour = "0" + wv_hours.getCurrentItem();
		} else {
			hour = "" + wv_hours.getCurrentItem();
		}
		
		String minute;
		if((wv_mins.getCurrentItem()) < 10) {
			minute = "0" + wv_mins.getCurrentItem();
		} else {
			minute = "" + wv_mins.getCurrentItem();
		}
		
		// The year is always written; each later part is appended with its separator only when its
		// visibility flag is true.
		sb.append((wv_year.getCurrentItem() + START_YEAR));
		if(hasMonth) sb.append("-").append(month);
		if(hasDay) sb.append("-").append(day);
		if(hasHours) sb.append(" ").append(hour);
		if(hasMinute) sb.append(":").append(minute);
		return sb.toString();
	}
	
}
