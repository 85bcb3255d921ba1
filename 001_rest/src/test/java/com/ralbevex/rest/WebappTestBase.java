package com.ralbevex.rest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.jupiter.api.BeforeAll;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the webapp once, as the start does (the real web.xml and RestResources.xml, the stand-in on
 * the classpath), on a free loopback port, and calls it over HTTP.
 */
public abstract class WebappTestBase {

	protected static final String ADMIN = "authusername=admin&authuserid=1";
	private static String base;

	@BeforeAll
	static void start() throws Exception {
		if (base != null) {
			return;
		}
		Server server = new Server();
		ServerConnector connector = new ServerConnector(server);
		connector.setHost("127.0.0.1");
		connector.setPort(0);
		server.addConnector(connector);
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		webapp.setParentLoaderPriority(true);
		server.setHandler(webapp);
		server.start();
		base = "http://127.0.0.1:" + connector.getLocalPort() + "/REST";
	}

	/** The answer to one call: its status and body. */
	protected static final class Reply {
		public final int status;
		public final String body;

		Reply(int status, String body) {
			this.status = status;
			this.body = body;
		}
	}

	protected static Reply call(String method, String path, String type, String body) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
		c.setRequestMethod(method);
		c.setRequestProperty("Accept", type);
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", type);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int status = c.getResponseCode();
		InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (in != null) {
			in.transferTo(bytes);
		}
		return new Reply(status, bytes.toString(StandardCharsets.UTF_8));
	}

	/** The address of the started service, ending in /REST. */
	protected static String base() {
		return base;
	}

	protected static Reply get(String path) throws IOException {
		return call("GET", path, "application/xml", null);
	}

	/** The text of the first element of that name in the body, or null. */
	protected static String tag(String body, String tag) {
		Matcher m = Pattern.compile("<" + tag + ">([^<]*)</" + tag + ">").matcher(body);
		return m.find() ? m.group(1) : null;
	}

	/** The first numeric id in the body. */
	protected static long id(String body) {
		Matcher m = Pattern.compile("<id>(\\d+)</id>").matcher(body);
		assertTrue(m.find(), body);
		return Long.parseLong(m.group(1));
	}
}
