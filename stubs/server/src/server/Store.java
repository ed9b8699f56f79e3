/*
 * Part of the replacement server (see Server.java): the in-memory store. Every kind of thing is a
 * table of records (field name -> text); the data file server-data.txt fills the tables the app
 * can't fill itself (app versions, places, catalogues, a few members), and the handlers change them.
 */
package server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

	/** One row of a table. */
	public static class Record extends LinkedHashMap<String, String> {
		public String get(String key, String fallback) {
			String value = get(key);
			return value == null ? fallback : value;
		}

		public long num(String key) {
			try {
				return Long.parseLong(get(key, "0").trim());
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		public Record with(String key, Object value) {
			put(key, String.valueOf(value));
			return this;
		}
	}

	private final Map<String, List<Record>> tables = new HashMap<String, List<Record>>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	public List<Record> table(String name) {
		List<Record> table = tables.get(name);
		if (table == null) {
			table = new ArrayList<Record>();
			tables.put(name, table);
		}
		return table;
	}

	/** Adds a record to the table, giving it the next free "id" when it has none. */
	public Record add(String tableName, Record record) {
		if (!record.containsKey("id")) {
			long max = 0;
			for (Record r : table(tableName))
				max = Math.max(max, r.num("id"));
			record.with("id", max + 1);
		}
		table(tableName).add(record);
		return record;
	}

	/** The first record whose field has that value (case-insensitive), or null. */
	public Record find(String tableName, String key, Object value) {
		for (Record r : table(tableName))
			if (String.valueOf(value).equalsIgnoreCase(r.get(key)))
				return r;
		return null;
	}

	/** Every record whose field has that value. */
	public List<Record> all(String tableName, String key, Object value) {
		List<Record> found = new ArrayList<Record>();
		for (Record r : table(tableName))
			if (String.valueOf(value).equals(r.get(key)))
				found.add(r);
		return found;
	}

	public Record member(long id) {
		return find("member", "id", id);
	}

	/** Keeps an uploaded file; it is served back at the path returned. */
	public String putFile(String name, byte[] bytes) {
		String path = "/uploads/" + (files.size() + 1) + "_" + name;
		files.put(path, bytes);
		return path;
	}

	byte[] file(String path) {
		return files.get(path);
	}

	/** Reads the data file: a record a line, "table<TAB>field=value<TAB>...", '#' starts a comment. */
	public static Store load() throws IOException {
		Store store = new Store();
		InputStream in = Store.class.getResourceAsStream("/server-data.txt");
		if (in == null)
			in = Files.newInputStream(Paths.get("stubs/server/data/server-data.txt"));
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			for (String line; (line = reader.readLine()) != null;) {
				if (line.trim().isEmpty() || line.startsWith("#"))
					continue;
				String[] parts = line.split("\t");
				Record record = new Record();
				for (int i = 1; i < parts.length; i++) {
					int eq = parts[i].indexOf('=');
					if (eq > 0)
						record.put(parts[i].substring(0, eq), parts[i].substring(eq + 1));
				}
				store.add(parts[0], record);
			}
		}
		return store;
	}
}
