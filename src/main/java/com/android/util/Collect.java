/*
 * Keeps a favourites list of names in memory for the current MyApp user and persists it to that
 * user's table in a shared SQLite database. getIntance creates the single instance, which loads
 * the table. add and reduce change only the list. collectStore rewrites the table from the list,
 * empties the list and drops the instance, so the next getIntance reloads from disk. changeUser
 * reloads the list for whichever user MyApp now reports.
 */
package com.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.android.xm.MyApp;

import java.util.ArrayList;
import java.util.List;

public class Collect {
	private static Collect collect;
	private DBUtil dbUtil;
	private List<String> list;
	private MyApp myApp;

	private final String DB = "hongkongfinancial.db", TABLES = "t_collect";
	private String TABLE = null;
	private final String ID = "id", NAME = "name", IMAGEURL = "imageUrl",
			MID = "mId";

	private Collect(Context context) {
		super();
		initShop(context);
	}

	private void initShop(Context context) {
		// The list is reused on changeUser and cleared so the new user's rows replace the old
		// ones.
		if (isEmpty(list))
			list = new ArrayList<String>();
		else
			list.clear();
		myApp = MyApp.getInstance();
		// Each user gets a separate table: "t_collect_" plus DEFAULT for the default user,
		// otherwise "t_collect" followed by the user id.
		if (myApp.isDefault()) {
			TABLE = TABLES + "_" + myApp.DEFAULT;
		} else {
			TABLE = TABLES + myApp.getUserId_2();
		}
		// 创建收藏表: id, name, imageUrl, mId
		String firstCreate = "create table " + TABLE
				+ " (_id integer primary key autoincrement, " + ID
				+ " char, " + NAME + " char, " + IMAGEURL + " char, " + MID
				+ " char); ";
		// onCreate makes the table only with the database file, so a later user's table is made here.
		dbUtil = new DBUtil(context, DB, null, 1,
				new String[] { firstCreate });
		SQLiteDatabase db = dbUtil.getWritableDatabase();
		if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "name = ?", new String[] { TABLE }) == 0)
			db.execSQL(firstCreate);
		// Only the name column is read back; the other columns are never filled by collectStore.
		Cursor cursor = dbUtil.query(TABLE, null, null, null, null, null, null);
		while (cursor.moveToNext()) {
			list.add(cursor.getString(cursor.getColumnIndex(NAME)));
		}
		cursor.close();
	}

	/**
	 * Duplicates are rejected, and true is returned only when the item was added. The change is
	 * not written to the database until collectStore runs.
	 */
	public boolean add(String item) {
		boolean isChange = false;
		if (isInCollection(item) == -1) {
			list.add(item);
			isChange = true;
		}
		return isChange;
	}

	/**
	 * 
	 * @param item
	 * @return true为收藏
	 */
	public boolean reduce(String item) {
		// Returns true only when the item was present and has been removed.
		int position = isInCollection(item);
		if (position != -1)
			list.remove(position);
		return position != -1;
	}

	/**
	 * list数量多就很慢
	 * 
	 * @param item
	 * @return 所在位置, 不存在为-1
	 */
	private int isInCollection(String item) {
		// A linear scan that returns the first match; item must not be null because equals is
		// called on it.
		int position = -1;
		for (int i = 0; i < list.size(); i++) {
			if (item.equals(list.get(i))) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * 收藏
	 */
	public void collectStore() {
		// Empty the table, then insert one row per name. With an empty list, clearAll still
		// empties the table.
		if (list.size() > 0) {
			// 先清空表, 再写入list中的全部数据
			dbUtil.delete(TABLE, null, null);
			for (int i = 0; i < list.size(); i++) {
				ContentValues values = new ContentValues(1);
				values.put(NAME, list.get(i));
				dbUtil.insert(TABLE, null, values);
			}
			list.clear();
		} else {
			clearAll();
		}
		// Dropping the instance makes the next getIntance build a new one that reads the table
		// just written.
		collect = null;
	}

	public static Collect getIntance(Context contexts) {
		if (collect == null) {
			synchronized (Collect.class) {
				collect = new Collect(contexts);
			}
		}
		return collect;
	}

	public void clearAll() {
		list.clear();
		dbUtil.delete(TABLE, null, null);
	}

	public void close() {
		dbUtil.close();
	}

	public List<String> getList() {
		return list;
	}

	public void changeUser(Context context) {
		initShop(context);
	}

	protected boolean isEmpty(List<?> list) {
		return list == null || list.size() == 0;
	}
}
