/*
 * Stands in for the relay host (relay.example/relay?room=CODE&role=host|viewer): a small room
 * broker between one desktop (role=host) and at most five phones (role=viewer) per room code.
 * Desktop frames go to every phone in the room and phone frames to the desktop. Each peer gets
 * {"type":"__relay_state__","data":{"hostConnected":..,"viewers":..}} whenever the room changes;
 * a phone joining late first gets the desktop's frames so far (not heartbeats or control
 * commands) as one buffered_messages frame; a sixth phone is closed with 4001. It also answers
 * /api/mobile/pairing-status from the rooms it knows.
 */
package stubs;

import static stubs.Json.obj;
import static stubs.StubServer.error;
import static stubs.StubServer.json;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.ByteString;

final class Relay {
    private static final int MAX_VIEWERS = 5, BUFFERED = 200, QUERIES_PER_MINUTE = 30;
    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private final Map<String, Deque<Long>> queries = new HashMap<>();

    private static final class Room {
        WebSocket host;
        boolean hosted;
        long hostLeftAt;
        final List<WebSocket> viewers = new ArrayList<>();
        final Deque<Object> buffer = new ArrayDeque<>();
    }

    /**
     * Up to 32 letters, digits and dashes. The empty code is a room too: it is the one code the
     * app's PairingParser, whose patterns are hidden (blank), lets through to the relay.
     */
    private static boolean validCode(String code) {
        return code != null && code.matches("[A-Za-z0-9-]{0,32}");
    }

    MockResponse upgrade(String code, String role) {
        if (!validCode(code) || !("host".equals(role) || "viewer".equals(role))) {
            return error(400, "需要 room（配对码）和 role（host 或 viewer）", "bad_request");
        }
        Room room = rooms.computeIfAbsent(code.toUpperCase(Locale.ROOT), key -> new Room());
        return new MockResponse().withWebSocketUpgrade(new Peer(room, role.equals("host")));
    }

    /** Queries from one device (X-Device-Id) are limited to 30 a minute; expiryMs: StubServer.roomExpiryMs. */
    synchronized MockResponse pairingStatus(String code, String device, long expiryMs) {
        long now = System.currentTimeMillis();
        if (device != null) {
            Deque<Long> times = queries.computeIfAbsent(device, key -> new ArrayDeque<>());
            while (!times.isEmpty() && now - times.peekFirst() > 60_000L) times.removeFirst();
            if (times.size() >= QUERIES_PER_MINUTE) return error(429, "查询太频繁，请稍后再试", "rate_limited");
            times.addLast(now);
        }
        if (!validCode(code)) return error(400, "配对码格式不正确", "invalid_code");
        Room room = rooms.get(code.toUpperCase(Locale.ROOT));
        synchronized (room == null ? this : room) {
            boolean exists = room != null && room.hosted;
            boolean online = exists && room.host != null;
            boolean expired = exists && !online && now - room.hostLeftAt > expiryMs;
            return json(200, obj("success", true, "valid", exists && !expired, "exists", exists,
                "hostOnline", online, "expired", expired));
        }
    }

    private static void broadcastState(Room room) {
        String state = Json.write(obj("type", "__relay_state__", "data",
            obj("hostConnected", room.host != null, "viewers", room.viewers.size())));
        if (room.host != null) room.host.send(state);
        for (WebSocket viewer : room.viewers) viewer.send(state);
    }

    private static final class Peer extends WebSocketListener {
        private final Room room;
        private final boolean host;

        Peer(Room room, boolean host) {
            this.room = room;
            this.host = host;
        }

        @Override
        public void onOpen(WebSocket socket, Response response) {
            synchronized (room) {
                if (host) {
                    if (room.host != null) room.host.close(1000, "another desktop joined");
                    room.host = socket;
                    room.hosted = true;
                    room.buffer.clear();
                } else if (room.viewers.size() >= MAX_VIEWERS) {
                    socket.close(4001, "room full");
                    return;
                } else {
                    room.viewers.add(socket);
                }
                broadcastState(room);
                if (!host && !room.buffer.isEmpty()) {
                    socket.send(Json.write(obj("type", "buffered_messages", "data", obj("messages", room.buffer))));
                }
            }
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            synchronized (room) {
                if (!host) {
                    if (room.host != null) room.host.send(text);
                    return;
                }
                if (room.host != socket) return;
                Object frame = parse(text);
                // Heartbeats and control commands are live only; the rest is kept for late phones.
                Object type = Json.map(frame).get("type");
                if (frame instanceof Map && !"heartbeat".equals(type) && !"control".equals(type)) {
                    room.buffer.addLast(frame);
                    if (room.buffer.size() > BUFFERED) room.buffer.removeFirst();
                }
                for (WebSocket viewer : room.viewers) viewer.send(text);
            }
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            onMessage(socket, bytes.utf8());
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            leave(socket);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            leave(socket);
        }

        private void leave(WebSocket socket) {
            synchronized (room) {
                if (room.host == socket) {
                    room.host = null;
                    room.hostLeftAt = System.currentTimeMillis();
                } else if (!room.viewers.remove(socket)) {
                    return;
                }
                broadcastState(room);
            }
        }

        private static Object parse(String text) {
            try {
                return Json.parse(text);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }
}
