/*
 * Stand-in for the app's match server, which can't be had here. It listens on 127.0.0.1 at the
 * port given first (0 takes a free one) and, on each request, reads the data file given second,
 * one match a line as "name,mode", and answers how many matches each of the app's eight modes has
 * as one JSON object, 0 for a mode with none. It prints its address once it listens.
 * Run: java stubs/MatchServer.java 8089 stubs/matches.txt
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

public class MatchServer {

	static final String[] MODES = {"BR MATCH", "BR SURVIVAL", "Clash Squad", "CS 2V2", "Lone Wolf", "Free", "NO DAMAGE", "FREE MATCH"};

	public static void main(String[] args) throws IOException {
		Path data = Paths.get(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			Map<String, Integer> counts = new LinkedHashMap<>();
			for (String mode : MODES) {
				counts.put(mode, 0);
			}
			for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
				counts.computeIfPresent(line.substring(line.lastIndexOf(',') + 1).trim(), (mode, n) -> n + 1);
			}
			StringBuilder json = new StringBuilder();
			for (Map.Entry<String, Integer> count : counts.entrySet()) {
				json.append(json.length() == 0 ? "{" : ",").append('"').append(count.getKey()).append("\":").append(count.getValue());
			}
			byte[] body = json.append('}').toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		System.out.println("Match server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
