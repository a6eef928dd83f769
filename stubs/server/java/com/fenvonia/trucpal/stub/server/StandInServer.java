/*
 * Stand-in for the company HTTP services the app calls (its ConfigHost hosts AUTH, USER_SYSTEM, MSG, ETC,
 * BASIC, ...), for tests and local runs: one JDK HTTP server on 127.0.0.1 and a free port serving every
 * host's routes, each answering in the {code, data, msg, buss} envelope the app's HttpStatus reads.
 * Users, SMS codes, sessions, entities and devices live in memory and come from the app's own calls; what
 * only back-office systems make (mini-app list, regions, app versions, messages) is read from stubs/server/data.json.
 * SMS codes are drawn at random and shown as a test gateway would: lastSmsCode(mobile) and a log line.
 * Access tokens are HMAC-signed JWTs carrying the claim user = {umi, uname}; expired or ended ones get
 * HTTP 401 with code "unauth", and those of an account the back office cancelled (cancelUser) code "406".
 */
package com.fenvonia.trucpal.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** MSG's base URL carries this path; its routes are served with or without it. */
    private static final String MSG_BASE = "lucky-reception-message/";
    private static final long CODE_LIFE_MS = 5 * 60 * 1000L;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Jwt jwt = new Jwt();
    private final JsonObject data;
    private HttpServer http;
    private ExecutorService executor;
    private long accessLifeSeconds = 2 * 3600;
    private long refreshLifeSeconds = 7 * 24 * 3600;
    private long nextId = 1000001;

    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, User> usersByUmi = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Session> sessionsByRefresh = new HashMap<>();
    private final Map<String, Entity> entities = new LinkedHashMap<>();
    private final Map<String, Device> devices = new HashMap<>();
    private final List<JoinApply> joinApplies = new ArrayList<>();

    private static final class User {
        String umi, mobile, nickname, password;
        boolean cancelled;
    }

    private static final class Code {
        String code;
        long expiresAt;
    }

    private static final class Session {
        String sid, umi, emi = "", refreshToken;
        long refreshExpiresAt;
        boolean ended;
    }

    private static final class Entity {
        String mainId, entityType, entityName, unifiedCode, idno, regionCode, address, taxType, cellphone, createTime;
        String status = "1", authenticationStatus = "0";
        String walletId = "", walletStatus = "0", unionRegStatus = "UNOPENED", registerNo;
        JsonElement entityFiles;
        /** umi to post name; the creator is the entity's administrator. */
        final Map<String, String> members = new LinkedHashMap<>();
        String adminUmi;
    }

    private static final class Device {
        String umi, emi;
        boolean active;
    }

    /** A user's application to join an entity, for its administrator to read. */
    private static final class JoinApply {
        String umi, emi;
        boolean read;
    }

    /** A refused request: HTTP status and envelope code, business code and message. */
    private static final class Fail extends RuntimeException {
        final int status;
        final String code, buss;

        Fail(int status, String code, String buss, String msg) {
            super(msg);
            this.status = status;
            this.code = code;
            this.buss = buss;
        }
    }

    public StandInServer() {
        this(Paths.get("stubs/server/data.json"));
    }

    public StandInServer(Path dataFile) {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in data " + dataFile.toAbsolutePath(), e);
        }
    }

    /** Starts serving on 127.0.0.1 and a free port; returns the base URL, "http://127.0.0.1:<port>/". */
    public synchronized String start() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        mediaContexts(http);
        http.start();
        return baseUrl();
    }

    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (http == null) return;
        http.stop(0);
        executor.shutdownNow();
        http = null;
    }

    /** The last SMS code sent to this mobile, or null; as a test SMS gateway shows it. */
    public synchronized String lastSmsCode(String mobile) {
        Code code = codes.get(mobile);
        return code == null ? null : code.code;
    }

    /** Lifetimes of the tokens issued from now on, in seconds (defaults 2 h and 7 days). */
    public synchronized void setTokenLifetimes(long accessSeconds, long refreshSeconds) {
        accessLifeSeconds = accessSeconds;
        refreshLifeSeconds = refreshSeconds;
    }

    /** The back office cancels the account: its sessions are then answered with code "406". */
    public synchronized void cancelUser(String mobile) {
        usersByMobile.get(mobile).cancelled = true;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getRawAuthority() != null) { ossObject(exchange); return; }
        int status = 200;
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith(MSG_BASE)) path = path.substring(MSG_BASE.length());
            JsonObject body = readBody(exchange.getRequestBody());
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
            Object result;
            synchronized (this) {
                result = route(path, body, query, token);
            }
            envelope.put("code", "success");
            envelope.put("data", result);
        } catch (Fail f) {
            status = f.status;
            envelope.put("code", f.code);
            envelope.put("buss", f.buss);
            envelope.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            envelope.put("code", "error");
            envelope.put("msg", String.valueOf(e));
        }
        byte[] out = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String path, JsonObject body, Map<String, String> query, String token) {
        switch (path) {
            case "lucky-reception-etc/mapp/info/list":
                return data.get("miniApps");
            case "api/getLastVersion":
                return lastVersion(query.get("platform"));
            case "lucky-auth/auth/verify/get":
                return sendCode(str(body, "cellphone"), str(body, "verifyType"));
            case "lucky-auth/auth/user/login":
                return login(body);
            case "lucky-auth/auth/user/regist":
                return register(body);
            case "lucky-auth/auth/user/setUmnAndPwd":
                return setNameAndPassword(auth(token), body);
            case "lucky-auth/auth/user/smsOrPwdValid":
                checkCode(registered(str(body, "cellphone")).mobile, str(body, "verifyCode"), false);
                return true;
            case "lucky-auth/auth/user/forgetPwd":
                return forgetPassword(body);
            case "lucky-auth/auth/user/refreshToken":
                return refresh(body);
            case "lucky-auth/auth/user/selectEntity":
                return selectEntity(auth(token), str(body, "emi"));
            case "lucky-auth/auth/user/logout":
                return logout(str(body, "refreshToken"));
            case "lucky-reception-user/user/findUser":
                return userInfo(usersByUmi.get(auth(token).umi));
            case "lucky-auth/auth/region/findAll":
                auth(token);
                return data.get("regions");
            case "lucky-auth/user/entity/findUserEntity":
                return entityList(auth(token).umi);
            case "lucky-auth/user/entity/addNewBusinessEntity":
                return createEntity(auth(token).umi, body);
            case "lucky-auth/auth/role/isAdmin": {
                Session s = auth(token);
                return s.umi.equals(currentEntity(s).adminUmi);
            }
            case "lucky-auth/auth/wallet/account/status":
                return walletStatus(currentEntity(auth(token)));
            case "lucky-auth/user/join/findUnReadCount":
                return unreadApplyCount(auth(token).umi);
            case "push/message/findUnreadMsgByEmi":
                return conversationCenter(auth(token));
            case "push/message/getTheFirstThreeData": {
                List<JsonObject> list = messages(auth(token));
                return list.subList(0, Math.min(3, list.size()));
            }
            case "phone/registration/saveOrUpdate":
                return saveDevice(auth(token), body);
            case "phone/registration/endStatus":
                return endDevice(str(body, "registrationId"));
            // routes [auth]
            // routes [org]
            // routes [main]
            // routes [msg]
            // routes [push]
            // routes [me]
            // routes [sign]
            // routes [recharge]
            // routes [map]
            // routes [scan]
            case "lucky-auth/auth/rcode/create":
                return newWebLogin();
            case "lucky-auth/auth/rcode/query":
                return webLoginStatus(query.getOrDefault("qrId", str(body, "qrId")));
            case "lucky-auth/auth/rcode/confirm":
                return confirmWebLogin(auth(token), str(body, "qrId"));
            // routes [web]
            // routes [media]
            default:
                System.out.println("[stand-in] no route: " + path);
                throw new Fail(404, "error", null, "no such route: " + path);
        }
    }

    // ---- auth: SMS codes, login, register, password, tokens ----

    private Object sendCode(String mobile, String verifyType) {
        if (mobile.isEmpty()) throw failure(null, "请输入手机号");
        boolean known = usersByMobile.containsKey(mobile);
        // verifyType 1 registers, 2 logs in, 3 resets the password
        if ("1".equals(verifyType) && known) throw failure("A00001", "手机号已注册");
        if (!"1".equals(verifyType) && !known) throw failure("A00002", "手机号码未注册");
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1_000_000));
        code.expiresAt = System.currentTimeMillis() + CODE_LIFE_MS;
        codes.put(mobile, code);
        System.out.println("[stand-in] SMS to " + mobile + ": verification code " + code.code + " (type " + verifyType + ")");
        return null;
    }

    /** Checks the mobile's last code; a used code is spent unless only validated. */
    private void checkCode(String mobile, String given, boolean spend) {
        Code code = codes.get(mobile);
        if (code == null || given.isEmpty() || !code.code.equals(given)) throw failure(null, "验证码错误");
        if (code.expiresAt < System.currentTimeMillis()) throw failure(null, "验证码已过期，请重新获取");
        if (spend) codes.remove(mobile);
    }

    private User registered(String mobile) {
        User user = usersByMobile.get(mobile);
        if (user == null) throw failure("A00002", "手机号码未注册");
        return user;
    }

    private Object login(JsonObject body) {
        User user = registered(str(body, "cellphone"));
        String verifyCode = str(body, "verifyCode");
        if (!verifyCode.isEmpty()) {
            checkCode(user.mobile, verifyCode, true);
        } else if (user.password == null || !user.password.equals(str(body, "password"))) {
            throw failure(null, "账号或密码错误");
        }
        // a user who never set name and password is sent to complete them
        return tokenBean(newSession(user), user.password == null);
    }

    private Object register(JsonObject body) {
        String mobile = str(body, "cellphone");
        if (usersByMobile.containsKey(mobile)) throw failure("A00001", "手机号已注册");
        checkCode(mobile, str(body, "verifyCode"), true);
        User user = new User();
        user.umi = String.valueOf(nextId++);
        user.mobile = mobile;
        usersByMobile.put(mobile, user);
        usersByUmi.put(user.umi, user);
        return tokenBean(newSession(user), false);
    }

    private Object setNameAndPassword(Session session, JsonObject body) {
        User user = usersByUmi.get(session.umi);
        if (str(body, "password").isEmpty()) throw failure(null, "请输入密码");
        if (!str(body, "nickname").isEmpty()) user.nickname = str(body, "nickname");
        user.password = str(body, "password");
        return tokenBean(session, false);
    }

    private Object forgetPassword(JsonObject body) {
        User user = registered(str(body, "cellphone"));
        if (str(body, "password").isEmpty()) throw failure(null, "请输入密码");
        checkCode(user.mobile, str(body, "verifyCode"), true);
        user.password = str(body, "password");
        return null;
    }

    private Session newSession(User user) {
        Session session = new Session();
        session.sid = UUID.randomUUID().toString();
        session.umi = user.umi;
        session.refreshToken = UUID.randomUUID().toString().replace("-", "");
        session.refreshExpiresAt = System.currentTimeMillis() + refreshLifeSeconds * 1000;
        sessions.put(session.sid, session);
        sessionsByRefresh.put(session.refreshToken, session);
        return session;
    }

    private Map<String, Object> tokenBean(Session session, boolean loginRegister) {
        User user = usersByUmi.get(session.umi);
        long now = System.currentTimeMillis() / 1000;
        JsonObject claimUser = new JsonObject();
        claimUser.addProperty("umi", user.umi);
        claimUser.addProperty("uname", user.nickname);
        JsonObject payload = new JsonObject();
        payload.add("user", claimUser);
        payload.addProperty("sid", session.sid);
        payload.addProperty("emi", session.emi);
        payload.addProperty("iat", now);
        payload.addProperty("exp", now + accessLifeSeconds);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("access_token", jwt.sign(payload));
        bean.put("refresh_token", session.refreshToken);
        bean.put("expires_in", accessLifeSeconds);
        bean.put("refresh_expires_in", Math.max(0, session.refreshExpiresAt / 1000 - now));
        bean.put("isLoginRegister", loginRegister);
        return bean;
    }

    /** The live session of a valid, unexpired access token; else HTTP 401 "unauth". */
    private Session auth(String token) {
        JsonObject payload = jwt.verify(token);
        Session session = payload == null ? null : sessions.get(payload.get("sid").getAsString());
        if (session == null || session.ended || payload.get("exp").getAsLong() * 1000 <= System.currentTimeMillis()) {
            throw new Fail(401, "unauth", null, "登录已过期，请重新登录");
        }
        if (usersByUmi.get(session.umi).cancelled) throw new Fail(200, "406", null, "账号已注销");
        return session;
    }

    private Object refresh(JsonObject body) {
        Session session = sessionsByRefresh.get(str(body, "refreshToken"));
        String umi = str(body, "umi");
        if (session == null || session.ended || session.refreshExpiresAt <= System.currentTimeMillis()
                || (!umi.isEmpty() && !umi.equals(session.umi))) {
            throw failure("B00001", "登录已过期，请重新登录");
        }
        String emi = str(body, "emi");
        if (!emi.isEmpty() && entities.containsKey(emi) && entities.get(emi).members.containsKey(session.umi)) {
            session.emi = emi;
        }
        return tokenBean(session, false);
    }

    private Object selectEntity(Session session, String emi) {
        Entity entity = entities.get(emi);
        if (entity == null || !entity.members.containsKey(session.umi)) throw failure("402", "您已不在该经营主体中");
        if (!"1".equals(entity.status)) throw failure(null, "您的权限已被禁用，无法进入该经营主体");
        session.emi = emi;
        return tokenBean(session, false);
    }

    private Object logout(String refreshToken) {
        Session session = sessionsByRefresh.get(refreshToken);
        if (session != null) session.ended = true;
        return null;
    }

    private Object userInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("umi", user.umi);
        info.put("cellphone", user.mobile);
        info.put("nickname", user.nickname);
        return info;
    }

    // ---- entities ----

    private Entity currentEntity(Session session) {
        Entity entity = entities.get(session.emi);
        if (entity == null || !entity.members.containsKey(session.umi)) throw failure(null, "请先选择经营主体");
        return entity;
    }

    private Object entityList(String umi) {
        List<Object> list = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity.members.containsKey(umi)) list.add(entityCompat(entity, umi));
        }
        return list;
    }

    private Object createEntity(String umi, JsonObject body) {
        String type = str(body, "entityType");
        boolean personal = "3".equals(type);
        String key = personal ? str(body, "idno") : str(body, "unifiedCode");
        String name = personal ? str(body, "userName") : str(body, "commName");
        if (type.isEmpty() || key.isEmpty() || name.isEmpty()) throw failure(null, "请填写完整的主体信息");
        for (Entity other : entities.values()) {
            if (personal ? key.equals(other.idno) : key.equals(other.unifiedCode)) {
                throw failure("801", personal ? "该身份证号已创建个人经营主体" : "企业信用代码对应实体已存在");
            }
        }
        Entity entity = new Entity();
        entity.mainId = String.valueOf(nextId++);
        entity.entityType = type;
        entity.entityName = name;
        if (personal) entity.idno = key; else entity.unifiedCode = key;
        entity.regionCode = str(body, "regionCode");
        entity.address = str(body, "address");
        entity.taxType = str(body, "taxType");
        entity.cellphone = str(body, "cellphone");
        entity.entityFiles = body.get("entityFiles");
        entity.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        entity.members.put(umi, "超级管理员");
        entity.adminUmi = umi;
        entities.put(entity.mainId, entity);
        return entityCompat(entity, umi);
    }

    private Map<String, Object> entityCompat(Entity entity, String umi) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mainId", entity.mainId);
        m.put("entityName", entity.entityName);
        m.put("entityType", entity.entityType);
        m.put("cellphone", entity.cellphone);
        m.put("regionCode", entity.regionCode);
        m.put("address", entity.address);
        m.put("taxType", entity.taxType);
        m.put("status", entity.status);
        m.put("authenticationStatus", entity.authenticationStatus);
        m.put("userMainId", umi);
        m.put("createTime", entity.createTime);
        m.put("unionRegisterNo", entity.registerNo);
        m.put("unionRegStatus", entity.unionRegStatus);
        m.put("postName", List.of(entity.members.get(umi)));
        m.put("entityFiles", entity.entityFiles);
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("entityMainId", entity.mainId);
        switch (entity.entityType) {
            case "1":
                auth.put("commName", entity.entityName);
                auth.put("unifiedCode", entity.unifiedCode);
                m.put("authinfoCompanyTrans", auth);
                break;
            case "2":
                auth.put("selfemployedName", entity.entityName);
                auth.put("unifiedCode", entity.unifiedCode);
                m.put("authinfoSelfemployedTrans", auth);
                break;
            default:
                auth.put("idno", entity.idno);
                m.put("authinfoPersonTrans", auth);
        }
        return m;
    }

    private Object walletStatus(Entity entity) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("walletId", entity.walletId);
        m.put("authenticationStatus", entity.walletStatus);
        m.put("unionRegStatus", entity.unionRegStatus);
        m.put("registerNo", entity.registerNo);
        return m;
    }

    /** Unread applications to join the entities this user administers. */
    private int unreadApplyCount(String umi) {
        int count = 0;
        for (JoinApply apply : joinApplies) {
            Entity entity = entities.get(apply.emi);
            if (!apply.read && entity != null && umi.equals(entity.adminUmi)) count++;
        }
        return count;
    }

    // ---- devices (push registration ids) ----

    private Object saveDevice(Session session, JsonObject body) {
        String id = str(body, "registrationId");
        if (id.isEmpty()) throw failure(null, "registrationId 不能为空");
        Device device = new Device();
        device.umi = session.umi;
        device.emi = str(body, "emi");
        device.active = true;
        devices.put(id, device);
        return null;
    }

    private Object endDevice(String registrationId) {
        Device device = devices.get(registrationId);
        if (device != null) device.active = false;
        return null;
    }

    // ---- back-office data ----

    private Object lastVersion(String platform) {
        String name = platform == null ? "" : platform;
        // the app sends the platform as JSON, {"platform":"android"}
        if (name.startsWith("{")) name = str(JsonParser.parseString(name).getAsJsonObject(), "platform");
        JsonElement version = data.getAsJsonObject("versions").get(name);
        if (version == null) throw failure(null, "未知平台: " + name);
        return version;
    }

    /** The data file's messages to the session's entity, or to every entity where none is named; newest first. */
    private List<JsonObject> messages(Session session) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            String emi = str(m, "emi");
            if (emi.isEmpty() || emi.equals(session.emi)) list.add(m);
        }
        list.sort((a, b) -> sendTime(b).compareTo(sendTime(a)));
        return list;
    }

    private static String sendTime(JsonObject m) {
        return str(m.getAsJsonObject("dateDataVO"), "sendTime");
    }

    /** The newest pending to-do (type 2) and their count; unread notices grouped by source, newest first. */
    private Object conversationCenter(Session session) {
        Map<String, Object> center = new LinkedHashMap<>();
        Map<String, Map<String, Object>> bySource = new LinkedHashMap<>();
        int todo = 0;
        for (JsonObject m : messages(session)) {
            JsonObject date = m.getAsJsonObject("dateDataVO");
            String title = str(m.getAsJsonObject("titleDataVO"), "name"), subTitle = str(m.getAsJsonObject("subTitle"), "name");
            String icon = str(m.getAsJsonObject("sendDataVO"), "icon");
            if ("2".equals(str(m, "type"))) {
                if ("1".equals(str(date, "handleStatus"))) continue;
                if (todo++ == 0) {
                    center.put("handleMsgTitle", title);
                    center.put("handleMsgSubTitle", subTitle);
                    center.put("icon", icon);
                    center.put("sendTime", sendTime(m));
                }
            } else if (!"1".equals(str(date, "readStatus"))) {
                Map<String, Object> group = bySource.get(str(m, "sourceCode"));
                if (group == null) {
                    group = new LinkedHashMap<>();
                    group.put("icon", icon);
                    group.put("sendTime", sendTime(m));
                    group.put("source", str(m, "source"));
                    group.put("sourceCode", str(m, "sourceCode"));
                    group.put("title", title);
                    group.put("subTitle", subTitle);
                    group.put("total", 0);
                    bySource.put(str(m, "sourceCode"), group);
                }
                group.put("total", (Integer) group.get("total") + 1);
            }
        }
        center.put("handleMsgTotal", todo);
        center.put("unreadMsgList", new ArrayList<>(bySource.values()));
        return center;
    }

    // ---- [auth] ----

    // ---- [org] ----

    // ---- [main] ----

    // ---- [msg] ----

    // ---- [push] ----

    // ---- [me] ----

    // ---- [sign] ----

    // ---- [recharge] ----

    // ---- [map] ----

    // ---- [scan] ----

    /** Web sign-in by QR code: the web page shows a code, the app's user confirms it, the page is logged in. */
    private static final long RCODE_LIFE_MS = 3 * 60 * 1000L;
    private final Map<String, WebLogin> webLogins = new HashMap<>();

    private static final class WebLogin {
        String qrId, umi;
        long expiresAt;
        Session session;
    }

    /** A web page's new login code: its id and the text its QR code carries. */
    public synchronized Map<String, Object> newWebLogin() {
        WebLogin login = new WebLogin();
        login.qrId = UUID.randomUUID().toString().replace("-", "");
        login.expiresAt = System.currentTimeMillis() + RCODE_LIFE_MS;
        webLogins.put(login.qrId, login);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("qrId", login.qrId);
        out.put("expiresIn", RCODE_LIFE_MS / 1000);
        out.put("qrCode", "{\"code\":\"qrcode_login\",\"data\":\"" + login.qrId + "\"}");
        return out;
    }

    /** What the web page polls: WAITING, EXPIRED, or CONFIRMED with the tokens of its own new session. */
    public synchronized Map<String, Object> webLoginStatus(String qrId) {
        WebLogin login = webLogins.get(qrId);
        if (login == null) throw failure(null, "二维码不存在");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("qrId", qrId);
        if (login.session != null) {
            out.put("status", "CONFIRMED");
            out.put("umi", login.umi);
            out.put("token", tokenBean(login.session, false));
        } else {
            out.put("status", login.expiresAt < System.currentTimeMillis() ? "EXPIRED" : "WAITING");
        }
        return out;
    }

    /** The app's user confirms the code: the web page gets a session of that user. */
    private Object confirmWebLogin(Session session, String qrId) {
        WebLogin login = webLogins.get(qrId);
        if (login == null || login.expiresAt < System.currentTimeMillis()) throw failure(null, "二维码已失效，请刷新后重新扫码");
        if (login.session != null) throw failure(null, "二维码已使用");
        login.umi = session.umi;
        login.session = newSession(usersByUmi.get(session.umi));
        return true;
    }

    // ---- [web] ----

    // ---- [media] ----

    /** Aliyun OSS in the env's hosts: the STS address under the BFF host, the bucket path-style at the root. */
    private static final String OSS_BUCKET = "trucpal";
    private static final long STS_LIFE_MS = 3600 * 1000L;
    /** STS access key id to {secret, security token, expiry millis}. */
    private final Map<String, String[]> stsCredentials = new HashMap<>();
    /** OSS objects put: "bucket/key" to bytes, and to their content type. */
    private final Map<String, byte[]> ossObjects = new HashMap<>();
    private final Map<String, String> ossTypes = new HashMap<>();

    private void mediaContexts(HttpServer http) {
        http.createContext("/oss/sts", this::ossSts);
        http.createContext("/" + OSS_BUCKET + "/", this::ossObject);
        http.createContext("/v2/", this::ocr);
    }

    /** The object stored under this URL (as OssServiceCompat reports it), or null. */
    public synchronized byte[] ossObjectAt(String url) {
        int at = url.indexOf("/" + OSS_BUCKET + "/");
        return at < 0 ? null : ossObjects.get(url.substring(at + 1));
    }

    /** The keys of the objects put, "bucket/key". */
    public synchronized List<String> ossKeys() {
        return new ArrayList<>(ossObjects.keySet());
    }

    /** STS: temporary credentials for the app's uploads, in the form OSSAuthCredentialsProvider reads. */
    private void ossSts(HttpExchange exchange) throws IOException {
        Map<String, Object> out = new LinkedHashMap<>();
        synchronized (this) {
            String id = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 20);
            String secret = UUID.randomUUID().toString().replace("-", "");
            String token = UUID.randomUUID().toString();
            long expires = System.currentTimeMillis() + STS_LIFE_MS;
            stsCredentials.put(id, new String[]{secret, token, String.valueOf(expires)});
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            out.put("StatusCode", 200);
            out.put("AccessKeyId", id);
            out.put("AccessKeySecret", secret);
            out.put("SecurityToken", token);
            out.put("Expiration", iso.format(new Date(expires)));
        }
        reply(exchange, 200, "application/json", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * OSS object PUT (signed "OSS id:signature" with STS credentials) and GET of the object's URL: path-style
     * /bucket/key, or, as the SDK addresses an endpoint given as an IP address, //key with the bucket's
     * virtual host "bucket.host" in the Host header.
     */
    private void ossObject(HttpExchange exchange) throws IOException {
        java.net.URI uri = exchange.getRequestURI();
        String host = nz(exchange.getRequestHeaders().getFirst("Host"));
        String key = uri.getRawAuthority() == null ? uri.getPath().substring(1)
                : host.substring(0, Math.max(0, host.indexOf('.'))) + "/" + uri.getRawAuthority() + uri.getPath();
        String method = exchange.getRequestMethod();
        byte[] body = exchange.getRequestBody().readAllBytes();
        synchronized (this) {
            if ("GET".equals(method) || "HEAD".equals(method)) {
                byte[] object = ossObjects.get(key);
                if (object == null) {
                    ossError(exchange, 404, "NoSuchKey", "The specified key does not exist.");
                } else {
                    reply(exchange, 200, ossTypes.get(key), "HEAD".equals(method) ? new byte[0] : object);
                }
                return;
            }
            if (!key.startsWith(OSS_BUCKET + "/")) {
                ossError(exchange, 404, "NoSuchBucket", "The specified bucket does not exist.");
                return;
            }
            if (!"PUT".equals(method)) {
                ossError(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String[] idAndSignature = auth != null && auth.startsWith("OSS ") ? auth.substring(4).split(":", 2) : null;
            String[] credential = idAndSignature == null ? null : stsCredentials.get(idAndSignature[0]);
            if (credential == null || idAndSignature.length < 2) {
                ossError(exchange, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
                return;
            }
            if (Long.parseLong(credential[2]) < System.currentTimeMillis()) {
                ossError(exchange, 403, "SecurityTokenExpired", "The security token you provided has expired.");
                return;
            }
            if (!credential[1].equals(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
                ossError(exchange, 403, "InvalidSecurityToken", "The security token you provided is invalid.");
                return;
            }
            if (!ossSignature(exchange, credential[0], "/" + key).equals(idAndSignature[1])) {
                ossError(exchange, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
                return;
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            ossObjects.put(key, body);
            ossTypes.put(key, type == null ? "application/octet-stream" : type);
            exchange.getResponseHeaders().set("ETag", "\"" + hex(digest("MD5", body)).toUpperCase() + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
            reply(exchange, 200, null, new byte[0]);
        }
    }

    /** OSS header signature: base64 HMAC-SHA1 over verb, Content-MD5, Content-Type, Date, x-oss-* headers, resource. */
    private static String ossSignature(HttpExchange exchange, String secret, String resource) {
        com.sun.net.httpserver.Headers h = exchange.getRequestHeaders();
        java.util.TreeMap<String, String> ossHeaders = new java.util.TreeMap<>();
        h.forEach((name, values) -> {
            String lower = name.toLowerCase(java.util.Locale.ROOT);
            if (lower.startsWith("x-oss-")) ossHeaders.put(lower, values.get(0).trim());
        });
        StringBuilder toSign = new StringBuilder(exchange.getRequestMethod()).append('\n')
                .append(nz(h.getFirst("Content-MD5"))).append('\n')
                .append(nz(h.getFirst("Content-Type"))).append('\n')
                .append(nz(h.getFirst("Date"))).append('\n');
        ossHeaders.forEach((k, v) -> toSign.append(k).append(':').append(v).append('\n'));
        toSign.append(resource);
        return java.util.Base64.getEncoder().encodeToString(hmac("HmacSHA1", secret, toSign.toString()));
    }

    private static void ossError(HttpExchange exchange, int status, String code, String message) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>127.0.0.1</HostId></Error>";
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        reply(exchange, status, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Huawei Cloud OCR in the OCR cloud's place: POST v2/{project}/ocr/{service}, AK/SK-signed
     * (SDK-HMAC-SHA256) with the account in data.json "ocrAccount". The card is read from the QR code
     * in the image (base64 "image", or "url" of an object put to OSS here): its JSON object is the
     * result; an image without one gets an OCR error. invoice-verification looks the invoice up among
     * the tax office's records, data.json "invoices".
     */
    private void ocr(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Map<String, Object> out = new LinkedHashMap<>();
        int status = 200;
        synchronized (this) {
            JsonObject account = data.getAsJsonObject("ocrAccount");
            String[] parts = exchange.getRequestURI().getPath().split("/");
            String error = ocrAuthError(exchange, body, account);
            if (error != null) {
                status = 401;
                out.put("error_code", "APIGW.0301");
                out.put("error_msg", error);
            } else if (!"POST".equals(exchange.getRequestMethod()) || parts.length != 5
                    || !parts[2].equals(str(account, "projectId")) || !"ocr".equals(parts[3])) {
                status = 404;
                out.put("error_code", "APIGW.0101");
                out.put("error_msg", "The API does not exist or has not been published in the environment");
            } else {
                JsonObject params = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                Object[] answer = "invoice-verification".equals(parts[4]) ? verifyInvoice(params) : recognise(params);
                if (answer[0] != null) {
                    out.put("result", answer[0]);
                } else {
                    status = 400;
                    out.put("error_code", answer[1]);
                    out.put("error_msg", answer[2]);
                }
            }
        }
        reply(exchange, status, "application/json;charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Null when the request is signed by the account's key pair within 15 minutes, else the refusal. */
    private static String ocrAuthError(HttpExchange exchange, byte[] body, JsonObject account) {
        com.sun.net.httpserver.Headers h = exchange.getRequestHeaders();
        String auth = nz(h.getFirst("Authorization"));
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("SDK-HMAC-SHA256 Access=([^,]+), SignedHeaders=([^,]+), Signature=([0-9a-f]+)").matcher(auth);
        if (!m.matches() || !m.group(1).equals(str(account, "ak"))) return "Incorrect IAM authentication information: unknown access key";
        String sdkDate = nz(h.getFirst("X-Sdk-Date"));
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
            f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
            if (Math.abs(f.parse(sdkDate).getTime() - System.currentTimeMillis()) > 15 * 60 * 1000L)
                return "Incorrect IAM authentication information: the request expired";
        } catch (java.text.ParseException e) {
            return "Incorrect IAM authentication information: x-sdk-date is not valid";
        }
        StringBuilder headers = new StringBuilder();
        for (String name : m.group(2).split(";")) headers.append(name).append(':').append(nz(h.getFirst(name)).trim()).append('\n');
        String path = exchange.getRequestURI().getRawPath();
        if (!path.endsWith("/")) path += "/";
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            String[] pairs = query.split("&");
            java.util.Arrays.sort(pairs);
            query = String.join("&", pairs);
        }
        String canonical = exchange.getRequestMethod() + "\n" + path + "\n" + nz(query) + "\n" + headers + "\n"
                + m.group(2) + "\n" + hex(digest("SHA-256", body));
        String toSign = "SDK-HMAC-SHA256\n" + sdkDate + "\n" + hex(digest("SHA-256", canonical.getBytes(StandardCharsets.UTF_8)));
        if (!hex(hmac("HmacSHA256", str(account, "sk"), toSign)).equals(m.group(3)))
            return "Incorrect IAM authentication information: verify aksk signature fail";
        return null;
    }

    /** {result} or {null, error_code, error_msg}: the fields of the QR code in the image. */
    private Object[] recognise(JsonObject params) {
        byte[] image;
        if (!str(params, "image").isEmpty()) {
            try {
                image = java.util.Base64.getDecoder().decode(str(params, "image"));
            } catch (IllegalArgumentException e) {
                return new Object[]{null, "AIS.0103", "The image is not valid base64."};
            }
        } else if (!str(params, "url").isEmpty()) {
            image = ossObjectAt(str(params, "url"));
            if (image == null) return new Object[]{null, "AIS.0104", "The image could not be downloaded from the url."};
        } else {
            return new Object[]{null, "AIS.0101", "The image or url is required."};
        }
        String text = decodeQr(image);
        if (text == null) return new Object[]{null, "AIS.0105", "Recognition failed: no card was found in the image."};
        try {
            JsonElement fields = JsonParser.parseString(text);
            if (fields.isJsonObject()) return new Object[]{fields, null, null};
        } catch (RuntimeException ignored) {
        }
        return new Object[]{null, "AIS.0105", "Recognition failed: the card's fields could not be read."};
    }

    /** The text of the QR code in an encoded image, or null; through ZXing. */
    public static String decodeQr(byte[] image) {
        try {
            java.awt.image.BufferedImage img = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(image));
            if (img == null) return null;
            int w = img.getWidth(), h = img.getHeight();
            int[] pixels = img.getRGB(0, 0, w, h, null, 0, w);
            com.google.zxing.BinaryBitmap bitmap = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                    new com.google.zxing.RGBLuminanceSource(w, h, pixels)));
            Map<com.google.zxing.DecodeHintType, Object> hints = new HashMap<>();
            hints.put(com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE);
            hints.put(com.google.zxing.DecodeHintType.CHARACTER_SET, "UTF-8");
            return new com.google.zxing.MultiFormatReader().decode(bitmap, hints).getText();
        } catch (IOException | com.google.zxing.NotFoundException e) {
            return null;
        }
    }

    /** The invoice as the tax office records it, when code, number, date, amount and check code agree. */
    private Object[] verifyInvoice(JsonObject params) {
        for (JsonElement e : data.getAsJsonArray("invoices")) {
            JsonObject invoice = e.getAsJsonObject();
            if (!str(invoice, "code").equals(str(params, "code")) || !str(invoice, "number").equals(str(params, "number"))) continue;
            String checkCode = str(invoice, "check_code");
            String given = str(params, "check_code");
            boolean agrees = str(invoice, "issue_date").equals(str(params, "issue_date"))
                    && (str(params, "subtotal_amount").isEmpty() || str(invoice, "subtotal_amount").equals(str(params, "subtotal_amount")))
                    && (given.isEmpty() || checkCode.endsWith(given));
            if (!agrees) return new Object[]{null, "AIS.0902", "The invoice information is inconsistent."};
            return new Object[]{invoice, null, null};
        }
        return new Object[]{null, "AIS.0901", "The invoice does not exist."};
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] out) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return java.security.MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(String algorithm, String key, String text) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance(algorithm);
            mac.init(new javax.crypto.spec.SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // ---- helpers ----

    private static Fail failure(String buss, String msg) {
        return new Fail(200, "failure", buss, msg);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject readBody(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return query;
    }
}
