#!/usr/bin/env python3
"""Stand-in for the launcher's own backend (the placeholder hosts app.example, usage.example,
service.example and launcher.example in the code). No registry serves that backend, so this small
server does its work on this machine: it keeps accounts and sign-in tokens, stores usage reports and
custom icons, answers takeout requests, counts votes on posts, answers SKU checks and purchase info
(unpaid unless a purchase was registered through /stub/purchases) and serves weather from data
given to it through /stub/weather.

The app reaches it through the system property `launcher.backend.url` (see app.core.HttpClient),
e.g. http://127.0.0.1:8765. Start: python3 stubs/backend/server.py [--port 8765] [--data DIR].
Everything is kept in memory and, with --data, also written to DIR/state.json.
"""
import argparse
import base64
import hashlib
import json
import os
import secrets
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlparse, parse_qs

LOCK = threading.Lock()
STATE = {
    "usage_reports": [],      # UsageReport JSON objects as received
    "custom_icons": {},       # user (device id) -> list of CustomIconInfo JSON objects
    "accounts": {},           # device id -> {"purchaseToken", "sku", "token"}
    "purchases": {},          # purchase token -> {"sku", "expiryTimeMillis", "paymentState"}
    "posts": [],              # Post JSON objects; poll options carry {"label", "votes"} in data
    "weather": None,          # WeatherForecast JSON given through /stub/weather
    "fail_next": 0,           # answer the next N app requests with 503 (to test retries)
}
KNOWN_SKUS = {"pro_lifetime", "pro_monthly", "pro_yearly"}
ISSUER = "launcher-backend"
MAX_CLOCK_DRIFT_MS = 5 * 60 * 1000
DATA_DIR = None


def save():
    if DATA_DIR:
        with open(os.path.join(DATA_DIR, "state.json"), "w") as f:
            json.dump(STATE, f)


# --- RSA (PKCS#1 v1.5, SHA-512) for the sign-in tokens, standard library only -------------------

def _is_probable_prime(n, rounds=24):
    if n < 2:
        return False
    for p in (2, 3, 5, 7, 11, 13, 17, 19, 23, 29, 31, 37):
        if n % p == 0:
            return n == p
    d, s = n - 1, 0
    while d % 2 == 0:
        d //= 2
        s += 1
    for _ in range(rounds):
        a = secrets.randbelow(n - 3) + 2
        x = pow(a, d, n)
        if x in (1, n - 1):
            continue
        for _ in range(s - 1):
            x = pow(x, 2, n)
            if x == n - 1:
                break
        else:
            return False
    return True


def _prime(bits):
    while True:
        c = secrets.randbits(bits) | (1 << (bits - 1)) | (1 << (bits - 2)) | 1
        if _is_probable_prime(c):
            return c


def make_rsa_key(bits=2048):
    e = 65537
    while True:
        p, q = _prime(bits // 2), _prime(bits // 2)
        phi = (p - 1) * (q - 1)
        if p != q and phi % e != 0:
            return {"n": p * q, "e": e, "d": pow(e, -1, phi)}


SHA512_PREFIX = bytes.fromhex("3051300d060960864801650304020305000440")


def rsa_sign_sha512(key, data):
    k = (key["n"].bit_length() + 7) // 8
    t = SHA512_PREFIX + hashlib.sha512(data).digest()
    em = b"\x00\x01" + b"\xff" * (k - len(t) - 3) + b"\x00" + t
    return pow(int.from_bytes(em, "big"), key["d"], key["n"]).to_bytes(k, "big")


def _der_len(n):
    if n < 128:
        return bytes([n])
    b = n.to_bytes((n.bit_length() + 7) // 8, "big")
    return bytes([0x80 | len(b)]) + b


def _der(tag, body):
    return bytes([tag]) + _der_len(len(body)) + body


def _der_int(v):
    b = v.to_bytes((v.bit_length() + 8) // 8, "big")
    return _der(0x02, b)


def public_key_der(key):
    """X.509 SubjectPublicKeyInfo of the RSA key (what java.security.spec.X509EncodedKeySpec reads)."""
    rsa = _der(0x30, _der_int(key["n"]) + _der_int(key["e"]))
    alg = _der(0x30, bytes.fromhex("06092a864886f70d0101010500"))
    return _der(0x30, alg + _der(0x03, b"\x00" + rsa))


def b64url(b):
    return base64.urlsafe_b64encode(b).rstrip(b"=").decode()


KEY = None


def make_jwt(device_id):
    header = b64url(json.dumps({"alg": "RS512", "typ": "JWT"}).encode())
    now = int(time.time())
    payload = b64url(json.dumps({"iss": ISSUER, "did": device_id, "iat": now,
                                 "exp": now + 30 * 24 * 3600}).encode())
    signing_input = header + "." + payload
    return signing_input + "." + b64url(rsa_sign_sha512(KEY, signing_input.encode()))


# --- takeout token ------------------------------------------------------------------------------

def check_takeout_token(user_id, token):
    """Token "<millis>:<nonce>:<hex sha256>": the hash of "<user>:<millis>:<nonce>" must be the one
    given and start with a zero byte (the proof of work); the time must be near the server's."""
    if not token:
        return "MISSING_TOKEN"
    parts = token.split(":")
    if len(parts) != 3 or not parts[0].isdigit():
        return "INVALID_TOKEN_FORMAT"
    digest = hashlib.sha256(("%s:%s:%s" % (user_id, parts[0], parts[1])).encode()).hexdigest()
    if digest != parts[2].lower() or not digest.startswith("00"):
        return "INVALID_TOKEN_VALUE"
    if abs(int(parts[0]) - int(time.time() * 1000)) > MAX_CLOCK_DRIFT_MS:
        return "TOO_MUCH_CLOCK_DRIFT"
    return None


# --- HTTP ---------------------------------------------------------------------------------------

class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def log_message(self, fmt, *args):
        if os.environ.get("BACKEND_STUB_LOG"):
            BaseHTTPRequestHandler.log_message(self, fmt, *args)

    def _send(self, code, obj=None, raw=None, ctype="application/json"):
        body = raw if raw is not None else (b"" if obj is None else json.dumps(obj).encode())
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def _body(self):
        n = int(self.headers.get("Content-Length") or 0)
        data = self.rfile.read(n) if n else b""
        return json.loads(data) if data else None

    def _user(self):
        """Device id of a valid bearer token, else None."""
        auth = self.headers.get("Authorization") or ""
        token = auth[7:] if auth.startswith("Bearer ") else None
        for did, acc in STATE["accounts"].items():
            if token and acc["token"] == token:
                return did
        return None

    def _app_failure(self):
        if STATE["fail_next"] > 0:
            STATE["fail_next"] -= 1
            self._send(503, {"err": "unavailable"})
            return True
        return False

    def do_GET(self):
        url = urlparse(self.path)
        p = url.path.rstrip("/")
        q = parse_qs(url.query)
        with LOCK:
            if p.startswith("/stub/"):
                return self._stub_get(p)
            if self._app_failure():
                return
            if p.startswith("/api/request-takeout/"):
                user_id = p[len("/api/request-takeout/"):]
                if not user_id:
                    return self._send(400, {"error": "MISSING_REPORT_ID"})
                err = check_takeout_token(user_id, self.headers.get("X-NIAGARA-APITOKEN"))
                if err:
                    return self._send(400, {"error": err})
                if not any(r.get("usageId") == user_id for r in STATE["usage_reports"]):
                    return self._send(404, {"error": "NO_SUCH_REPORT"})
                host = self.headers.get("Host") or "127.0.0.1"
                return self._send(200, {"takeoutUrl": "http://%s/takeout/%s" % (host, user_id)})
            if p.startswith("/takeout/"):
                user_id = p[len("/takeout/"):]
                return self._send(200, [r for r in STATE["usage_reports"] if r.get("usageId") == user_id])
            if p == "/api/posts":
                return self._send(200, STATE["posts"])
            if p == "/api/public-key":
                return self._send(200, raw=base64.b64encode(public_key_der(KEY)), ctype="text/plain")
            if p == "/api/custom-icons":
                user = self._user()
                if user is None:
                    return self._send(401, {"err": "not signed in"})
                return self._send(200, STATE["custom_icons"].get(user, []))
            if p == "/api/weather":
                if STATE["weather"] is None:
                    return self._send(404, {"err": "no weather data"})
                return self._send(200, {"timestamp": int(time.time()), "provider": "stub",
                                        "lat": q.get("lat", ["0"])[0], "long": q.get("lon", q.get("long", ["0"]))[0],
                                        "lang": q.get("lang", ["en"])[0], "forecast": STATE["weather"]})
            return self._send(404, {"err": "no such path"})

    def do_POST(self):
        p = urlparse(self.path).path.rstrip("/")
        try:
            body = self._body()
        except ValueError:
            return self._send(400, {"err": "body is not JSON"})
        with LOCK:
            if p.startswith("/stub/"):
                return self._stub_post(p, body)
            if self._app_failure():
                return
            if p == "/api/usage-report":
                if not isinstance(body, dict) or "usageId" not in body:
                    return self._send(400, {"err": "not a usage report"})
                STATE["usage_reports"].append(body)
                save()
                return self._send(200, {})
            if p == "/api/custom-icons":
                user = self._user()
                if user is None:
                    return self._send(401, {"err": "not signed in"})
                if not isinstance(body, list):
                    return self._send(400, {"err": "expected a list"})
                icons = STATE["custom_icons"].setdefault(user, [])
                for icon in body:
                    key = (icon.get("appPackageName"), icon.get("appClassName"))
                    icons[:] = [i for i in icons if (i.get("appPackageName"), i.get("appClassName")) != key]
                    icons.append(icon)
                save()
                return self._send(200, {})
            if p == "/api/login":
                b = body or {}
                if not all(b.get(k) for k in ("purchaseToken", "sku", "deviceId")):
                    return self._send(400, {"signInToken": None, "err": "missing field"})
                purchase = STATE["purchases"].get(b["purchaseToken"])
                if purchase is None or purchase["sku"] != b["sku"]:
                    return self._send(403, {"signInToken": None, "err": "no such purchase"})
                token = make_jwt(b["deviceId"])
                STATE["accounts"][b["deviceId"]] = {"purchaseToken": b["purchaseToken"], "sku": b["sku"], "token": token}
                save()
                return self._send(200, {"signInToken": token})
            if p == "/api/check-sku":
                b = body or {}
                if b.get("sku") in KNOWN_SKUS:
                    return self._send(200, {"sku": b["sku"], "valid": True})
                return self._send(404, {"sku": b.get("sku"), "valid": False})
            if p == "/api/purchase-info":
                b = body or {}
                purchase = STATE["purchases"].get(b.get("purchaseToken"))
                if purchase is None or purchase["sku"] != b.get("sku"):
                    # Unknown purchase: expired and unpaid.
                    return self._send(200, {"expiryTimeMillis": 0, "paymentState": 0})
                return self._send(200, {"expiryTimeMillis": purchase["expiryTimeMillis"],
                                        "paymentState": purchase["paymentState"]})
            if p.startswith("/api/posts/") and p.endswith("/vote"):
                post_id = p[len("/api/posts/"):-len("/vote")]
                option_id = (body or {}).get("optionId")
                for post in STATE["posts"]:
                    if str(post["id"]) == post_id:
                        for option in post.get("voteOptions") or []:
                            if option["id"] == option_id:
                                option["data"]["votes"] = option["data"].get("votes", 0) + 1
                                save()
                                return self._send(200, post)
                        return self._send(404, {"err": "no such option"})
                return self._send(404, {"err": "no such post"})
            return self._send(404, {"err": "no such path"})

    # Control paths for runs and tests: give data, inspect what was stored.
    def _stub_get(self, p):
        if p == "/stub/usage-reports":
            return self._send(200, STATE["usage_reports"])
        if p == "/stub/custom-icons":
            return self._send(200, STATE["custom_icons"])
        if p == "/stub/health":
            return self._send(200, {"ok": True})
        return self._send(404, {"err": "no such path"})

    def _stub_post(self, p, body):
        if p == "/stub/reset":
            STATE.update(usage_reports=[], custom_icons={}, accounts={}, purchases={}, posts=[],
                         weather=None, fail_next=0)
        elif p == "/stub/weather":
            STATE["weather"] = body
        elif p == "/stub/posts":
            STATE["posts"].append(body)
        elif p == "/stub/purchases":
            STATE["purchases"][body["purchaseToken"]] = {
                "sku": body["sku"], "expiryTimeMillis": body.get("expiryTimeMillis", 0),
                "paymentState": body.get("paymentState", 1)}
        elif p == "/stub/fail-next":
            STATE["fail_next"] = int((body or {}).get("count", 1))
        else:
            return self._send(404, {"err": "no such path"})
        save()
        return self._send(200, {})


def main():
    global KEY, DATA_DIR
    ap = argparse.ArgumentParser()
    ap.add_argument("--port", type=int, default=int(os.environ.get("BACKEND_STUB_PORT", "8765")))
    ap.add_argument("--data")
    args = ap.parse_args()
    DATA_DIR = args.data
    if DATA_DIR:
        os.makedirs(DATA_DIR, exist_ok=True)
        path = os.path.join(DATA_DIR, "state.json")
        if os.path.exists(path):
            with open(path) as f:
                STATE.update(json.load(f))
    KEY = make_rsa_key()
    server = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    print("backend stand-in on http://127.0.0.1:%d" % args.port, flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
