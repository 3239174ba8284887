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
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
  /** "$id": a new value at each request, the same within it. */
  private int requests;
  private String id;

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
    id = "new-" + ++requests;
    JsonObject result = new JsonObject();
    JsonObject op = operations.getAsJsonObject(name);
    if (op == null) {
      JsonObject error = new JsonObject();
      error.addProperty("message", "The stand-in server has no data for " + name);
      result.add("errors", new Gson().toJsonTree(new JsonObject[] {error}));
      return result;
    }
    op = record(op, variables);
    // A set that picks items ("nodes[id=$var.id]") and finds none anywhere changes nothing: the operation answers its errors.
    List<Runnable> writes = new ArrayList<>();
    boolean picks = false;
    int picked = 0;
    for (Map.Entry<String, JsonElement> set : op.has("sets") ? op.getAsJsonObject("sets").entrySet() : new JsonObject().entrySet()) {
      List<Runnable> found = writes(set.getKey(), set.getValue(), variables);
      if (set.getKey().split(PATH, 2)[1].replace("[+]", "").contains("[")) {
        picks = true;
        picked += found.size();
      }
      writes.addAll(found);
    }
    if (picks && picked == 0) {
      result.add("errors", op.has("errors") ? op.get("errors") : JsonParser.parseString("[{\"message\": \"Not found\", \"code\": \"NOT_FOUND\"}]"));
      return result;
    }
    writes.forEach(Runnable::run);
    if (op.has("errors") && !picks) result.add("errors", op.get("errors"));
    if (op.has("data")) result.add("data", resolve(op.get("data"), variables));
    return result;
  }

  /**
   * The case that answers these variables (the first whose "variables" they all hold, and whose "stored" paths, as a
   * set writes them, lead to the given values in the stored data), else the operation itself.
   */
  private JsonObject record(JsonObject op, JsonElement variables) {
    for (JsonElement c : op.has("cases") ? op.getAsJsonArray("cases") : new JsonArray()) {
      JsonObject when = c.getAsJsonObject().has("variables") ? c.getAsJsonObject().getAsJsonObject("variables") : new JsonObject();
      JsonObject stored = c.getAsJsonObject().has("stored") ? c.getAsJsonObject().getAsJsonObject("stored") : new JsonObject();
      if (variables.isJsonObject() && when.entrySet().stream()
          .allMatch(v -> v.getValue().equals(variables.getAsJsonObject().get(v.getKey())))
          && stored.entrySet().stream().allMatch(s -> places(s.getKey(), variables).stream().anyMatch(p -> s.getValue().equals(p.get())))) {
        return c.getAsJsonObject();
      }
    }
    return op;
  }

  /** The stored data (what a query answers now) of a request of the operation with these variables: name, value, ... */
  public synchronized JsonObject data(String operationName, String... variables) {
    JsonObject op = operations.getAsJsonObject(operationName);
    JsonObject request = new JsonObject();
    for (int i = 0; i + 1 < variables.length; i += 2) request.addProperty(variables[i], variables[i + 1]);
    return op == null ? null : record(op, request).getAsJsonObject("data");
  }

  /** The dots between a path's segments (not those in a segment's [f=v]). */
  private static final String PATH = "\\.(?![^\\[]*])";
  private static final Pattern SEGMENT = Pattern.compile("([^\\[]*)(?:\\[([^=]+)=([^\\]]*)])?");

  /**
   * What a set "Operation.field.0.field": value writes, in the data of the operation and of each of its cases
   * ("Operation[name=value]...": only of the one that answers a request with that variable). A number picks a
   * list's item; "field[f=v]" the items of the list (or the object) that the field holds whose f (a path, a.b)
   * equals v; the value "$remove" takes what the path leads to out of its list or object. A path ending in "[+]"
   * adds the value to the end of the list it leads to, unless the list holds an item with the value's id;
   * "Operation.cases[+]" adds a case to the operation. The value "$+1" (or "$-1", any number) adds to the number there.
   */
  private List<Runnable> writes(String path, JsonElement value, JsonElement variables) {
    boolean remove = value.isJsonPrimitive() && value.getAsString().equals("$remove");
    boolean add = path.endsWith("[+]");
    boolean count = value.isJsonPrimitive() && value.getAsString().matches("\\$[+-]\\d+");
    List<Runnable> writes = new ArrayList<>();
    for (Slot slot : places(add ? path.substring(0, path.length() - 3) : path, variables)) {
      writes.add(remove ? slot::remove : add ? () -> slot.add(resolve(value, variables))
          : count ? () -> slot.set(new JsonPrimitive(slot.get().getAsInt() + Integer.parseInt(value.getAsString().substring(1))))
          : () -> slot.set(resolve(value, variables)));
    }
    return writes;
  }

  /** The places a set's path leads to in the stored data. */
  private List<Slot> places(String path, JsonElement variables) {
    String[] parts = path.split(PATH);
    Matcher root = SEGMENT.matcher(parts[0]);
    root.matches();
    JsonObject op = operations.getAsJsonObject(root.group(1));
    List<JsonElement> nodes = new ArrayList<>();
    if (parts.length == 2 && parts[1].equals("cases")) {
      if (!op.has("cases")) op.add("cases", new JsonArray());
      return List.of(new Slot(op, "cases", null));
    } else if (root.group(2) != null) {
      JsonObject request = new JsonObject();
      request.add(root.group(2), operand(root.group(3), variables));
      nodes.add(record(op, request).get("data"));
    } else {
      nodes.add(op.get("data"));
      for (JsonElement c : op.has("cases") ? op.getAsJsonArray("cases") : new JsonArray()) nodes.add(c.getAsJsonObject().get("data"));
    }
    List<Slot> slots = new ArrayList<>();
    for (int i = 1; i < parts.length; i++) {
      slots = new ArrayList<>();
      for (JsonElement node : nodes) if (node != null && !node.isJsonNull()) slots.addAll(slots(node, parts[i], variables));
      nodes = new ArrayList<>();
      for (Slot slot : slots) nodes.add(slot.get());
    }
    return slots;
  }

  /** The places one segment of a set's path leads to from a node. */
  private List<Slot> slots(JsonElement node, String segment, JsonElement variables) {
    Matcher m = SEGMENT.matcher(segment);
    m.matches();
    String field = m.group(1);
    Slot slot;
    if (node.isJsonArray() && field.matches("\\d+")) {
      if (Integer.parseInt(field) >= node.getAsJsonArray().size()) return List.of();
      slot = new Slot(node, null, node.getAsJsonArray().get(Integer.parseInt(field)));
    } else if (node.isJsonObject()) {
      slot = new Slot(node, field, null);
    } else {
      return List.of();
    }
    if (m.group(2) == null) return List.of(slot);
    JsonElement held = slot.get();
    JsonElement wanted = operand(m.group(3), variables);
    List<Slot> picked = new ArrayList<>();
    if (held != null && held.isJsonArray()) {
      for (JsonElement item : held.getAsJsonArray()) if (holds(item, m.group(2), wanted)) picked.add(new Slot(held, null, item));
    } else if (held != null && holds(held, m.group(2), wanted)) {
      picked.add(slot);
    }
    return picked;
  }

  /** Whether the node's field (a path, a.b) equals the value. */
  private static boolean holds(JsonElement node, String field, JsonElement wanted) {
    for (String part : field.split("\\.")) {
      if (!node.isJsonObject() || !node.getAsJsonObject().has(part)) return false;
      node = node.getAsJsonObject().get(part);
    }
    return !wanted.isJsonNull() && node.equals(wanted) || node.isJsonPrimitive() && wanted.isJsonPrimitive() && node.getAsString().equals(wanted.getAsString());
  }

  private JsonElement operand(String text, JsonElement variables) {
    return resolve(new JsonPrimitive(text), variables);
  }

  /** A field of an object, or an item of a list (held by identity, as items come and go). */
  private static final class Slot {
    final JsonElement in;
    final String field;
    final JsonElement item;

    Slot(JsonElement in, String field, JsonElement item) {
      this.in = in;
      this.field = field;
      this.item = item;
    }

    JsonElement get() {
      return field != null ? in.getAsJsonObject().get(field) : item;
    }

    int index() {
      JsonArray list = in.getAsJsonArray();
      for (int i = 0; i < list.size(); i++) if (list.get(i) == item) return i;
      return -1;
    }

    void set(JsonElement value) {
      if (field != null) in.getAsJsonObject().add(field, value);
      else if (index() >= 0) in.getAsJsonArray().set(index(), value);
    }

    void add(JsonElement value) {
      JsonElement list = get();
      if (list == null || !list.isJsonArray()) return;
      for (JsonElement held : list.getAsJsonArray()) {
        if (value.isJsonObject() && value.getAsJsonObject().has("id") && holds(held, "id", value.getAsJsonObject().get("id"))) return;
      }
      list.getAsJsonArray().add(value);
    }

    void remove() {
      if (field != null) in.getAsJsonObject().remove(field);
      else if (index() >= 0) in.getAsJsonArray().remove(index());
    }
  }

  /**
   * "$now" is the current time, "$url/a" this server's url and path, "$id" the request's new id, "$var.a.b" a request
   * variable, in a value and all it holds; an object {"$copy": path, ...} is a copy of what the path (as a set's) leads
   * to in the stored data, its other fields written over it; anything else stands as written.
   */
  private JsonElement resolve(JsonElement value, JsonElement variables) {
    if (value.isJsonObject() && value.getAsJsonObject().has("$copy")) {
      List<Slot> from = places(value.getAsJsonObject().get("$copy").getAsString(), variables);
      JsonElement copy = from.isEmpty() || from.get(0).get() == null ? JsonNull.INSTANCE : from.get(0).get().deepCopy();
      for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
        if (copy.isJsonObject() && !e.getKey().equals("$copy")) copy.getAsJsonObject().add(e.getKey(), resolve(e.getValue(), variables));
      }
      return copy;
    }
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
    if (ref.equals("$id")) return new JsonPrimitive(id);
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
