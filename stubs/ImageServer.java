/*
 * Stand-in for the app's server, which can't be had here: it serves only images, from one folder.
 * Start: java stubs/ImageServer.java 8080 <folder>
 * GET /image/<name> answers the file of that name, with or without its extension; else 404.
 */
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ImageServer {

	public static void main(final String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
		server.createContext("/image/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String name = exchange.getRequestURI().getPath().substring("/image/".length());
				File image = null;
				for (File file : new File(args[1]).listFiles()) {
					if (file.getName().equals(name) || file.getName().replaceFirst("\\.[^.]*$", "").equals(name)) {
						image = file;
					}
				}
				if (image == null) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					byte[] data = Files.readAllBytes(image.toPath());
					exchange.sendResponseHeaders(200, data.length);
					exchange.getResponseBody().write(data);
				}
				exchange.close();
			}
		});
		server.start();
	}

}
