/*
 * Stand-in for ActiveAndroid (the library is not served): opens the app's SQLite database and,
 * when it is first created, runs the schema and data file assets/travel.sql.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class ActiveAndroid {
	private static final String DATABASE_NAME = "Application.db";
	private static final String SQL_ASSET = "travel.sql";

	private static SQLiteOpenHelper openHelper;

	public static synchronized void initialize(final Context context) {
		openHelper = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				executeSqlAsset(context, db);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public static synchronized SQLiteDatabase getDatabase() {
		return openHelper.getWritableDatabase();
	}

	/**
	 * Runs the statements of the asset; each one ends with ';' at the end of a line.
	 */
	private static void executeSqlAsset(Context context, SQLiteDatabase db) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getAssets().open(SQL_ASSET), "UTF-8"))) {
			StringBuilder statement = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().isEmpty() || line.trim().startsWith("--")) {
					continue;
				}
				statement.append(line).append('\n');
				if (line.trim().endsWith(";")) {
					db.execSQL(statement.toString());
					statement.setLength(0);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Can not read " + SQL_ASSET, e);
		}
	}
}
