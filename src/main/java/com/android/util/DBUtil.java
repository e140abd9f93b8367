/*
 * A SQLiteOpenHelper that runs the given statements only when the database file is first created,
 * and wraps the basic CRUD calls. Each write method opens the writable database and closes it
 * afterwards. query leaves the database open because the returned cursor still reads from it.
 * onUpgrade is empty, so raising the version changes no schema.
 */
package com.android.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBUtil extends SQLiteOpenHelper {
	private String[] sql;

	/**
	 * @param context
	 *            上下文
	 * @param name
	 *            数据库名
	 * @param factory
	 *            不常用的
	 * @param version
	 *            版本
	 * @param sql
	 *            在创建的时候判断,sql文有数据的则执行
	 */
	public DBUtil(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version, String[] sql) {
		super(context, name, factory, version);
		this.sql = sql;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// A null array creates nothing, leaving table creation to the caller.
		if (sql != null)
			for (String tmp : sql) {
				db.execSQL(tmp);
			}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		// The caller owns the returned cursor and must close it.
		SQLiteDatabase dbDatabase = getReadableDatabase();
		Cursor cursor = dbDatabase.query(table, columns, selection,
				selectionArgs, groupBy, having, orderBy);
		return cursor;
	}

	public int update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		SQLiteDatabase db = getWritableDatabase();
		int result = db.update(table, values, whereClause, whereArgs);
		// Closing after every write means the next call reopens the database.
		db.close();
		return result;
	}

	public int delete(String table, String whereClause, String[] whereArgs) {
		SQLiteDatabase db = getWritableDatabase();
		int counter = db.delete(table, whereClause, whereArgs);
		db.close();
		return counter;
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		SQLiteDatabase db = getWritableDatabase();
		long counter = db.insert(table, nullColumnHack, values);
		db.close();
		return counter;
	}
}
