/*
 * Stands in for the speech-recognition socket (the wsUrl that /api/live/asr-token hands out), in
 * the duplex protocol the app speaks: JSON run-task / finish-task from the app with binary
 * 16 kHz 16-bit mono PCM between them; task-started, result-generated, task-finished and
 * task-failed back. It recognises nothing: for each second of audio it gets, it says the next
 * sentence of the server's recognition text, its first half as a partial result after half a
 * second and the whole as a final one after the second half.
 */
package stubs;

import static stubs.Json.map;
import static stubs.Json.obj;
import static stubs.Json.str;

import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

final class SpeechSocket extends WebSocketListener {
    private static final int HALF_SECOND = 16_000; // bytes of 16 kHz 16-bit mono PCM
    private final StubServer server;
    private final boolean authorized;
    private String taskId;
    private long audioBytes;
    private long halves;

    SpeechSocket(StubServer server, boolean authorized) {
        this.server = server;
        this.authorized = authorized;
    }

    @Override
    public synchronized void onMessage(WebSocket socket, String text) {
        Map<String, Object> root;
        try {
            root = map(Json.parse(text));
        } catch (IllegalArgumentException e) {
            fail(socket, "", "InvalidMessage", "无法解析的指令");
            return;
        }
        Map<String, Object> header = map(root.get("header"));
        String action = str(header, "action");
        String id = str(header, "task_id");
        if (action.equals("run-task")) {
            Map<String, Object> parameters = map(map(root.get("payload")).get("parameters"));
            if (!authorized) {
                fail(socket, id, "Unauthorized", "语音凭证无效或已过期");
            } else if (id.isEmpty() || taskId != null) {
                fail(socket, id, "InvalidTask", "缺少 task_id 或任务已在进行");
            } else if (!str(parameters, "format").equals("pcm") || !str(parameters, "sample_rate").equals("16000")) {
                fail(socket, id, "UnsupportedFormat", "只支持 16 kHz 的 PCM 音频");
            } else {
                taskId = id;
                send(socket, "task-started", obj());
            }
        } else if (action.equals("finish-task") && id.equals(taskId)) {
            send(socket, "task-finished", obj("output", obj()));
            taskId = null;
            socket.close(1000, "task finished");
        } else {
            fail(socket, id, "InvalidAction", "未知的指令或任务：" + action);
        }
    }

    @Override
    public synchronized void onMessage(WebSocket socket, ByteString bytes) {
        if (taskId == null) return; // audio before run-task is dropped
        audioBytes += bytes.size();
        while (audioBytes >= (halves + 1) * HALF_SECOND) {
            halves++;
            say(socket);
        }
    }

    private void say(WebSocket socket) {
        int index = server.sentenceCursor.get();
        if (index >= server.sentences.size()) return;
        String sentence = server.sentences.get(index);
        boolean end = halves % 2 == 0;
        int[] points = sentence.codePoints().toArray();
        String text = end ? sentence : new String(points, 0, points.length / 2);
        if (end && !server.sentenceCursor.compareAndSet(index, index + 1)) return;
        long endMs = halves * 500L;
        Map<String, Object> result = obj("begin_time", endMs - (end ? 1000L : 500L), "end_time", end ? endMs : Json.NULL,
            "text", text, "sentence_end", end);
        send(socket, "result-generated", obj("output", obj("sentence", result)));
    }

    private void send(WebSocket socket, String event, Map<String, Object> payload) {
        socket.send(Json.write(obj("header", obj("task_id", taskId, "event", event, "attributes", obj()),
            "payload", payload)));
    }

    private void fail(WebSocket socket, String id, String code, String message) {
        socket.send(Json.write(obj("header", obj("task_id", id, "event", "task-failed", "error_code", code,
            "error_message", message, "attributes", obj()), "payload", obj())));
        taskId = null;
        socket.close(1000, "task failed");
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(1000, null);
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        synchronized (this) {
            taskId = null;
        }
    }
}
