/*
 * Stand-in for the feed servers LigaGol reads (news RSS, league and results XML,
 * live and team pages, news images): serves the files of stubs/feeds on this
 * machine's loopback address, at the port the app's resource addresses name.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class FeedServer {

	public static final int PORT = 18642;

	private static final File FEEDS = new File("stubs/feeds");

	private FeedServer() {
	}

	/** Starts serving, unless the port is served already */
	public static void start() throws IOException {
		HttpServer server;
		try {
			server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		} catch (BindException e) {
			return;
		}
		server.createContext("/", exchange -> {
			File file = new File(FEEDS, new File(exchange.getRequestURI().getPath()).getName());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public static void main(String[] args) throws IOException {
		start();
	}
}
