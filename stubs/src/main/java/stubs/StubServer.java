/*
 * Stands in for the app's outside hosts, on one port of 127.0.0.1: the two API bases
 * (api-primary.example and api-backup.example, one backend with shared state), the answer stream,
 * the speech-recognition socket (asr.example) and the relay (relay.example). A request the app
 * meant for scheme://HOST/path arrives here as /HOST/path.
 * This file holds sign-in (/api/auth/...), the version check, the answer stream (/api/live/answer)
 * and the speech token (/api/live/asr-token); Billing, Stores, SpeechSocket and Relay hold the rest.
 */
package stubs;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;
import static stubs.Json.map;
import static stubs.Json.obj;
import static stubs.Json.str;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StubServer implements AutoCloseable {
    static final Set<String> API_HOSTS = Set.of("api-primary.example", "api-backup.example");
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final long CODE_TTL_MS = 5 * 60_000L, ASR_TTL_MS = 10 * 60_000L;
    private static final int STREAM_BYTES = 96, STREAM_PERIOD_MS = 40;

    /** Hosts, such as "api-primary.example", that answer every request with HTTP 503. */
    public final Set<String> failingHosts = ConcurrentHashMap.newKeySet();
    /** Every line this server logged, in order; a sign-in code is "code for <account>: <code>". */
    public final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * Points per account name (the phone or email it signs in with). An account not in the map has
     * none, and no request adds any: only test code writes here, to make an account paid.
     */
    public final Map<String, Long> points = new ConcurrentHashMap<>();
    /** Signed-in accounts by name. */
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** What the recognition socket says, one sentence per second of audio, and the next to say. */
    public final List<String> sentences = new CopyOnWriteArrayList<>();
    public final AtomicInteger sentenceCursor = new AtomicInteger();
    /** Client events accepted by /api/channel/client-events, in order of arrival. */
    public final List<Map<String, Object>> clientEvents = new CopyOnWriteArrayList<>();
    /** Flags served by /api/version/android. */
    public volatile boolean phoneStandaloneDisabled;
    public volatile String autoAnswerUiState = "autoLabel";
    public volatile String autoAnswerReason;
    /** An update to offer there (versionCode, downloadUrl, sha256, forceUpdate); none while null. */
    public volatile Map<String, Object> update;
    /** How long after its desktop left a room's pairing code counts as expired (ten minutes). */
    public volatile long roomExpiryMs = 10 * 60_000L;

    final Billing billing = new Billing(this);
    final Stores stores = new Stores(this);
    final Relay relay = new Relay();
    private final Map<String, Account> tokens = new ConcurrentHashMap<>();
    private final Map<String, Code> codes = new ConcurrentHashMap<>();
    private final Map<String, Long> asrTokens = new ConcurrentHashMap<>();
    private final Map<String, Account> tickets = new ConcurrentHashMap<>();
    private final AtomicLong accountIds = new AtomicLong();
    private final SecureRandom random = new SecureRandom();
    private final MockWebServer server = new MockWebServer();

    public static final class Account {
        public final long id;
        public final String name;
        public final boolean email;
        public final List<Map<String, Object>> kb = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> support = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();
        final Map<Long, Stores.Attachment> attachments = new ConcurrentHashMap<>();
        Long conversationId;
        public volatile long lastRead;

        Account(long id, String name, boolean email) {
            this.id = id;
            this.name = name;
            this.email = email;
        }
    }

    private static final class Code {
        final String code;
        final long expiresAt;
        int wrongTries;

        Code(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    public StubServer() {
        this(null);
    }

    /** recognitionText: one sentence a line, blank lines and lines starting with # skipped; null for none. */
    public StubServer(Path recognitionText) {
        if (recognitionText != null) {
            try {
                Files.readAllLines(recognitionText, StandardCharsets.UTF_8).stream()
                    .map(String::trim).filter(line -> !line.isEmpty() && !line.startsWith("#")).forEach(sentences::add);
            } catch (IOException e) {
                throw new IllegalArgumentException("cannot read " + recognitionText, e);
            }
        }
        SERVER_LOG.setLevel(Level.WARNING);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return route(request);
            }
        });
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public StubServer start(int port) throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), port);
        return this;
    }

    /** http://127.0.0.1:PORT; the app's host HOST.example is under url() + "/HOST.example". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    @Override
    public void close() {
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // already down
        }
    }

    /** Args: [port, default 8787] [recognition text file]. Runs until stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        StubServer stub = new StubServer(args.length > 1 ? Path.of(args[1]) : null).start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::close));
        stub.log("stub server listening on " + stub.url() + " (" + stub.sentences.size() + " recognition sentences)");
        new CountDownLatch(1).await();
    }

    void log(String line) {
        log.add(line);
        System.out.println(line);
    }

    private MockResponse route(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> segments = url.pathSegments();
        String host = segments.get(0);
        String path = "/" + String.join("/", segments.subList(1, segments.size()));
        if (failingHosts.contains(host)) return error(503, "服务暂时不可用", "unavailable");
        try {
            if (host.equals("relay.example") && path.equals("/relay")) {
                return relay.upgrade(url.queryParameter("room"), url.queryParameter("role"));
            }
            if (host.equals("asr.example") && path.equals("/asr")) {
                String auth = String.valueOf(request.getHeader("Authorization"));
                Long expires = asrTokens.get(auth.replaceFirst("^Bearer ", ""));
                boolean valid = expires != null && expires > System.currentTimeMillis();
                return new MockResponse().withWebSocketUpgrade(new SpeechSocket(this, valid));
            }
            if (!API_HOSTS.contains(host)) return error(404, "未知的地址：" + host + path, "not_found");
            synchronized (this) {
                return api(request.getMethod(), path, url, request);
            }
        } catch (IllegalArgumentException | ClassCastException e) {
            return error(400, "请求格式不正确：" + e.getMessage(), "bad_request");
        }
    }

    private MockResponse api(String method, String path, HttpUrl url, RecordedRequest request) {
        String route = method + " " + path;
        switch (route) {
            case "POST /api/auth/send-code":
                return sendCode(str(body(request), "phone").trim(), false);
            case "POST /api/auth/send-email-code":
                return sendCode(str(body(request), "email").trim(), true);
            case "POST /api/auth/login":
                return login(body(request));
            case "GET /api/version/android":
                return version();
            case "GET /api/mobile/pairing-status":
                return relay.pairingStatus(url.queryParameter("code"), request.getHeader("X-Device-Id"), roomExpiryMs);
            case "POST /api/channel/client-events":
                return stores.clientEvents(body(request));
            default:
                break;
        }
        Account account = account(request);
        if (account == null) return error(401, "登录已过期，请重新登录", "unauthorized");
        switch (route) {
            case "GET /api/auth/me":
                return json(200, obj("success", true, "user", user(account)));
            case "POST /api/auth/web-ticket": {
                String ticket = token();
                tickets.put(ticket, account);
                return json(200, obj("success", true, "ticket", ticket));
            }
            case "GET /api/usage/remaining":
                return billing.remaining(account);
            case "POST /api/redeem":
                return billing.redeem(account, body(request));
            case "POST /api/live/answer":
                return answer(account, body(request));
            case "POST /api/live/asr-token":
                return asrToken(account);
            default:
                break;
        }
        if (method.equals("POST") && path.startsWith("/api/usage/")) {
            return billing.usage(path.substring("/api/usage/".length()), account, body(request));
        }
        return stores.handle(method, path, account, request);
    }

    private MockResponse sendCode(String name, boolean email) {
        boolean valid = email ? name.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : name.matches("\\+?[0-9]{5,20}");
        if (!valid) return error(400, email ? "邮箱格式不正确" : "手机号格式不正确", "invalid_account");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(name, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        log("code for " + name + ": " + code);
        return json(200, obj("success", true, "expiresIn", CODE_TTL_MS / 1000));
    }

    private MockResponse login(Map<String, Object> body) {
        boolean email = body.containsKey("email");
        String name = str(body, email ? "email" : "phone").trim();
        String given = str(body, "code").trim();
        if (name.isEmpty() || given.isEmpty()) return error(400, "请输入账号和验证码", "bad_request");
        Code code = codes.get(name);
        if (code == null || code.expiresAt < System.currentTimeMillis()) {
            codes.remove(name);
            return error(400, "验证码已失效，请重新获取", "code_expired");
        }
        if (!code.code.equals(given)) {
            // Five wrong tries use the code up.
            if (++code.wrongTries >= 5) codes.remove(name);
            return error(400, "验证码错误", "invalid_code");
        }
        codes.remove(name);
        Account account = accounts.computeIfAbsent(name, n -> new Account(accountIds.incrementAndGet(), n, email));
        String token = token();
        tokens.put(token, account);
        log("login " + name + " as account " + account.id);
        return json(200, obj("success", true, "token", token, "user", user(account)));
    }

    private Map<String, Object> user(Account account) {
        return obj("id", account.id, account.email ? "email" : "phone", account.name,
            "points", billing.balance(account), "isVip", false);
    }

    private MockResponse version() {
        Map<String, Object> offered = update;
        Map<String, Object> body = obj("success", true, "available", offered != null,
            "phoneAutoAnswer", obj("uiState", autoAnswerUiState, "reason", autoAnswerReason),
            "phoneStandaloneDisabled", phoneStandaloneDisabled);
        if (offered != null) body.putAll(offered);
        return json(200, body);
    }

    private MockResponse asrToken(Account account) {
        if (billing.balance(account) <= 0) return billing.refusal(account);
        String token = token();
        long expiresAt = System.currentTimeMillis() + ASR_TTL_MS;
        asrTokens.put(token, expiresAt);
        String wsUrl = url().replaceFirst("^http", "ws") + "/asr.example/asr";
        return json(200, obj("success", true, "token", token, "wsUrl", wsUrl, "expiresAt", expiresAt));
    }

    /** Streams the reply as server-sent events: deltas of a text made from the request, then done. */
    private MockResponse answer(Account account, Map<String, Object> body) {
        String question = str(body, "question").trim();
        if (question.isEmpty()) return error(400, "问题不能为空", "empty_question");
        if (billing.balance(account) <= 0) return billing.refusal(account);
        int[] text = answerText(question, body).codePoints().toArray();
        StringBuilder events = new StringBuilder();
        for (int i = 0; i < text.length; i += 8) {
            events.append(event(obj("t", "delta", "v", new String(text, i, Math.min(8, text.length - i)))));
        }
        long bytes = events.toString().getBytes(StandardCharsets.UTF_8).length;
        long totalMs = (bytes + STREAM_BYTES - 1) / STREAM_BYTES * STREAM_PERIOD_MS;
        events.append(event(obj("t", "done", "totalMs", totalMs)));
        return new MockResponse()
            .setHeader("Content-Type", "text/event-stream; charset=utf-8")
            .setHeader("Cache-Control", "no-cache")
            .setBody(events.toString())
            .throttleBody(STREAM_BYTES, STREAM_PERIOD_MS, TimeUnit.MILLISECONDS);
    }

    private static String answerText(String question, Map<String, Object> body) {
        boolean english = str(body, "language").toLowerCase().startsWith("en");
        int resume = str(body, "resume").trim().length();
        long lines = str(body, "transcript").lines().filter(line -> !line.isBlank()).count();
        int asked = body.get("history") instanceof List<?> history ? history.size() / 2 : 0;
        if (english) {
            return "About \"" + question + "\": question " + (asked + 1) + " of this session, answered with "
                + (resume > 0 ? resume + " characters of your material" : "no material")
                + (lines > 0 ? " and the last " + lines + " transcript lines." : " and no transcript.");
        }
        return "关于「" + question + "」：这是本场第 " + (asked + 1) + " 个问题，"
            + (resume > 0 ? "参考了你提供的 " + resume + " 字资料" : "没有收到你的资料")
            + (lines > 0 ? "和最近 " + lines + " 行对话。" : "，也没有对话记录。");
    }

    private static String event(Map<String, Object> data) {
        return "data: " + Json.write(data) + "\n\n";
    }

    private Account account(RecordedRequest request) {
        String auth = request.getHeader("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return tokens.get(auth.substring("Bearer ".length()).trim());
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    /** The request's JSON object body; an empty body reads as {}. */
    static Map<String, Object> body(RecordedRequest request) {
        String text = request.getBody().readUtf8();
        if (text.isBlank()) return obj();
        Object value = Json.parse(text);
        if (!(value instanceof Map)) throw new IllegalArgumentException("a JSON object was expected");
        return map(value);
    }

    static MockResponse json(int status, Map<String, Object> body) {
        return new MockResponse().setResponseCode(status)
            .setHeader("Content-Type", "application/json; charset=utf-8").setBody(Json.write(body));
    }

    /** An error in the shape the app reads: "error" is the message, "errorCode" the code. */
    static MockResponse error(int status, String message, String code) {
        return json(status, obj("success", false, "error", message, "errorCode", code));
    }
}
