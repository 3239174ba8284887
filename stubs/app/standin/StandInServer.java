// STAND-IN, not the event platform: its GraphQL API (HTTP and subscriptions over a web socket), its
// real-time socket and its sign-in page can't be had here. This server on 127.0.0.1 (okhttp's
// mockwebserver) answers each GraphQL operation by its operationName (a legacy graphql/v1/<id> call by
// its id) from one editable data file
// (stubs/server-data.json; data or GraphQL errors, for any request or for given variables), keeps in memory what mutations change (their "sets"), serves a sign-in
// page that redirects to dravono://registration/signup with the file's tokens, accepts the RTM socket,
// and answers other REST calls (a file upload to its own url among them) with {}. The app uses it when -Dapp.server=<url()> is set.
package app.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInServer extends okhttp3.mockwebserver.Dispatcher {
  public static final String PROPERTY = "app.server";

  private final JsonObject operations;
  private final JsonObject signIn;
  private final MockWebServer server = new MockWebServer();
  /** Operation names in the order they came in, for tests and the log. */
  public final List<String> received = new ArrayList<>();

  public StandInServer(File dataFile) throws IOException {
    JsonObject data = JsonParser.parseString(
        new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    operations = data.getAsJsonObject("operations");
    // Each area's screens keep their operations beside it, in server-data-<area>.json.
    File[] more = dataFile.getAbsoluteFile().getParentFile().listFiles(
        (dir, name) -> name.startsWith("server-data-") && name.endsWith(".json"));
    if (more != null) java.util.Arrays.sort(more);
    for (File file : more == null ? new File[0] : more) {
      JsonObject extra = JsonParser.parseString(
          new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
      for (Map.Entry<String, JsonElement> op : extra.getAsJsonObject("operations").entrySet()) {
        operations.add(op.getKey(), op.getValue());
      }
    }
    signIn = data.getAsJsonObject("signIn");
    server.setDispatcher(this);
  }

  /** Starts on a free port of 127.0.0.1 and sets the app's setting to it. */
  public String start() throws IOException {
    server.start(InetAddress.getByName("127.0.0.1"), 0);
    String url = url();
    System.setProperty(PROPERTY, url);
    return url;
  }

  public String url() {
    return "http://127.0.0.1:" + server.getPort();
  }

  public void stop() throws IOException {
    System.clearProperty(PROPERTY);
    server.shutdown();
  }

  /** The stored data of one operation (what a query answers now). */
  public synchronized JsonObject data(String operationName) {
    JsonObject op = operations.getAsJsonObject(operationName);
    return op == null ? null : op.getAsJsonObject("data");
  }

  @Override
  public MockResponse dispatch(RecordedRequest request) {
    HttpUrl url = request.getRequestUrl();
    String path = url.encodedPath();
    if (path.endsWith("/subscriptions") || path.equals("/rtm")) {
      return new MockResponse().withWebSocketUpgrade(new Subscriptions());
    }
    if (path.equals("/login")) {
      return signInPage(url);
    }
    if (path.endsWith("/graphql") && "POST".equals(request.getMethod())) {
      JsonObject body = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
      return json(answer(body).toString());
    }
    if (path.contains("/graphql/v1/")) {
      JsonObject body = new JsonObject();
      body.addProperty("operationName", url.pathSegments().get(url.pathSize() - 1));
      return json(answer(body).toString());
    }
    return json("{}");
  }

  /** One GraphQL request: {operationName, variables, query} to {data} and/or {errors}, as the data file has them. */
  synchronized JsonObject answer(JsonObject body) {
    String name = body.get("operationName").getAsString();
    JsonElement variables = body.has("variables") ? body.get("variables") : new JsonObject();
    received.add(name);
    JsonObject result = new JsonObject();
    JsonObject op = operations.getAsJsonObject(name);
    if (op == null) {
      JsonObject error = new JsonObject();
      error.addProperty("message", "The stand-in server has no data for " + name);
      result.add("errors", new Gson().toJsonTree(new JsonObject[] {error}));
      return result;
    }
    // A case answers, instead, the requests whose variables hold all of its "variables" (one event's id, say).
    for (JsonElement c : op.has("cases") ? op.getAsJsonArray("cases") : new JsonArray()) {
      JsonObject when = c.getAsJsonObject().getAsJsonObject("variables");
      if (variables.isJsonObject() && when.entrySet().stream()
          .allMatch(v -> v.getValue().equals(variables.getAsJsonObject().get(v.getKey())))) {
        op = c.getAsJsonObject();
        break;
      }
    }
    if (op.has("sets")) {
      for (Map.Entry<String, JsonElement> set : op.getAsJsonObject("sets").entrySet()) {
        put(set.getKey(), resolve(set.getValue(), variables));
      }
    }
    if (op.has("errors")) result.add("errors", op.get("errors"));
    if (op.has("data")) result.add("data", resolve(op.get("data"), variables));
    return result;
  }

  /** "Operation.field.field" gets the value, in the stored data of that operation; a number picks a list's item. */
  private void put(String path, JsonElement value) {
    String[] parts = path.split("\\.");
    JsonElement node = data(parts[0]);
    for (int i = 1; i < parts.length - 1; i++) {
      node = node.isJsonArray() ? node.getAsJsonArray().get(Integer.parseInt(parts[i])) : node.getAsJsonObject().get(parts[i]);
    }
    String last = parts[parts.length - 1];
    if (node.isJsonArray()) node.getAsJsonArray().set(Integer.parseInt(last), value);
    else node.getAsJsonObject().add(last, value);
  }

  /** "$now" is the current time, "$url/a" this server's url and path, "$var.a.b" a request variable, in a value and all it holds; anything else stands as written. */
  private JsonElement resolve(JsonElement value, JsonElement variables) {
    if (value.isJsonObject()) {
      JsonObject copy = new JsonObject();
      for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) copy.add(e.getKey(), resolve(e.getValue(), variables));
      return copy;
    }
    if (value.isJsonArray()) {
      JsonArray copy = new JsonArray();
      for (JsonElement e : value.getAsJsonArray()) copy.add(resolve(e, variables));
      return copy;
    }
    if (!value.isJsonPrimitive() || !value.getAsString().startsWith("$")) return value;
    String ref = value.getAsString();
    if (ref.equals("$now")) return new JsonPrimitive(Instant.now().toString());
    if (ref.startsWith("$url")) return new JsonPrimitive(url() + ref.substring("$url".length()));
    JsonElement node = variables;
    for (String part : ref.substring("$var.".length()).split("\\.")) {
      node = node.isJsonObject() && node.getAsJsonObject().has(part)
          ? node.getAsJsonObject().get(part) : JsonNull.INSTANCE;
    }
    return node;
  }

  /**
   * GET /login shows a form; sending it with the file's e-mail redirects to redirect_url with the
   * tokens (what LoginWebViewActivity reads), any other e-mail gets the form again with a refusal.
   */
  private MockResponse signInPage(HttpUrl url) {
    String redirect = url.queryParameter("redirect_url");
    String email = url.queryParameter("email");
    if (email != null && email.equals(signIn.get("email").getAsString())) {
      String location = redirect
          + "?access_token=" + encode(signIn.get("accessToken").getAsString())
          + "&refresh_token=" + encode(signIn.get("refreshToken").getAsString());
      return new MockResponse().setResponseCode(302).setHeader("Location", location);
    }
    String refusal = email == null ? "" : "<p>No account for this e-mail.</p>";
    String html = "<html><body><h1>Sign in</h1>" + refusal
        + "<form method=\"get\" action=\"/login\">"
        + "<input type=\"hidden\" name=\"redirect_url\" value=\"" + redirect + "\">"
        + "<input type=\"email\" name=\"email\"><button type=\"submit\">Sign in</button>"
        + "</form></body></html>";
    return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
  }

  private static String encode(String value) {
    return URLEncoder.encode(value, StandardCharsets.UTF_8);
  }

  private static MockResponse json(String body) {
    return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
  }

  /**
   * Apollo's subscription protocol (connection_init/ack, start/data, stop/complete): a start is
   * answered with the operation's stored data; the RTM socket's messages are taken and left.
   */
  private final class Subscriptions extends WebSocketListener {
    @Override
    public void onMessage(WebSocket socket, String text) {
      JsonObject message = JsonParser.parseString(text).getAsJsonObject();
      String type = message.has("type") ? message.get("type").getAsString() : "";
      JsonObject reply = new JsonObject();
      if (type.equals("connection_init")) {
        reply.addProperty("type", "connection_ack");
      } else if (type.equals("start")) {
        reply.addProperty("type", "data");
        reply.add("id", message.get("id"));
        reply.add("payload", answer(message.getAsJsonObject("payload")));
      } else if (type.equals("stop")) {
        reply.addProperty("type", "complete");
        reply.add("id", message.get("id"));
      } else {
        return;
      }
      socket.send(reply.toString());
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {}
  }

  /** Runs the server until the process is ended: args[0] the data file (default stubs/server-data.json). */
  public static void main(String[] args) throws Exception {
    StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "stubs/server-data.json"));
    System.out.println("-D" + PROPERTY + "=" + server.start());
    Thread.currentThread().join();
  }
}
