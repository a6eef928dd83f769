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
        if (path.matches(ME_PARAM_ROUTES)) return meParamRoute(path, token); // [me]: routes ending in {emi}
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
            case "lucky-reception-finance/restricted/findFinanceByPage":
                return specialFunds(currentEntity(auth(token)), body);
            case "data/dicByCodes":
                return dictionary(query.get("filter"));
            case "lucky-reception-etc/withhold/selectCount":
                return withholdCount(currentEntity(auth(token)));
            case "lucky-auth/auth/wallet/account/updatePwd":
                return payPasswordPage(currentEntity(auth(token)), "update", str(body, "callbackUrl"));
            case "lucky-auth/auth/wallet/account/resetPwd":
                return payPasswordPage(currentEntity(auth(token)), "reset", str(body, "callbackUrl"));
            case "lucky-auth/auth/wallet/account/rigistBAccontByH5":
                return companyAccountPage(currentEntity(auth(token)), str(body, "callbackUrl"));
            // routes [sign]
            case "openYlAccout/addUnionSignRelation":
                return addSignRelation(auth(token), str(body, "currentEmi"), str(body, "relationEmi"));
            case "unionSignRelation/queryPageList":
                return signRelations(auth(token), query.get("filter"), query.get("pageEntity"));
            case "data/scenarioProtocolByType":
                return scenarioProtocols(auth(token), JsonParser.parseString(query.get("filter")).getAsJsonObject());
            case "esign/createUser":
                return sendSignCode(auth(token), str(body, "cellphone"));
            case "esign/batchSigned":
                return batchSign(auth(token), body);
            // routes [recharge]
            // routes [map]
            // routes [scan]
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

    /** [me] routes ending in the entity's id, {emi}: page info, account info, atom count, yearly spend, atom check. */
    private static final String ME_PARAM_ROUTES =
            "(my/info|my/myAccount/getAccountInfo|api/atomNumber|api/getUserWalletExpend|atom/api/hasAtom)/[^/]+";

    /** Money of an entity's e-account, booked by the back office: balance and this year's payments, in yuan. */
    private static final class Ledger {
        double balance, yearSpend;
    }

    private final Map<String, Ledger> ledgers = new HashMap<>();

    /**
     * The back office opens the entity's UnionPay e-account (wallet status "1"), with a bank card bound
     * (status "2") or not; its wallet ID is issued here.
     */
    public synchronized void openEAccount(String emi, boolean withBankCard) {
        Entity entity = entities.get(emi);
        if (entity.walletId.isEmpty()) entity.walletId = String.format("8800%012d", nextId++);
        entity.walletStatus = withBankCard ? "2" : "1";
        entity.unionRegStatus = "OPENED";
        if (entity.registerNo == null) entity.registerNo = "R" + entity.walletId;
    }

    /**
     * The back office's review of a company's application for its e-account, as UnionPay reports it:
     * "1" in review, "2" or "5" refused, "3" awaiting activation by a pay password.
     */
    public synchronized void reviewCompanyAccount(String emi, String unionRegStatus) {
        Entity entity = entities.get(emi);
        entity.unionRegStatus = unionRegStatus;
        if (entity.registerNo == null) entity.registerNo = "R" + entity.mainId;
    }

    /** The back office books a payment out of the entity's e-account this year, in yuan. */
    public synchronized void bookSpend(String emi, double yuan) {
        ledger(emi).yearSpend += yuan;
    }

    private Ledger ledger(String emi) {
        return ledgers.computeIfAbsent(emi, k -> new Ledger());
    }

    private Entity memberEntity(Session session, String emi) {
        Entity entity = entities.get(emi);
        if (entity == null || !entity.members.containsKey(session.umi)) throw failure(null, "您已不在该经营主体中");
        return entity;
    }

    private static boolean hasAccount(Entity entity) {
        return !"0".equals(entity.walletStatus);
    }

    private Object meParamRoute(String path, String token) {
        int cut = path.lastIndexOf('/');
        Entity entity = memberEntity(auth(token), path.substring(cut + 1));
        switch (path.substring(0, cut)) {
            case "my/info":
                return pageInfo(entity);
            case "my/myAccount/getAccountInfo":
                return accountInfo(entity);
            case "api/atomNumber":
                return atomCards(entity).size();
            case "atom/api/hasAtom":
                return !atomCards(entity).isEmpty();
            default: // api/getUserWalletExpend
                return String.format("%.2f", ledger(entity.mainId).yearSpend);
        }
    }

    private Object pageInfo(Entity entity) {
        Ledger ledger = ledger(entity.mainId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("account", hasAccount(entity) ? entity.walletId : null);
        info.put("balanceAmount", String.format("%.2f", ledger.balance));
        info.put("bankCardCount", "2".equals(entity.walletStatus) ? "1" : "0");
        info.put("emoeba", new ArrayList<>());
        info.put("emoebaCount", "0");
        info.put("lastAmount", String.format("%.2f", ledger.balance));
        Map<String, Object> personal = new LinkedHashMap<>();
        personal.put("entityType", entity.entityType);
        personal.put("taxType", entity.taxType);
        personal.put("authenticationStatus", entity.authenticationStatus);
        info.put("personal", personal);
        return info;
    }

    private Object accountInfo(Entity entity) {
        if (!hasAccount(entity)) throw failure(null, "未开通银联电子账户");
        Ledger ledger = ledger(entity.mainId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("account", entity.walletId);
        info.put("accountMainId", entity.registerNo);
        info.put("availableBalanceAmount", String.format("%.2f", ledger.balance));
        info.put("balanceAmount", String.format("%.2f", ledger.balance));
        info.put("basicAccountName", entity.entityName);
        info.put("entityMainId", entity.mainId);
        info.put("entityName", entity.entityName);
        info.put("transitAmount", "0.00");
        return info;
    }

    /** The data file's 运力宝 cards issued to this entity. */
    private List<JsonObject> atomCards(Entity entity) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement cards = data.get("atomCards");
        if (cards != null) {
            for (JsonElement e : cards.getAsJsonArray()) {
                if (entity.mainId.equals(str(e.getAsJsonObject(), "entityMainId"))) list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Special funds the data file grants to every entity with an e-account; one page of them. */
    private Object specialFunds(Entity entity, JsonObject body) {
        List<JsonElement> all = new ArrayList<>();
        if (hasAccount(entity)) data.getAsJsonArray("specialFunds").forEach(all::add);
        int current = body.has("current") ? body.get("current").getAsInt() : 1;
        int size = body.has("size") ? body.get("size").getAsInt() : 10;
        int from = Math.min(all.size(), (current - 1) * size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("records", all.subList(from, Math.min(all.size(), from + size)));
        page.put("total", all.size());
        return page;
    }

    /** The data file's dictionary types named in filter {"typeCodes":[...]}. */
    private Object dictionary(String filter) {
        JsonObject dictionary = data.getAsJsonObject("dictionary");
        Map<String, Object> result = new LinkedHashMap<>();
        for (JsonElement code : JsonParser.parseString(filter).getAsJsonObject().getAsJsonArray("typeCodes")) {
            if (dictionary.has(code.getAsString())) result.put(code.getAsString(), dictionary.get(code.getAsString()));
        }
        return result;
    }

    /** Substitute-pay applications the data file holds for this entity. */
    private int withholdCount(Entity entity) {
        int count = 0;
        JsonElement withholds = data.get("withholds");
        if (withholds != null) {
            for (JsonElement e : withholds.getAsJsonArray()) {
                if (entity.mainId.equals(str(e.getAsJsonObject(), "emi"))) count++;
            }
        }
        return count;
    }

    /** UnionPay's page to change or reset the pay password of the entity's e-account, which returns to callbackUrl. */
    private Object payPasswordPage(Entity entity, String action, String callbackUrl) {
        if (!hasAccount(entity)) throw failure(null, "未开通银联电子账户");
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("jumpUrl", baseUrl() + "unionpay/pwd/" + action + "?walletId=" + entity.walletId + "&callbackUrl=" + callbackUrl);
        dto.put("registerNo", entity.registerNo);
        return dto;
    }

    /** UnionPay's page where a company applies for its e-account; it returns to callbackUrl. */
    private Object companyAccountPage(Entity entity, String callbackUrl) {
        if ("3".equals(entity.entityType)) throw failure(null, "个人经营主体请在用户中心开通");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("rspCode", "0000");
        result.put("jumpUrl", baseUrl() + "unionpay/account/open?emi=" + entity.mainId + "&callbackUrl=" + callbackUrl);
        return result;
    }

    // ---- [sign] ----

    private static final long SIGN_CODE_LIFE_MS = 5 * 60 * 1000L;

    /** An entity's relation with a cooperative of the data file, whose protocols it signs to open auto-deduct. */
    private static final class SignRelation {
        String mainId, relationEmi, shortName, serveCode, serveName, signTimeStr, signUserMainId, cellphone;
        String signStatus = "0", openStatus = "0";
    }

    /** emi to its cooperative relations, by relationEmi. */
    private final Map<String, Map<String, SignRelation>> signRelations = new HashMap<>();
    /** emi to the last e-sign SMS code sent for it, with the mobile it went to. */
    private final Map<String, Code> signCodes = new HashMap<>();
    private final Map<String, String> signCodeMobiles = new HashMap<>();
    /** Signed protocols, as "emi|agreementMainId|fileId". */
    private final List<String> signedProtocols = new ArrayList<>();

    /** The last e-sign SMS code sent for this entity, or null; as a test SMS gateway shows it. */
    public synchronized String lastSignSmsCode(String emi) {
        Code code = signCodes.get(emi);
        return code == null ? null : code.code;
    }

    private Map<String, SignRelation> relationsOf(String emi) {
        return signRelations.computeIfAbsent(emi, k -> new LinkedHashMap<>());
    }

    private Object addSignRelation(Session session, String emi, String relationEmi) {
        Entity entity = memberEntity(session, emi);
        JsonObject cooperative = null;
        for (JsonElement e : data.getAsJsonArray("cooperatives")) {
            if (relationEmi.equals(str(e.getAsJsonObject(), "relationEmi"))) cooperative = e.getAsJsonObject();
        }
        if (cooperative == null) throw failure(null, "合作社不存在");
        if (!relationsOf(entity.mainId).containsKey(relationEmi)) {
            SignRelation relation = new SignRelation();
            relation.mainId = String.valueOf(nextId++);
            relation.relationEmi = relationEmi;
            relation.shortName = str(cooperative, "shortName");
            relation.serveCode = str(cooperative, "serveCode");
            relation.serveName = str(cooperative, "serveName");
            relation.cellphone = usersByUmi.get(session.umi).mobile;
            relationsOf(entity.mainId).put(relationEmi, relation);
        }
        return null;
    }

    private Object signRelations(Session session, String filter, String pageEntity) {
        JsonObject f = JsonParser.parseString(filter).getAsJsonObject();
        String emi = str(f, "emi").isEmpty() ? str(f, "currentEmi") : str(f, "emi");
        Entity entity = memberEntity(session, emi);
        JsonObject page = JsonParser.parseString(pageEntity).getAsJsonObject();
        int number = page.get("page").getAsInt(), size = page.get("size").getAsInt();
        List<Map<String, Object>> all = new ArrayList<>();
        for (SignRelation r : relationsOf(entity.mainId).values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mainId", r.mainId);
            m.put("shortName", r.shortName);
            m.put("relationEmi", r.relationEmi);
            m.put("currentEmi", entity.mainId);
            m.put("serveCode", r.serveCode);
            m.put("serveName", r.serveName);
            m.put("debitAccountCode", "1");
            m.put("signStatus", r.signStatus);
            m.put("signName", "1".equals(r.signStatus) ? "已签署" : "未签署");
            m.put("signTimeStr", r.signTimeStr);
            m.put("signUserMainId", r.signUserMainId);
            m.put("openStatus", r.openStatus);
            m.put("openName", "1".equals(r.openStatus) ? "已开通" : "未开通");
            m.put("cellphone", r.cellphone);
            all.add(m);
        }
        int from = Math.min(all.size(), (number - 1) * size);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("list", all.subList(from, Math.min(all.size(), from + size)));
        result.put("total", all.size());
        return result;
    }

    /** The data file's protocols of a scene for the signatory entity and agreement, and whether it signed them all. */
    private Object scenarioProtocols(Session session, JsonObject filter) {
        Entity entity = memberEntity(session, str(filter, "signatoryMainId"));
        String agreement = str(filter, "agreementMainId");
        JsonElement ofScene = data.getAsJsonObject("protocols").get(str(filter, "scenesType"));
        if (ofScene == null) throw failure(null, "未找到该场景的协议");
        List<JsonObject> protocols = new ArrayList<>();
        boolean signed = true;
        for (JsonElement e : ofScene.getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("agreementMainId", agreement);
            p.addProperty("scenesProtocolMainId", str(p, "fileId") + "-" + agreement);
            signed &= signedProtocols.contains(entity.mainId + "|" + agreement + "|" + str(p, "fileId"));
            protocols.add(p);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("agreementId", agreement);
        result.put("signed", signed ? "1" : "0");
        result.put("scenesProtocols", protocols);
        return result;
    }

    /** Sends the code to sign for the current entity to the user's own mobile; answers the user's e-sign account id. */
    private Object sendSignCode(Session session, String mobile) {
        Entity entity = currentEntity(session);
        if (!usersByUmi.get(session.umi).mobile.equals(mobile)) throw failure(null, "请使用本人实名手机号签署");
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1_000_000));
        code.expiresAt = System.currentTimeMillis() + SIGN_CODE_LIFE_MS;
        signCodes.put(entity.mainId, code);
        signCodeMobiles.put(entity.mainId, mobile);
        System.out.println("[stand-in] SMS to " + mobile + ": e-sign code " + code.code + " (entity " + entity.mainId + ")");
        return "ES" + entity.mainId + session.umi;
    }

    /** Signs the listed protocols for the current entity with the SMS code; a signed cooperative's relation reads signed. */
    private Object batchSign(Session session, JsonObject body) {
        Entity entity = currentEntity(session);
        JsonObject user = body.getAsJsonObject("esignSignUserInfo");
        Code code = signCodes.get(entity.mainId);
        if (!("ES" + entity.mainId + session.umi).equals(str(user, "accountId"))) throw failure(null, "请先获取验证码");
        if (code == null || !code.code.equals(str(user, "mobileCode")) || !str(user, "mobile").equals(signCodeMobiles.get(entity.mainId))) {
            throw failure(null, "验证码错误");
        }
        if (code.expiresAt < System.currentTimeMillis()) throw failure(null, "验证码已过期，请重新获取");
        signCodes.remove(entity.mainId);
        List<Map<String, Object>> results = new ArrayList<>();
        for (JsonElement e : body.getAsJsonArray("esignSignInfoList")) {
            JsonObject p = e.getAsJsonObject();
            String key = entity.mainId + "|" + str(p, "agreementMainId") + "|" + str(p, "fileId");
            if (!signedProtocols.contains(key)) signedProtocols.add(key);
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("fileId", str(p, "fileId"));
            r.put("signStatus", "1");
            results.add(r);
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        for (SignRelation r : relationsOf(entity.mainId).values()) {
            // a cooperative's relation is signed once all its auto-deduct protocols (scene 10) are
            if (!"1".equals(r.signStatus) && allSigned(entity.mainId, r.relationEmi, "10")) {
                r.signStatus = "1";
                r.signTimeStr = time;
                r.signUserMainId = session.umi;
            }
        }
        return results;
    }

    private boolean allSigned(String emi, String agreement, String scenesType) {
        for (JsonElement e : data.getAsJsonObject("protocols").getAsJsonArray(scenesType)) {
            if (!signedProtocols.contains(emi + "|" + agreement + "|" + str(e.getAsJsonObject(), "fileId"))) return false;
        }
        return true;
    }

    // ---- [recharge] ----

    // ---- [map] ----

    // ---- [scan] ----

    // ---- [web] ----

    // ---- [media] ----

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
