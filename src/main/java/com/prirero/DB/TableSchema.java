package com.prirero.DB;

import java.util.ArrayList;

/**
 * It holds one table's name, its CREATE TABLE sql and its columns.
 */
public class TableSchema {

	private String tableName;
	private String createSql;
	private ArrayList<ColumnSchema> columns;

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getCreateSql() {
		return createSql;
	}

	public void setCreateSql(String createSql) {
		this.createSql = createSql;
	}

	/**
	 * Null until the first column is added.
	 */
	public ArrayList<ColumnSchema> getColumns() {
		return columns;
	}

	/**
	 * Appends one column to the list.
	 */
	public void setColumns(ColumnSchema column) {
		if (columns == null) {
			columns = new ArrayList<ColumnSchema>();
		}
		columns.add(column);
	}
}
