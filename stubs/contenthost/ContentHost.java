/*
 * Stand-in content host, run on this machine in place of the app's photo and app-list servers.
 * It serves:
 *   /apps.json      the recommended-app list (apps.json beside this file; "{host}" in it becomes
 *                   this host's own address);
 *   /files/<name>   a file from files/ beside this file (the small .apk of the list's download link);
 *   any other path  a placeholder PNG drawn here: one solid shape whose colour is worked out from
 *                   the path, so that items differ; thumbnails (paths with /Thumb/) are small.
 * Start it from the project's root: java stubs/contenthost/ContentHost.java [port]
 */
package contenthost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class ContentHost {
	private final HttpServer server;
	private final File dataDir;

	/**
	 * Starts serving at once on the given port (0 picks a free one) of the loopback address.
	 */
	public ContentHost(int port, File dataDir) throws IOException {
		this.dataDir = dataDir;
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		byte[] body;
		String type;
		if (path.equals("/apps.json")) {
			String list = new String(Files.readAllBytes(new File(dataDir, "apps.json").toPath()),
					StandardCharsets.UTF_8);
			body = list.replace("{host}", "http://localhost:" + getPort()).getBytes(StandardCharsets.UTF_8);
			type = "application/json";
		} else if (path.startsWith("/files/")) {
			File file = new File(new File(dataDir, "files"), new File(path).getName());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			body = Files.readAllBytes(file.toPath());
			type = "application/octet-stream";
		} else {
			body = placeholder(path);
			type = "image/png";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * One filled oval on a transparent ground, its hue taken from the path.
	 */
	static byte[] placeholder(String path) throws IOException {
		int width = path.contains("/Thumb/") ? 96 : 480;
		int height = path.contains("/Thumb/") ? 96 : 600;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		float hue = (path.hashCode() & 0xffff) / (float) 0xffff;
		g.setColor(Color.getHSBColor(hue, 0.7f, 0.9f));
		g.fillOval(width / 8, height / 8, width * 3 / 4, height * 3 / 4);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		ContentHost host = new ContentHost(port, new File("stubs/contenthost"));
		System.out.println("Content host serving on http://localhost:" + host.getPort() + "/");
	}
}
