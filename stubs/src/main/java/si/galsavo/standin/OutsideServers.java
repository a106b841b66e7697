// Stand-in for the outside servers the EJBs call over HTTP (SMS gateway, GSM HTTP gateway, survey service, Hikvision ISAPI devices, AJPES guest book, bookkeeping server, the bank's payment files): no such server can be had here.
// Run: java -Dstandin.payments=FOLDER -cp galsavo-stubs.jar si.galsavo.standin.OutsideServers 8099, then point the settings at http://127.0.0.1:8099/sms, /gsm, /survey, /hik, /ajpes, /bookkeeping, /payments.
// /bookkeeping keeps the documents posted to it (a GET lists them); /payments serves the newest file in FOLDER.
// Any other path answers 200 with an empty JSON object.
package si.galsavo.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class OutsideServers {

	private static final AtomicLong IDS = new AtomicLong();
	private static final Map<String, String> SMS_RECEIVERS = new ConcurrentHashMap<>();
	private static final Map<String, String> HIK_USERS = new ConcurrentHashMap<>();
	private static final StringBuffer BOOKKEEPING = new StringBuffer();

	private OutsideServers() {
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8099), 0);
		server.createContext("/", OutsideServers::handle);
		server.start();
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = read(exchange.getRequestBody());
		System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
		String answer;
		if (path.endsWith("/sms/messages")) {
			String id = String.valueOf(IDS.incrementAndGet());
			String to = first(body, "\"to\"\\s*:\\s*\\[\\s*\"([^\"]*)\"");
			SMS_RECEIVERS.put(id, to == null ? "" : to);
			answer = "{\"messages\":[{\"apiMessageId\":\"" + id + "\",\"accepted\":true,\"to\":\"" + to + "\"}]}";
		} else if (path.contains("/sms/message/")) {
			String to = SMS_RECEIVERS.getOrDefault(path.substring(path.lastIndexOf('/') + 1), "");
			answer = "{\"sms\":{\"status\":\"" + (to.endsWith("0") ? "DELIVERY_FAILURE" : "DEVICE_ACK") + "\"}}";
		} else if (path.endsWith("/survey/surveys")) {
			answer = "{\"link\":\"http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/survey/s/" + IDS.incrementAndGet() + "\"}";
		} else if (path.endsWith("/ISAPI/System/deviceInfo")) {
			answer = "<DeviceInfo><deviceName>Stand-in</deviceName></DeviceInfo>";
		} else if (path.endsWith("/ISAPI/AccessControl/UserInfo/SetUp")) {
			HIK_USERS.put(String.valueOf(first(body, "\"employeeNo\"\\s*:\\s*\"([^\"]*)\"")), body.replaceFirst("^\\{\"UserInfo\":", "").replaceFirst("}$", ""));
			answer = "{\"statusCode\":1,\"statusString\":\"OK\"}";
		} else if (path.endsWith("/ISAPI/AccessControl/UserInfo/Search")) {
			String user = HIK_USERS.get(String.valueOf(first(body, "\"employeeNo\"\\s*:\\s*\"([^\"]*)\"")));
			answer = "{\"UserInfoSearch\":{\"responseStatusStrg\":\"OK\",\"UserInfo\":[" + (user == null ? "" : user) + "]}}";
		} else if (path.endsWith("/ISAPI/AccessControl/AcsEvent")) {
			StringBuilder events = new StringBuilder();
			for (String employeeNo : HIK_USERS.keySet()) {
				events.append(events.length() == 0 ? "" : ",").append("{\"major\":5,\"minor\":75,\"time\":\"").append(LocalDateTime.now().withNano(0))
						.append("+00:00\",\"employeeNoString\":\"").append(employeeNo).append("\"}");
			}
			answer = "{\"AcsEvent\":{\"responseStatusStrg\":\"OK\",\"InfoList\":[" + (body.contains("startTime") ? "" : events) + "]}}";
		} else if (path.endsWith("/bookkeeping")) {
			if (!"GET".equals(exchange.getRequestMethod())) {
				BOOKKEEPING.append(body).append('\n');
			}
			answer = "GET".equals(exchange.getRequestMethod()) ? BOOKKEEPING.toString() : "{\"accepted\":true}";
		} else if (path.endsWith("/payments")) {
			File newest = null;
			String folder = System.getProperty("standin.payments");
			File[] files = folder == null ? null : new File(folder).listFiles(File::isFile);
			for (File file : files == null ? new File[0] : files) {
				newest = newest == null || file.lastModified() > newest.lastModified() ? file : newest;
			}
			if (newest == null) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			answer = new String(Files.readAllBytes(newest.toPath()), StandardCharsets.UTF_8);
		} else {
			answer = "{}";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private static String first(String text, String regex) {
		Matcher matcher = Pattern.compile(regex).matcher(text);
		return matcher.find() ? matcher.group(1) : null;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
