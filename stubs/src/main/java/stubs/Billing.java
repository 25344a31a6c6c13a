/*
 * Stands in for the billing side of the API host: remaining points (/api/usage/remaining), the
 * usage lease (/api/usage/session-start, session-resume, heartbeat, session-pause, session-end)
 * and redeem codes (/api/redeem). It answers unpaid: an account holds only the points that test
 * code put in StubServer.points, none otherwise, and nothing here adds any. Without points a
 * lease is refused; every redeem code is refused. With points, each new heartbeat charges one.
 */
package stubs;

import static stubs.Json.obj;
import static stubs.Json.str;
import static stubs.StubServer.error;
import static stubs.StubServer.json;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;
import stubs.StubServer.Account;

final class Billing {
    private static final long LIVE_MS = 3 * 60_000L, CHARGE_GAP_MS = 55_000L;
    private final StubServer server;
    private final Map<String, Lease> leases = new HashMap<>();

    private static final class Lease {
        final Account account;
        final long startedAt;
        final Set<String> charges = new HashSet<>();
        String state = "running";
        long lastSeen;
        long lastCharge;

        Lease(Account account, long startedAt) {
            this.account = account;
            this.startedAt = startedAt;
        }
    }

    Billing(StubServer server) {
        this.server = server;
    }

    long balance(Account account) {
        return Math.max(0L, server.points.getOrDefault(account.name, 0L));
    }

    private Map<String, Object> points(Account account) {
        return obj("remaining", balance(account));
    }

    MockResponse refusal(Account account) {
        return json(402, obj("success", false, "error", "点数不足，请先充值后再使用", "errorCode", "insufficient_points",
            "expired", true, "points", points(account)));
    }

    MockResponse remaining(Account account) {
        return json(200, obj("success", true, "points", points(account), "isVip", false));
    }

    MockResponse redeem(Account account, Map<String, Object> body) {
        if (str(body, "code").isBlank()) return error(400, "请输入兑换码", "empty_code");
        server.log("redeem refused for " + account.name);
        return error(400, "兑换码无效或已被使用", "invalid_code");
    }

    MockResponse usage(String event, Account account, Map<String, Object> body) {
        String id = str(body, "sessionId").trim();
        if (id.isEmpty()) return error(400, "缺少 sessionId", "bad_request");
        long now = System.currentTimeMillis();
        Lease lease = leases.get(id);
        if (lease != null && lease.account != account) return error(409, "会话属于另一个账号", "session_conflict");
        switch (event) {
            case "session-pause":
            case "session-end":
                // Pausing or ending grants nothing, so it is answered for any session.
                if (lease != null && !lease.state.equals("ended")) {
                    lease.state = event.equals("session-end") ? "ended" : "paused";
                }
                return json(200, obj("success", true, "points", points(account)));
            case "session-start":
            case "session-resume": {
                if (server.phoneStandaloneDisabled) {
                    return error(403, "手机面试已被服务端暂停", "phone_standalone_disabled");
                }
                if (balance(account) <= 0) return refusal(account);
                if (lease != null && lease.state.equals("ended")) return error(409, "本场已结束，请重新开始", "session_ended");
                if (lease == null && event.equals("session-resume")) return error(404, "会话不存在", "session_not_found");
                if (lease == null) leases.put(id, lease = new Lease(account, now));
                lease.state = "running";
                lease.lastSeen = now;
                Map<String, Object> reply = obj("success", true, "billingProtocol", 2, "sessionId", id, "points", points(account));
                Lease other = otherRunning(lease, now);
                if (other != null) {
                    reply.put("conflict", obj("client", "android", "startedAt", other.startedAt,
                        "minutes", (now - other.startedAt) / 60_000L));
                }
                return json(200, reply);
            }
            case "heartbeat":
                return heartbeat(lease, account, str(body, "androidChargeId"), now);
            default:
                return error(404, "未知的计费事件：" + event, "not_found");
        }
    }

    private MockResponse heartbeat(Lease lease, Account account, String chargeId, long now) {
        if (lease == null || !lease.state.equals("running")) {
            return error(409, "本场未在进行，请重新开始", "session_not_active");
        }
        if (server.phoneStandaloneDisabled) {
            lease.state = "ended";
            return json(200, obj("success", true, "terminal", true, "reason", "phone_standalone_disabled",
                "points", points(account)));
        }
        lease.lastSeen = now;
        // A repeated charge id is the retry of a heartbeat already charged.
        boolean repeated = !chargeId.isEmpty() && lease.charges.contains(chargeId);
        // Two sessions of one account running together are charged once a minute between them.
        Lease other = otherRunning(lease, now);
        boolean shared = other != null && now - other.lastCharge < CHARGE_GAP_MS;
        boolean charge = !repeated && !shared;
        if (charge) {
            if (balance(account) <= 0) return refusal(account);
            server.points.merge(account.name, -1L, Long::sum);
            lease.lastCharge = now;
        }
        if (!chargeId.isEmpty()) lease.charges.add(chargeId);
        return json(200, obj("success", true, "billingProtocol", 2, "charged", charge, "points", points(account)));
    }

    private Lease otherRunning(Lease lease, long now) {
        for (Lease other : leases.values()) {
            if (other != lease && other.account == lease.account && other.state.equals("running")
                && now - other.lastSeen < LIVE_MS) {
                return other;
            }
        }
        return null;
    }
}
