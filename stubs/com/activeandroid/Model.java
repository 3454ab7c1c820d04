/*
 * Stand-in for ActiveAndroid's Model (the library is not served): a row of the table named by
 * @Table, whose @Column fields are read from and written to the columns they name.
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {
	private static final String ID_COLUMN = "Id";

	private Long id;

	public static String getTableName(Class<?> type) {
		return type.getAnnotation(Table.class).name();
	}

	private static List<Field> getColumnFields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/**
	 * Inserts the row, or replaces it when it was read from or saved to the table before.
	 */
	public final void save() {
		ContentValues values = new ContentValues();
		if (id != null) {
			values.put(ID_COLUMN, id);
		}
		try {
			for (Field field : getColumnFields(getClass())) {
				Object value = field.get(this);
				String column = field.getAnnotation(Column.class).name();
				if (value == null) {
					values.putNull(column);
				} else if (value instanceof Integer) {
					values.put(column, (Integer) value);
				} else {
					values.put(column, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		id = ActiveAndroid.getDatabase().insertWithOnConflict(getTableName(getClass()), null,
				values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public final void loadFromCursor(Cursor cursor) {
		try {
			id = cursor.getLong(cursor.getColumnIndexOrThrow(ID_COLUMN));
			for (Field field : getColumnFields(getClass())) {
				int index = cursor.getColumnIndexOrThrow(field.getAnnotation(Column.class).name());
				if (field.getType() == int.class) {
					field.setInt(this, cursor.getInt(index));
				} else {
					field.set(this, cursor.getString(index));
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
