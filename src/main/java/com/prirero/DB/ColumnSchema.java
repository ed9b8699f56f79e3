package com.prirero.DB;

import android.text.TextUtils;

/**
 * It holds the table's column schema information.
 *
 */
public class ColumnSchema {

	String name = "";
	String type = "";
	String notnull = "";
	String dflt_value = "";
	String pk = "";

	/**
	 * Gives string for creating the column.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Without both a name and a type no clause is built and null is returned. Example: name
		// age, type INTEGER, notnull 1, dflt_value 0, pk 0 gives "age" INTEGER NOT NULL  DEFAULT
		// 0.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(type)) {
			return builder.append("\"" + name + "\"")
					.append(" " + type)
					.append(!TextUtils.isEmpty(pk) && pk.equals("1") ? " PRIMARY KEY " : "")
					.append(!TextUtils.isEmpty(notnull) && notnull.equals("1") ? " NOT NULL " : "")
					.append(TextUtils.isEmpty(dflt_value) ? "" : " DEFAULT " + dflt_value).toString();
		}
		return null;
	}

	@Override
	public boolean equals(Object other) {
		boolean result = true;

		if (other == this)
			return true;
		if (other == null || other.getClass() != this.getClass())
			return false;
		ColumnSchema other_this = (ColumnSchema) other;

		if ((name != other_this.name && (name == null || !name
				.equals(other_this.name)))
				|| (type != other_this.type && (type == null || !type
						.equals(other_this.type)))
				|| (notnull != other_this.notnull && (notnull == null || !notnull
						.equals(other_this.notnull)))
				|| (dflt_value != other_this.dflt_value && (dflt_value == null || !dflt_value
						.equals(other_this.dflt_value)))
				|| (pk != other_this.pk && (pk == null || !pk
						.equals(other_this.pk))))
			result = false;

		return result;
	}

	@Override
	public int hashCode() {
		int hash = 1;
		hash = 31 * hash + (null == name ? 0 : name.hashCode());
		hash = 31 * hash + (null == type ? 0 : type.hashCode());
		hash = 31 * hash + (null == notnull ? 0 : notnull.hashCode());
		hash = 31 * hash + (null == dflt_value ? 0 : dflt_value.hashCode());
		hash = 31 * hash + (null == pk ? 0 : pk.hashCode());
		return hash;
	}

}
