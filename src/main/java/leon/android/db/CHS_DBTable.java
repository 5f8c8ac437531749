package leon.android.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * One SQLite table whose rows are beans of type T: each column is the bean field of the same name,
 * "id" the table's key.
 */
public class CHS_DBTable<T> {
	private SQLiteDatabase db;
	private String table;
	private Class<T> bean;
	private String[] columns;

	public CHS_DBTable(SQLiteDatabase db, Class<T> bean, String... columns) {
		this.db = db;
		this.table = bean.getSimpleName();
		this.bean = bean;
		this.columns = columns;
		String sql = "CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT";
		for (String column : columns) {
			sql += ", " + column + " TEXT";
		}
		db.execSQL(sql + ")");
	}

	/** Adds the rows of the JSON array json[table] (objects of column: value) to this table. */
	public void load(JSONObject json) {
		JSONArray rows = json.optJSONArray(table);
		for (int i = 0; rows != null && i < rows.length(); i++) {
			ContentValues values = new ContentValues();
			for (String column : columns) {
				values.put(column, rows.optJSONObject(i).optString(column));
			}
			db.insert(table, null, values);
		}
	}

	/** The first row whose column equals value, or null. */
	public T find(String column, String value) {
		List<T> rows = query(column + " = ?", value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public List<T> getTableList() {
		return query(null);
	}

	/** The rows whose column contains keyword. */
	public List<T> findByKeyword(String column, String keyword) {
		return query(column + " LIKE ?", "%" + keyword + "%");
	}

	/** The rows whose baseColumn equals baseValue and whose column contains keyword. */
	public List<T> findByBaseForKeyword(String baseColumn, String baseValue, String column, String keyword) {
		return query(baseColumn + " = ? AND " + column + " LIKE ?", baseValue, "%" + keyword + "%");
	}

	public long insert(T row) {
		return db.insert(table, null, values(row));
	}

	/** Writes the row's fields, all but id, into the rows whose column equals value. */
	public int update(String column, String value, T row) {
		return db.update(table, values(row), column + " = ?", new String[] { value });
	}

	public int delete(String column, String value) {
		return db.delete(table, column + " = ?", new String[] { value });
	}

	private Field field(String name) throws NoSuchFieldException {
		Field field = bean.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private ContentValues values(T row) {
		ContentValues values = new ContentValues();
		try {
			for (String column : columns) {
				values.put(column, (String) field(column).get(row));
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return values;
	}

	private List<T> query(String where, String... args) {
		List<T> rows = new ArrayList<T>();
		Cursor cursor = db.query(table, null, where, args, null, null, "id");
		try {
			Constructor<T> create = bean.getDeclaredConstructor();
			create.setAccessible(true);
			while (cursor.moveToNext()) {
				T row = create.newInstance();
				field("id").setInt(row, cursor.getInt(cursor.getColumnIndex("id")));
				for (String column : columns) {
					field(column).set(row, cursor.getString(cursor.getColumnIndex(column)));
				}
				rows.add(row);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return rows;
	}
}
