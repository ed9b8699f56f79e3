/*
 * Part of the replacement server (see Server.java): one HTTP request, with its query, form and
 * multipart fields and files.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Request {

	public final String path;
	public final String method;
	public final byte[] body;
	private final Map<String, String> fields = new HashMap<String, String>();
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	Request(HttpExchange exchange) throws IOException {
		path = exchange.getRequestURI().getPath();
		method = exchange.getRequestMethod();
		body = readAll(exchange.getRequestBody());
		parseForm(exchange.getRequestURI().getRawQuery());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/"))
			parseMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
		else if (body.length > 0)
			parseForm(new String(body, StandardCharsets.ISO_8859_1));
	}

	/** A field from the query, the form or a multipart part; "" when absent. */
	public String get(String name) {
		String value = fields.get(name);
		return value == null ? "" : value;
	}

	public long getLong(String name) {
		try {
			return Long.parseLong(get(name).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean has(String name) {
		return fields.containsKey(name);
	}

	/** An uploaded file's bytes, or null. */
	public byte[] file(String name) {
		return files.get(name);
	}

	/** The XML a form posts in its XMLData field (URL-encoded or not), or "". */
	public String xmlData() {
		return get("XMLData");
	}

	/** The text of the first element of that name inside the given XML, or "". */
	public static String tag(String xml, String name) {
		int start = xml.indexOf("<" + name + ">");
		if (start < 0)
			return "";
		start += name.length() + 2;
		int end = xml.indexOf("</" + name + ">", start);
		return end < 0 ? "" : unescape(xml.substring(start, end));
	}

	static String unescape(String s) {
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'")
				.replace("&apos;", "'").replace("&amp;", "&");
	}

	private void parseForm(String query) {
		if (query == null || query.isEmpty())
			return;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(decode(key), decode(value));
		}
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	private void parseMultipart(String boundary) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + boundary)) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0)
				continue;
			String head = part.substring(0, split);
			String content = part.substring(split + 4);
			if (content.endsWith("\r\n"))
				content = content.substring(0, content.length() - 2);
			int n = head.indexOf("name=\"");
			if (n < 0)
				continue;
			String name = head.substring(n + 6, head.indexOf('"', n + 6));
			byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=\""))
				files.put(name, bytes);
			else
				fields.put(name, new String(bytes, head.contains("charset=") ? charset(head) : StandardCharsets.ISO_8859_1));
		}
	}

	private static java.nio.charset.Charset charset(String head) {
		String name = head.substring(head.indexOf("charset=") + 8).split("[\\s;]")[0];
		try {
			return java.nio.charset.Charset.forName(name);
		} catch (Exception e) {
			return StandardCharsets.ISO_8859_1;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
		return out.toByteArray();
	}
}
