/*
 * Stand-in for the outside servers the app talks to (the statistics/live/app-store service and the
 * vendor's account and sound-effect server). Not the real servers: a small loopback replacement that
 * keeps its state in memory, for tests and tries on this machine. ../shared/PROTOCOL.md says what
 * passes. Run: java -cp <test class path> standin.StandIn [port], then point the app at it with
 * -Dchenxin.service=http://127.0.0.1:PORT -Dchenxin.app=http://127.0.0.1:PORT
 * -Dvendor.server=http://127.0.0.1:PORT/.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandIn {
	/** Starts every stand-in service on 127.0.0.1:port (0 picks a free port). */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		Statistics.register(server);
		Vendor.register(server);
		server.start();
		return server;
	}

	/** Points the app's server settings at this server. */
	public static void pointAppAt(HttpServer server) {
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("chenxin.service", base);
		System.setProperty("chenxin.app", base);
		System.setProperty("vendor.server", base + "/");
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 10086);
		System.out.println("stand-in listening on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Fields of the request's urlencoded body. */
	static Map<String, String> form(HttpExchange ex) throws IOException {
		return form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
	}

	/** Fields of an urlencoded text (a body or a query), whatever the Content-Type says. */
	static Map<String, String> form(String text) {
		Map<String, String> fields = new HashMap<String, String>();
		if (text == null) {
			return fields;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}

	static void json(HttpExchange ex, Object reply) throws IOException {
		send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
	}
}
