package com.prirero.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is a helper utility for the Database upgrading. It adds the tables
 * that are new and adds the columns missing from existing tables.
 * 
 * Remember: For SQLite table, we can only add column. So make sure you always
 * ADD a new column to an existing table in each update branch.
 */
public class DbUpgradeHelper {

	/**
	 * Lists tables only; indexes, views and triggers are ignored.
	 */
	private final static String queryFetchTables = "SELECT * FROM sqlite_master WHERE type = 'table'";

	public static boolean upgrade(Context context) throws Exception {

		DbHelper oldDbHelper = new DbHelper(context);
		NewDbHelper newDbHelper = new NewDbHelper(context);
		try {

			oldDbHelper.openDataBase();
			newDbHelper.openDataBase();

			ArrayList<String> oldTableList = fetchTableList(oldDbHelper);
			HashMap<String, TableSchema> oldTableMap = fetchSchemaMap(
					oldDbHelper, oldTableList);

			ArrayList<String> newTableList = fetchTableList(newDbHelper);
			HashMap<String, TableSchema> newTableMap = fetchSchemaMap(
					newDbHelper, newTableList);

			compareSchemaAndDoRequiredChanges(oldDbHelper, oldTableMap,
					newDbHelper, newTableMap);

		} catch (Exception e) {
			// Rethrown after the finally block closes both helpers; a normal finish always returns
			// false.
			throw e;
		} finally {
			oldDbHelper.close();
			newDbHelper.close();
		}

		return false;

	}

	private static void compareSchemaAndDoRequiredChanges(
			DbHelper oldDbHelper,
			HashMap<String, TableSchema> oldTableMap,
			NewDbHelper newDbHelper,
			HashMap<String, TableSchema> newTableMap)
			throws Exception {

		// Fetch tables which are present in new compared to old.
		// These present tables will be the ones which need to be created
		ArrayList<String> tableToAdd = null;
		// Tables present in the new schema but missing from the old one are created whole.
		for (String tableName : newTableMap.keySet()) {
			if (!oldTableMap.containsKey(tableName)) {
				if (tableToAdd == null) {
					tableToAdd = new ArrayList<String>();
				}
				tableToAdd.add(tableName);
			}
		}

		// Add new tables in Old DB.
		addNewTablesToOldDb(oldDbHelper, newTableMap, tableToAdd);

		// Tables present in both get their missing columns added; tables only in the old database
		// stay as they are.
		for (String tableName : oldTableMap.keySet()) {
			if (newTableMap.containsKey(tableName)) {
				alterTableInOldDbAsInNewDb(oldDbHelper,
						oldTableMap.get(tableName),
						newTableMap.get(tableName));
			}
		}

	}

	/**
	 * Alters the old DB table schema as in new DB, creating all those fields
	 * which are new in the new DB.
	 */
	private static void alterTableInOldDbAsInNewDb(
			DbHelper oldDbHelper,
			TableSchema oldTableSchema,
			TableSchema newTableSchema)
			throws Exception {

		if (oldTableSchema.getTableName().equals(newTableSchema.getTableName())) {

			ArrayList<ColumnSchema> columnsToAdd = null;

			if (oldTableSchema.getColumns() != null
					&& newTableSchema.getColumns() != null) {
				for (int i = 0; i < newTableSchema.getColumns().size(); i++) {

					// Matching is by column name only, so a column whose type, default or flag
					// changed is left as it is.
					boolean exists = false;
					for (int k = 0; k < oldTableSchema.getColumns().size(); k++) {
						if (newTableSchema.getColumns().get(i).name.equalsIgnoreCase(
								oldTableSchema.getColumns().get(k).name)) {
							exists = true;
						}
					}
					if (!exists) {
						if (columnsToAdd == null) {
							columnsToAdd = new ArrayList<ColumnSchema>();
						}
						columnsToAdd.add(newTableSchema.getColumns().get(i));
					}

				}
			}
			if (columnsToAdd != null && columnsToAdd.size() > 0) {
				for (int i = 0; i < columnsToAdd.size(); i++) {
					// SQLite ADD COLUMN cannot add PRIMARY KEY columns, and NOT NULL needs a
					// non-null default, so such definitions fail here.
					String addColumQuery =
							"ALTER TABLE " + oldTableSchema.getTableName()
									+ " ADD COLUMN "
									+ columnsToAdd.get(i).toString();
					oldDbHelper.MyDB().execSQL(addColumQuery);
				}
			}
		}
	}

	/**
	 * Adds the specified new tables to the Old Db.
	 */
	private static void addNewTablesToOldDb(
			DbHelper oldDbHelper,
			HashMap<String, TableSchema> newTableMap,
			ArrayList<String> tableToAdd)
			throws Exception {
		if (tableToAdd != null && tableToAdd.size() > 0) {
			for (int i = 0; i < tableToAdd.size(); i++) {
				TableSchema tableSchema = newTableMap.get(tableToAdd.get(i));
				// Reuses the CREATE TABLE text stored in the new database's sqlite_master.
				oldDbHelper.MyDB().execSQL(tableSchema.getCreateSql());
			}
		}
	}

	/**
	 * Removes the specified tables from the Old Db.
	 */
	private static void removeTablesFromOldDb(
			DbHelper oldDbHelper,
			ArrayList<String> tableToRemove)
			throws Exception {
		if (tableToRemove != null && tableToRemove.size() > 0) {
			for (int i = 0; i < tableToRemove.size(); i++) {
				String queryDropTable = "DROP TABLE IF EXISTS "
						+ tableToRemove.get(i);
				oldDbHelper.MyDB().execSQL(queryDropTable);
			}
		}
	}

	/**
	 * Get Schema for each tables present in the provided DbHelper object.
	 */
	private static HashMap<String, TableSchema> fetchSchemaMap(
			SQLiteOpenHelper dbHelper,
			ArrayList<String> tableList)
			throws Exception {

		HashMap<String, TableSchema> tableMap = null;

		if (tableList != null && tableList.size() > 0) {

			tableMap = new HashMap<String, TableSchema>();

			for (int i = 0; i < tableList.size(); i++) {

				String queryPragmaTable =
						"PRAGMA table_info(" + tableList.get(i) + ")";

				TableSchema tableSchema = getTableSchema(dbHelper,
						tableList.get(i));

				Cursor cursor = getCursor(dbHelper, queryPragmaTable);

				// A table with no columns keeps a schema with no column list, which
				// alterTableInOldDbAsInNewDb skips.
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					for (int j = 0; j < cursor.getCount(); j++) {
						ColumnSchema columnSchema = new ColumnSchema();
						columnSchema.dflt_value = cursor.getString(cursor
								.getColumnIndex("dflt_value"));
						columnSchema.name = cursor.getString(cursor
								.getColumnIndex("name"));
						columnSchema.notnull = cursor.getString(cursor
								.getColumnIndex("notnull"));
						columnSchema.pk = cursor.getString(cursor
								.getColumnIndex("pk"));
						columnSchema.type = cursor.getString(cursor
								.getColumnIndex("type"));
						// setColumns is called once per column to build up the column list.
						tableSchema.setColumns(columnSchema);
						cursor.moveToNext();
					}
				}
				cursor.close();

				tableMap.put(tableList.get(i), tableSchema);

			}

		}

		return tableMap;

	}

	/**
	 * Get the table schema(Create Table Sql) of the provided table name
	 * present in the provided database.
	 */
	private static TableSchema getTableSchema(
			SQLiteOpenHelper dbHelper,
			String tableName)
			throws Exception {
		TableSchema tableSchema = null;
		if (!TextUtils.isEmpty(tableName)) {
			// Matches on tbl_name, so an index on the same table could be the first row returned.
			Cursor cursor = getCursor(dbHelper,
					"SELECT sql FROM sqlite_master WHERE tbl_name = '"
							+ tableName
							+ "'");
			cursor.moveToFirst();
			String createSql = cursor.getString(cursor.getColumnIndex("sql"));
			cursor.close();
			tableSchema = new TableSchema();
			tableSchema.setCreateSql(createSql);
			tableSchema.setTableName(tableName);
		}
		return tableSchema;
	}

	/**
	 * Get all table names of the current opened db.
	 */
	private static ArrayList<String> fetchTableList(SQLiteOpenHelper dbHelper)
			throws Exception {

		ArrayList<String> tableList = null;
		Cursor cursor = null;
		try {
			cursor = getCursor(dbHelper, queryFetchTables);
			if (cursor.getCount() > 0) {
				tableList = new ArrayList<String>();
				cursor.moveToFirst();
				for (int i = 0; i < cursor.getCount(); i++) {
					String tableName = cursor.getString(cursor
							.getColumnIndex("tbl_name"));
					// Empty and repeated names are skipped, so each table appears once.
					if (!TextUtils.isEmpty(tableName)
							&& !tableList.contains(tableName)) {
						tableList.add(tableName);
					}
					cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// Throws NullPointerException if getCursor failed, hiding the original exception.
			cursor.close();
		}

		return tableList;
	}

	public static Cursor getCursor(
			SQLiteOpenHelper dbHelper,
			String query)
			throws Exception {

		Cursor cursor;
		// Both helper types expose the connection from openDataBase through MyDB, which must
		// already be open.
		if (dbHelper instanceof DbHelper) {
			cursor =
					((DbHelper) dbHelper).MyDB().rawQuery(query, null);
		} else if (dbHelper instanceof NewDbHelper) {
			cursor =
					((NewDbHelper) dbHelper).MyDB().rawQuery(query, null);
		} else {
			throw new UnsupportedOperationException(
					"Unsupported DbHelper class: Supports only DbHelper and NewDbHelper");
		}
		return cursor;
	}
}
