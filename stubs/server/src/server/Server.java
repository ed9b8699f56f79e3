/*
 * Stand-in for the site's web server (http://datingsite.example/), which can't be had here.
 * Plain Java 17 on the JDK's com.sun.net.httpserver: an in-memory Store, filled from the data file
 * server-data.txt, and one handler per endpoint that does the endpoint's work on that store and
 * answers XML in the shape the app's parsers read. Run: see README ("The replacement server").
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Server {

	/** One endpoint: answers the request with the body to send (XML unless the handler sets another type). */
	public interface Handler {
		String handle(Request request) throws Exception;
	}

	public final Store store;
	private final Map<String, Handler> handlers = new HashMap<String, Handler>();
	private HttpServer http;

	public Server(Store store) {
		this.store = store;
		AccountHandlers.register(this);
		MessageHandlers.register(this);
		OnlineHandlers.register(this);
		AlbumHandlers.register(this);
		ForumHandlers.register(this);
		FriendHandlers.register(this);
		SettingsHandlers.register(this);
		ConversationHandlers.register(this);
		ProfileHandlers.register(this);
		StoryHandlers.register(this);
		ShowHandlers.register(this);
	}

	/** Registers the handler of one endpoint, named by the last part of its path ("xml_newlogin.php"). */
	public void on(String name, Handler handler) {
		handlers.put(name, handler);
	}

	/** The handler registered for that endpoint. */
	public Handler handler(String name) {
		return handlers.get(name);
	}

	public Server start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.setExecutor(Executors.newFixedThreadPool(4));
		http.createContext("/", this::serve);
		http.start();
		return this;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The base address the app's Constant.ServerAddress2 is pointed at. */
	public String address() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] body;
		int status = 200;
		String type = "text/xml; charset=utf-8";
		try {
			Request request = new Request(exchange);
			byte[] file = store.file(path);
			Handler handler = handlers.get(name);
			if (file != null) {
				body = file;
				type = "application/octet-stream";
			} else if (handler == null) {
				status = 404;
				body = ("no endpoint " + path).getBytes(StandardCharsets.UTF_8);
			} else {
				String answer;
				synchronized (store) {
					answer = handler.handle(request);
				}
				if (answer.startsWith("<!DOCTYPE html") || answer.startsWith("<html"))
					type = "text/html; charset=utf-8";
				body = answer.getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Escapes a value for an XML element's text. */
	public static String esc(Object value) {
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** One element per pair: el("ResponseCode", 0, "UserId", 5) gives "<ResponseCode>0</ResponseCode><UserId>5</UserId>". */
	public static String el(Object... pairs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i + 1 < pairs.length; i += 2)
			sb.append('<').append(pairs[i]).append('>').append(esc(pairs[i + 1])).append("</").append(pairs[i]).append('>');
		return sb.toString();
	}

	/** An XML document with the given root and inner XML. */
	public static String doc(String root, String inner) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + ">" + inner + "</" + root + ">";
	}

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(System.getProperty("server.port", args.length > 0 ? args[0] : "8080"));
		Server server = new Server(Store.load()).start(port);
		System.out.println("Replacement server on " + server.address());
	}
}
