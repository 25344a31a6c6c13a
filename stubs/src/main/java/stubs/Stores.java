/*
 * Stands in for the account stores of the API host, kept in memory per account: the knowledge
 * base (/api/kb, /api/kb/{id}), support chat (/api/support/chat, /messages, /read, /attachments,
 * /attachments/{id}), feedback (/api/feedback) and client events (/api/channel/client-events).
 * Question prediction (/api/kb/predict) is a plain stand-in: it turns the phrases of the job
 * text and résumé it gets into questions, for accounts with points.
 */
package stubs;

import static stubs.Json.num;
import static stubs.Json.obj;
import static stubs.Json.str;
import static stubs.StubServer.body;
import static stubs.StubServer.error;
import static stubs.StubServer.json;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import stubs.StubServer.Account;

final class Stores {
    private static final int MAX_ENTRIES = 400, MAX_CHARS = 120_000, MAX_MESSAGE = 2_000;
    private static final long MAX_UPLOAD = 10L << 20;
    private static final String ATTACHMENTS = "/api/support/chat/attachments";
    private final StubServer server;
    private final AtomicLong ids = new AtomicLong();
    private final Set<String> eventIds = new HashSet<>();

    record Attachment(long id, String name, String mime, byte[] bytes) {
        Map<String, Object> json() {
            return obj("id", id, "name", name, "mime", mime, "size", bytes.length,
                "isImage", mime.startsWith("image/"), "url", ATTACHMENTS + "/" + id);
        }
    }

    Stores(StubServer server) {
        this.server = server;
    }

    MockResponse handle(String method, String path, Account account, RecordedRequest request) {
        switch (method + " " + path) {
            case "GET /api/kb":
                return knowledge(account);
            case "POST /api/kb":
                return saveEntry(account, null, body(request));
            case "POST /api/kb/predict":
                return predict(account, body(request));
            case "GET /api/support/chat":
                return json(200, obj("success", true, "conversation", conversation(account),
                    "messages", account.support));
            case "POST /api/support/chat/messages":
                return sendMessage(account, body(request));
            case "POST /api/support/chat/read":
                account.lastRead = account.support.stream().mapToLong(m -> num(m, "id")).max().orElse(0L);
                return json(200, obj("success", true));
            case "POST " + ATTACHMENTS:
                return upload(account, request);
            case "POST /api/feedback":
                return feedback(account, body(request));
            default:
                break;
        }
        if (path.startsWith("/api/kb/") && (method.equals("PUT") || method.equals("DELETE"))) {
            long id = Long.parseLong(path.substring("/api/kb/".length()));
            Map<String, Object> entry = account.kb.stream().filter(e -> num(e, "id") == id).findFirst().orElse(null);
            if (entry == null) return error(404, "条目不存在", "not_found");
            if (method.equals("PUT")) return saveEntry(account, entry, body(request));
            account.kb.remove(entry);
            return json(200, obj("success", true));
        }
        if (method.equals("GET") && path.startsWith(ATTACHMENTS + "/")) {
            Attachment attachment = account.attachments.get(Long.parseLong(path.substring(ATTACHMENTS.length() + 1)));
            if (attachment == null) return error(404, "附件不存在", "not_found");
            return new MockResponse().setHeader("Content-Type", attachment.mime())
                .setBody(new Buffer().write(attachment.bytes()));
        }
        return error(404, "接口不存在：" + method + " " + path, "not_found");
    }

    private MockResponse knowledge(Account account) {
        return json(200, obj("success", true, "entries", account.kb, "count", account.kb.size(),
            "maxEntries", MAX_ENTRIES, "totalChars", totalChars(account.kb), "maxTotalChars", MAX_CHARS));
    }

    private static int totalChars(List<Map<String, Object>> entries) {
        return entries.stream().mapToInt(e -> str(e, "title").length() + str(e, "content").length()
            + str(e, "question").length() + str(e, "answer").length()).sum();
    }

    /** Creates an entry (old == null) or replaces old's fields, within the count and size limits. */
    private MockResponse saveEntry(Account account, Map<String, Object> old, Map<String, Object> body) {
        String kind = str(body, "kind").isEmpty() ? "qa" : str(body, "kind");
        if (!Set.of("qa", "jd", "material").contains(kind)) return error(400, "未知的条目类型：" + kind, "bad_request");
        boolean material = kind.equals("material");
        String title = str(body, material ? "title" : "question").trim();
        String content = str(body, material ? "content" : "answer").trim();
        if (content.isEmpty() || (!material && title.isEmpty())) return error(400, "标题和内容不能为空", "bad_request");
        long id = old == null ? ids.incrementAndGet() : num(old, "id");
        Map<String, Object> entry = obj("id", id, "kind", kind, material ? "title" : "question", title,
            material ? "content" : "answer", content, "updatedAt", Instant.now().toString());
        List<Map<String, Object>> after = account.kb.stream().filter(e -> e != old).collect(Collectors.toList());
        after.add(entry);
        if (old == null && account.kb.size() >= MAX_ENTRIES) return error(400, "知识库条目已达上限", "kb_full");
        if (totalChars(after) > MAX_CHARS) return error(400, "知识库总字数超过上限", "kb_too_large");
        if (old == null) account.kb.add(entry); else account.kb.set(account.kb.indexOf(old), entry);
        return json(200, obj("success", true, "entry", entry));
    }

    private MockResponse predict(Account account, Map<String, Object> body) {
        String resume = str(body, "resume"), jd = str(body, "jd");
        if (resume.isBlank() && jd.isBlank()) return error(400, "请先填写简历或岗位描述", "bad_request");
        if (server.billing.balance(account) <= 0) return server.billing.refusal(account);
        boolean english = str(body, "language").toLowerCase().startsWith("en");
        List<String> questions = Stream.of(jd, resume)
            .flatMap(text -> Arrays.stream(text.split("[\\n。；;！!？?]+")))
            .map(String::trim).filter(phrase -> phrase.length() >= 2).distinct().limit(5)
            .map(phrase -> phrase.length() > 40 ? phrase.substring(0, 40) : phrase)
            .map(phrase -> english ? "Tell me about your experience with \"" + phrase + "\"." : "请结合你的经历谈谈「" + phrase + "」。")
            .collect(Collectors.toList());
        return json(200, obj("success", true, "questions", questions));
    }

    private Map<String, Object> conversation(Account account) {
        return account.conversationId == null ? null : obj("id", account.conversationId, "status", "open");
    }

    private MockResponse sendMessage(Account account, Map<String, Object> body) {
        String text = str(body, "body").trim();
        Long attachmentId = num(body, "attachmentId");
        Attachment attachment = attachmentId == null ? null : account.attachments.get(attachmentId);
        if (body.containsKey("attachmentId") && attachment == null) return error(400, "附件不存在", "bad_request");
        if (text.isEmpty() && attachment == null) return error(400, "消息不能为空", "bad_request");
        if (text.length() > MAX_MESSAGE) return error(400, "消息太长", "bad_request");
        if (account.conversationId == null) account.conversationId = ids.incrementAndGet();
        Map<String, Object> message = obj("id", ids.incrementAndGet(), "conversation_id", account.conversationId, "sender", "user",
            "body", text, "attachment", attachment == null ? null : attachment.json(), "created_at", Instant.now().toString());
        account.support.add(message);
        server.log("support message from " + account.name + ": " + text);
        return json(200, obj("success", true, "message", message));
    }

    private MockResponse upload(Account account, RecordedRequest request) {
        if (request.getBodySize() > MAX_UPLOAD) return error(413, "附件不能超过 10 MB", "too_large");
        byte[] bytes = request.getBody().readByteArray();
        if (bytes.length == 0) return error(400, "附件为空", "bad_request");
        String rawName = request.getHeader("X-File-Name");
        String name = rawName == null || rawName.isBlank() ? "attachment" : URLDecoder.decode(rawName, StandardCharsets.UTF_8);
        String type = request.getHeader("Content-Type");
        String mime = type == null || type.isBlank() ? "application/octet-stream" : type.split(";")[0].trim();
        Attachment attachment = new Attachment(ids.incrementAndGet(), name, mime, bytes);
        account.attachments.put(attachment.id(), attachment);
        return json(200, obj("success", true, "attachment", attachment.json()));
    }

    private MockResponse feedback(Account account, Map<String, Object> body) {
        String content = str(body, "content").trim();
        if (content.isEmpty()) return error(400, "反馈内容不能为空", "bad_request");
        String submission = str(body, "clientSubmissionId");
        for (Map<String, Object> old : account.feedback) {
            if (!submission.isEmpty() && submission.equals(str(old, "clientSubmissionId"))) {
                return json(200, obj("success", true, "id", old.get("id")));
            }
        }
        // The app sends an account-deletion request as feedback whose text starts with this mark.
        boolean deletion = content.startsWith("【账号注销申请】");
        if (deletion && account.feedback.stream().anyMatch(f -> Boolean.TRUE.equals(f.get("deletion")))) {
            return error(409, "已有一条注销申请正在处理", "duplicate_request");
        }
        Map<String, Object> entry = obj("id", ids.incrementAndGet(), "category", str(body, "category"),
            "content", content, "clientSubmissionId", submission, "appVersion", str(body, "appVersion"),
            "deletion", deletion, "createdAt", Instant.now().toString());
        account.feedback.add(entry);
        server.log("feedback from " + account.name + ": " + content);
        return json(200, obj("success", true, "id", entry.get("id")));
    }

    MockResponse clientEvents(Map<String, Object> body) {
        if (!(body.get("events") instanceof List<?> events)) return error(400, "缺少 events", "bad_request");
        int accepted = 0, duplicates = 0, rejected = 0;
        for (Object item : events) {
            Map<String, Object> event = Json.map(item);
            if (str(event, "eventId").isEmpty() || str(event, "eventType").isEmpty()) {
                rejected++;
            } else if (!eventIds.add(str(event, "eventId"))) {
                duplicates++;
            } else {
                event.put("installId", str(body, "installId"));
                event.put("appVersion", str(body, "appVersion"));
                server.clientEvents.add(event);
                accepted++;
            }
        }
        return json(200, obj("success", true, "accepted", accepted, "duplicates", duplicates, "rejected", rejected));
    }
}
