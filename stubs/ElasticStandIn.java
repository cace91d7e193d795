// Stand-in for an Elasticsearch server: documents kept in memory at /index/type/id, answered in
// Elasticsearch's JSON forms.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import groovy.json.JsonOutput;
import groovy.json.JsonSlurper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ElasticStandIn {
	private final HttpServer server;
	// the server's one thread handles every request, so plain maps do
	private final Map<String, Object> documents = new HashMap<>();
	/**
	 * Documents and versions live only in these maps and are lost on stop, whereas Elasticsearch
	 * keeps them on disk.
	 */
	private final Map<String, Long> versions = new HashMap<>();

	/** Serves on 127.0.0.1 at port, 0 for any free one. */
	public ElasticStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		new ElasticStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 9200);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
		String method = exchange.getRequestMethod();
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("_index", path[0]);
		answer.put("_type", path.length > 1 ? path[1] : null);
		// A POST gets a random UUID as its id, whereas Elasticsearch makes its own ids in another
		// form.
		answer.put("_id", path.length == 3 ? path[2] : UUID.randomUUID().toString());
		String key = answer.get("_index") + "/" + answer.get("_type") + "/" + answer.get("_id");
		int status = 400;
		if (path.length == 2 && method.equals("POST") || path.length == 3 && method.equals("PUT")) {
			Object source = parse(exchange);
			if (source instanceof Map) {
				status = documents.put(key, source) == null ? 201 : 200;
				answer.put("_version", versions.merge(key, 1L, Long::sum));
				answer.put("result", status == 201 ? "created" : "updated");
			}
		} else if (path.length == 3 && method.equals("GET")) {
			status = documents.containsKey(key) ? 200 : 404;
			answer.put("found", status == 200);
			if (status == 200) {
				answer.put("_version", versions.get(key));
				answer.put("_source", documents.get(key));
			}
		} else if (path.length == 3 && method.equals("DELETE")) {
			status = documents.remove(key) != null ? 200 : 404;
			if (status == 200)
				answer.put("_version", versions.merge(key, 1L, Long::sum));
			answer.put("result", status == 200 ? "deleted" : "not_found");
		}
		// Any other request, such as a search, answers 400 here, where Elasticsearch would serve
		// it.
		if (status == 400) {
			answer.clear();
			answer.put("error", "no " + method + " " + exchange.getRequestURI().getPath() + " with a JSON object");
			answer.put("status", status);
		}
		byte[] bytes = JsonOutput.toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	// the body as JSON, or null when it is not JSON
	private static Object parse(HttpExchange exchange) throws IOException {
		try {
			return new JsonSlurper().parseText(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		} catch (RuntimeException notJson) {
			return null;
		}
	}
}
