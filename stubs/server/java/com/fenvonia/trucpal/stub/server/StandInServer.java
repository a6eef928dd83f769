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
        long mainId;
        String remark, auditStatus = "1", applicationTime, auditTime;
    }

    /** A refused request: HTTP status and envelope code, business code and message. */
    private static final class Fail extends RuntimeException {
        final int status;
        final String code, buss;
        Object data;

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
        http.createContext("/app/download/", this::serveApk);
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
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String type = nz(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject body = type.startsWith("multipart/form-data") ? multipart(raw, type) : readBody(raw);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
            Object result;
            synchronized (this) {
                requestEmi = exchange.getRequestHeaders().getFirst("emi");
                result = route(path, body, query, token);
            }
            envelope.put("code", "success");
            envelope.put("data", result);
        } catch (Fail f) {
            status = f.status;
            envelope.put("code", f.code);
            envelope.put("buss", f.buss);
            envelope.put("msg", f.getMessage());
            if (f.data != null) envelope.put("data", f.data);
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
            case "openYlAccout/checkAccountsInfo":
                return accountsInfo(memberEntity(auth(token), str(body, "mainId")));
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
            case "auth/user/login/wechat":
                return wechatLogin(str(body, "code"));
            case "auth/send/sms":
                return sendBindCode(str(body, "cellphone"), str(body, "smsType"));
            case "login/register":
                return bindWechat(body);
            // routes [org]
            case "lucky-auth/user/entity/fuzzyQueryEntityByName":
                return searchEntities(auth(token).umi, body);
            case "lucky-auth/user/join/applyJoinEntity":
                return applyJoin(auth(token).umi, str(body, "entityMainId"), str(body, "remark"));
            case "lucky-auth/user/join/findHistory":
                return applyHistory(auth(token).umi, query);
            case "lucky-auth/user/join/read":
                return readApplies(auth(token).umi, body);
            // routes [main]
            case "lucky-reception-popup/popup/info/getTopPriorityPopup":
                return topPopup(auth(token), body);
            case "networkfleet/queryCooperCountByEmi": {
                auth(token);
                return Map.of("count", String.valueOf(fleetsOf(query.get("entityMainId")).size()));
            }
            case "api/networkFleet":
                auth(token);
                return fleetPage(JsonParser.parseString(query.get("filter")).getAsJsonObject(), query.get("pageEntity"));
            case "api/atom":
                auth(token);
                return atomPage(JsonParser.parseString(query.get("filter")).getAsJsonObject(), query.get("pageEntity"));
            case "api/getAreaInfo":
                auth(token);
                return provinces();
            case "networkFleetFinanceServe/queryAtomList": {
                auth(token);
                List<Object> cards = new ArrayList<>();
                for (JsonElement id : body.getAsJsonArray("accountMainIds")) {
                    for (AtomCard card : atomCards) if (card.atomAccountId.equals(id.getAsString())) cards.add(card);
                }
                return cards;
            }
            // routes [msg]
            case "push/message/findPage":
                return messagePage(auth(token), body);
            case "push/message/findHandleMsgPageByEmi":
                return todoPage(auth(token), body);
            case "push/message/findSendEmn":
                return senders(auth(token), str(body, "source"), str(body, "type"));
            case "push/message/updateReadStatus":
                return markRead(auth(token), str(body, "source"), str(body, "type"));
            case "push/message/delById":
                return deleteMessage(auth(token), query.getOrDefault("id", ""));
            case "api/pushHistory":
                return legacyHistory(auth(token), query);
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
            case "charge/getDebugOrderWitholdRecharge":
                auth(token);
                return Map.of("debugOrderWitholdRecharge", rechargeSwitches.get("surrogate"));
            case "withholdRecharge/getDebugOnlineRecharge":
                auth(token);
                return Map.of("debugOnlineRecharge", rechargeSwitches.get("online"));
            case "api/getHgcEmi":
                auth(token);
                return Map.of("hgcEmi", str(data.getAsJsonObject("recharge"), "agreementMainId"));
            case "data/scenarioProtocolByTypeSigned":
                return scenarioProtocols(auth(token), JsonParser.parseString(query.get("filter")).getAsJsonObject());
            case "charge/getFeeRateList":
                auth(token);
                return data.getAsJsonObject("recharge").get("feeRates");
            case "charge/create":
                return createRechargeOrder(auth(token), body);
            // routes [scan]
            case "lucky-auth/auth/rcode/create":
                return newWebLogin();
            case "lucky-auth/auth/rcode/query":
                return webLoginStatus(query.getOrDefault("qrId", str(body, "qrId")));
            case "lucky-auth/auth/rcode/confirm":
                return confirmWebLogin(auth(token), str(body, "qrId"));
            // routes [media]
            case "data/fileUpload":
                auth(token);
                return fileUpload(body.getAsJsonObject("file"));
            default:
                // [msg] the legacy message routes carry umi and emi in their paths
                if (path.startsWith("api/pushHomeMessage/") || path.startsWith("api/readAll/")) requestEmi = path.split("/")[3];
                if (path.startsWith("api/pushHomeMessage/")) return legacyConversations(auth(token));
                if (path.startsWith("api/readAll/")) return legacyReadAll(auth(token), path.substring(path.lastIndexOf('/') + 1));
                if (path.matches(MAIN_PARAM_ROUTES)) return mainParamRoute(path, auth(token)); // [main]
                // [auth] the user's entities and the current one's authentication level, by id in the path
                if (path.startsWith("userInfo/queryUserEntityList/")) return entityDetails(auth(token).umi);
                if (path.startsWith("my/getAuthenticationStatus/")) return authenticationLevel(memberEntity(auth(token), path.substring(path.lastIndexOf('/') + 1)));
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
        // the app reads a non-null data on success: the SMS gateway's message id
        return UUID.randomUUID().toString();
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

    /** The entity's e-account as the app syncs it: account number, bank cards and UnionPay registration. */
    private Object accountsInfo(Entity entity) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("entityMainId", entity.mainId);
        m.put("account", hasAccount(entity) ? entity.walletId : null);
        m.put("accountName", entity.entityName);
        m.put("unionRegisterNo", entity.registerNo);
        m.put("unionRegStatus", entity.unionRegStatus);
        m.put("bankCardInfoList", "2".equals(entity.walletStatus) ? List.of(Map.of("entityMainId", entity.mainId, "cardholder", entity.entityName)) : List.of());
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

    /** The messages in the session's entity's mailbox (the data file's messages to it, or to every entity where none is named); newest first. */
    private List<JsonObject> messages(Session session) {
        List<JsonObject> list = new ArrayList<>(mailbox(entityOf(session)));
        list.sort((a, b) -> sendTime(b).compareTo(sendTime(a)));
        return list;
    }

    private static String sendTime(JsonObject m) {
        return str(m.getAsJsonObject("dateDataVO"), "sendTime");
    }

    /** The newest pending to-do (type 2) and their count; every source with its unread notices' count, newest first. */
    private Object conversationCenter(Session session) {
        Map<String, Object> center = new LinkedHashMap<>();
        Map<String, Map<String, Object>> bySource = new LinkedHashMap<>();
        int todo = 0;
        for (JsonObject m : messages(session)) {
            JsonObject date = m.getAsJsonObject("dateDataVO");
            String title = str(m.getAsJsonObject("titleDataVO"), "name"), subTitle = str(m.getAsJsonObject("subTitle"), "name");
            String icon = str(m.getAsJsonObject("sendDataVO"), "icon");
            if ("2".equals(str(m, "type"))) {
                if (!"1".equals(str(date, "handleStatus")) && todo++ == 0) {
                    center.put("handleMsgTitle", title);
                    center.put("handleMsgSubTitle", subTitle);
                    center.put("icon", icon);
                    center.put("sendTime", sendTime(m));
                }
            }
            Map<String, Object> group = bySource.get(str(m, "sourceCode"));
            if (group == null) {
                group = new LinkedHashMap<>();
                group.put("icon", icon);
                group.put("sendTime", sendTime(m));
                group.put("source", str(m, "source"));
                group.put("sourceCode", str(m, "sourceCode"));
                group.put("searchContent", str(m, "searchContent"));
                group.put("title", title);
                group.put("subTitle", subTitle);
                group.put("total", 0);
                bySource.put(str(m, "sourceCode"), group);
            }
            if (!"2".equals(str(m, "type")) && !"1".equals(str(date, "readStatus"))) group.put("total", (Integer) group.get("total") + 1);
        }
        center.put("handleMsgTotal", todo);
        center.put("unreadMsgList", new ArrayList<>(bySource.values()));
        return center;
    }

    // ---- [auth] ----

    /** The user's entities in the organisation service's form (EntityDetail). */
    private Object entityDetails(String umi) {
        List<Object> list = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (!entity.members.containsKey(umi)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("emi", entity.mainId);
            m.put("ename", entity.entityName);
            m.put("ephone", entity.cellphone);
            m.put("etype", entity.entityType);
            m.put("position", entity.members.get(umi));
            m.put("authenticationStatus", entity.authenticationStatus);
            list.add(m);
        }
        return list;
    }

    /** The entity's authentication as the BFF names it: "初级认证" (1), "高级认证" (2), else none. */
    private static String authenticationLevel(Entity entity) {
        switch (entity.authenticationStatus) {
            case "1":
                return "初级认证";
            case "2":
                return "高级认证";
            default:
                return "未认证";
        }
    }

    /** WeChat openid to umi, for the accounts a WeChat login was bound to. */
    private final Map<String, String> wechatBindings = new HashMap<>();
    private final List<String> spentWechatCodes = new ArrayList<>();

    /** The openid WeChat's back office gives for an auth code (data.json wechatAuthCodes); a code serves once. */
    private String openidOf(String code) {
        JsonElement openid = data.getAsJsonObject("wechatAuthCodes").get(code);
        if (openid == null || spentWechatCodes.contains(code)) throw failure(null, "微信授权失败，请重试");
        spentWechatCodes.add(code);
        return openid.getAsString();
    }

    /** Logs in the account bound to the code's openid; an unbound openid is answered A00002 with the openid to bind. */
    private Object wechatLogin(String code) {
        String openid = openidOf(code);
        String umi = wechatBindings.get(openid);
        if (umi == null) {
            Fail unbound = failure("A00002", "该微信未绑定手机号");
            unbound.data = Map.of("openid", openid);
            throw unbound;
        }
        User user = usersByUmi.get(umi);
        return tokenBean(newSession(user), user.password == null);
    }

    /** The SMS code for binding a mobile to a WeChat login; A00001 when the mobile is already bound to one. */
    private Object sendBindCode(String mobile, String smsType) {
        User user = usersByMobile.get(mobile);
        if (user != null && wechatBindings.containsValue(user.umi)) throw failure("A00001", "该手机号已绑定微信");
        sendCode(mobile, user == null ? "1" : "2");
        return new JsonObject();
    }

    /** Binds the openid to the mobile's account, registering the mobile first when it is new, and logs it in. */
    private Object bindWechat(JsonObject body) {
        String mobile = str(body, "cellphone"), openid = str(body, "thirdOpenId");
        if (openid.isEmpty()) throw failure(null, "微信授权已失效，请重新登录");
        if (wechatBindings.containsKey(openid)) throw failure("A00001", "该微信已绑定手机号");
        checkCode(mobile, str(body, "verifyCode"), true);
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = new User();
            user.umi = String.valueOf(nextId++);
            user.mobile = mobile;
            usersByMobile.put(mobile, user);
            usersByUmi.put(user.umi, user);
        }
        wechatBindings.put(openid, user.umi);
        return tokenBean(newSession(user), false);
    }

    // ---- [org] ----

    /** The back office disables an entity: it is listed with status "0" and can't be selected. */
    public synchronized void disableEntity(String entityName) {
        for (Entity entity : entities.values()) {
            if (entity.entityName.equals(entityName)) entity.status = "0";
        }
    }

    /** The entity's administrator agrees to (making the applicant a member) or refuses a pending application. */
    public synchronized void auditJoin(String applicantMobile, String entityName, boolean agree) {
        String umi = registered(applicantMobile).umi;
        for (JoinApply apply : joinApplies) {
            Entity entity = entities.get(apply.emi);
            if (apply.umi.equals(umi) && "1".equals(apply.auditStatus) && entity.entityName.equals(entityName)) {
                apply.auditStatus = agree ? "2" : "3";
                apply.auditTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                apply.read = true;
                if (agree) entity.members.put(umi, "成员");
            }
        }
    }

    /** Company and self-employed entities whose name holds the text, a page at a time, with the caller's join status. */
    private Object searchEntities(String umi, JsonObject body) {
        String name = str(body, "entityName").trim();
        if (name.isEmpty()) throw failure(null, "请输入主体名称");
        int page = Math.max(1, Integer.parseInt(str(body, "current").isEmpty() ? "1" : str(body, "current")));
        int size = Integer.parseInt(str(body, "size").isEmpty() ? "10" : str(body, "size"));
        List<Object> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if ("3".equals(entity.entityType) || !entity.entityName.contains(name)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mainId", entity.mainId);
            m.put("entityName", entity.entityName);
            m.put("entityType", entity.entityType);
            m.put("authenticationStatus", entity.authenticationStatus);
            m.put("unifiedCode", entity.unifiedCode);
            m.put("regionCode", entity.regionCode);
            m.put("address", entity.address);
            String joinStatus = entity.members.containsKey(umi) ? "2" : null;
            for (JoinApply apply : joinApplies) {
                if (joinStatus == null && apply.umi.equals(umi) && apply.emi.equals(entity.mainId) && "1".equals(apply.auditStatus)) joinStatus = "1";
            }
            m.put("joinStatus", joinStatus);
            found.add(m);
        }
        return page(found, page, size);
    }

    private Object applyJoin(String umi, String emi, String remark) {
        Entity entity = entities.get(emi);
        if (entity == null) throw failure(null, "经营主体不存在");
        if (entity.members.containsKey(umi)) throw failure(null, "您已是该经营主体的成员");
        for (JoinApply apply : joinApplies) {
            if (apply.umi.equals(umi) && apply.emi.equals(emi) && "1".equals(apply.auditStatus)) throw failure(null, "已提交申请，请等待管理员审核");
        }
        JoinApply apply = new JoinApply();
        apply.mainId = nextId++;
        apply.umi = umi;
        apply.emi = emi;
        apply.remark = remark;
        apply.applicationTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        joinApplies.add(apply);
        return applyRecord(apply);
    }

    /** The caller's own applications and those to the entities the caller administers, newest first, by audit status ("" all). */
    private Object applyHistory(String umi, Map<String, String> query) {
        String status = query.getOrDefault("auditStatus", "");
        List<Object> list = new ArrayList<>();
        for (int i = joinApplies.size() - 1; i >= 0; i--) {
            JoinApply apply = joinApplies.get(i);
            boolean mine = apply.umi.equals(umi) || umi.equals(entities.get(apply.emi).adminUmi);
            if (mine && (status.isEmpty() || status.equals(apply.auditStatus))) list.add(applyRecord(apply));
        }
        String current = query.getOrDefault("current", "1"), size = query.getOrDefault("size", "10");
        return page(list, Integer.parseInt(current.isEmpty() ? "1" : current), Integer.parseInt(size.isEmpty() ? "10" : size));
    }

    /** The administrator has seen these applications: they leave the unread count. */
    private Object readApplies(String umi, JsonObject body) {
        List<Long> ids = new ArrayList<>();
        if (body.has("ids")) body.getAsJsonArray("ids").forEach(e -> ids.add(e.getAsLong()));
        for (JoinApply apply : joinApplies) {
            if (ids.contains(apply.mainId) && umi.equals(entities.get(apply.emi).adminUmi)) apply.read = true;
        }
        return null;
    }

    private Map<String, Object> applyRecord(JoinApply apply) {
        Entity entity = entities.get(apply.emi);
        User admin = usersByUmi.get(entity.adminUmi);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mainId", apply.mainId);
        m.put("userMainId", apply.umi);
        m.put("entityMainId", entity.mainId);
        m.put("entityName", entity.entityName);
        m.put("entityType", entity.entityType);
        m.put("entityAuthenticateStatus", entity.authenticationStatus);
        m.put("entityDistrictName", entity.address);
        m.put("remark", apply.remark);
        m.put("auditStatus", apply.auditStatus);
        m.put("applicationTime", apply.applicationTime);
        m.put("auditTime", apply.auditTime);
        m.put("managerUserMainId", admin.umi);
        m.put("managerNickname", admin.nickname);
        m.put("managerCellphone", admin.mobile);
        return m;
    }

    private static Map<String, Object> page(List<Object> all, int page, int size) {
        Map<String, Object> m = new LinkedHashMap<>();
        int from = Math.min(all.size(), (page - 1) * size);
        m.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        m.put("total", all.size());
        return m;
    }

    // ---- [main] ----

    /** [main] routes ending in the entity's id: shipper statistics, cooperating fleets, a fleet's finance-tax service. */
    private static final String MAIN_PARAM_ROUTES = "(transport/getStatistics|transfer/getStatistics"
            + "|api/findNetWordInfoByEntityMainId|networkFleetFinanceServe/queryNetworkFleetFinanceServe/[^/]+)/[^/]+";

    /** A 运力宝 card the fleet's back office issued to a member entity. */
    private static final class AtomCard {
        String mainId, atomAccountId, atomCode, networkFleetId, fleetName, shortName, beneficiary, atomType, plateNo, createTime;
        String status = "1";
        boolean isAuthorized;
    }

    /** emi to the mainIds of the fleets (data file's networkFleets) that admitted it, in order. */
    private final Map<String, List<String>> fleetMembers = new HashMap<>();
    private final List<AtomCard> atomCards = new ArrayList<>();
    /** Popup ids already shown, by device and entity. */
    private final Map<String, List<String>> popupsShown = new HashMap<>();

    /** The user and entity a push registration id was last saved for, "umi/emi", while active; else null. */
    public synchronized String deviceOwner(String registrationId) {
        Device device = devices.get(registrationId);
        return device == null || !device.active ? null : device.umi + "/" + device.emi;
    }

    /** A fleet's back office admits the entity as a cooperating member. */
    public synchronized void admitToFleet(String emi, String fleetMainId) {
        fleet(fleetMainId);
        List<String> fleets = fleetMembers.computeIfAbsent(emi, k -> new ArrayList<>());
        if (!fleets.contains(fleetMainId)) fleets.add(fleetMainId);
    }

    /** The fleet's back office issues a card for the member's vehicle; returns its account id. */
    public synchronized String issueAtomCard(String emi, String fleetMainId, String plateNo, String atomType) {
        if (!fleetsOf(emi).contains(fleetMainId)) throw new IllegalStateException(emi + " is no member of " + fleetMainId);
        JsonObject fleet = fleet(fleetMainId);
        AtomCard card = new AtomCard();
        card.mainId = String.valueOf(nextId++);
        card.atomAccountId = "AC" + card.mainId;
        card.atomCode = String.format("YLB%08d", nextId++);
        card.networkFleetId = fleetMainId;
        card.fleetName = str(fleet, "networkFleetName");
        card.shortName = str(fleet, "shortName");
        card.beneficiary = emi;
        card.atomType = atomType;
        card.plateNo = plateNo;
        card.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        atomCards.add(card);
        return card.atomAccountId;
    }

    private JsonObject fleet(String mainId) {
        for (JsonElement e : data.getAsJsonArray("networkFleets")) {
            if (mainId.equals(str(e.getAsJsonObject(), "mainId"))) return e.getAsJsonObject();
        }
        throw failure(null, "车队不存在");
    }

    private List<String> fleetsOf(String emi) {
        return fleetMembers.getOrDefault(emi == null ? "" : emi, List.of());
    }

    private Object mainParamRoute(String path, Session session) {
        String[] parts = path.split("/");
        String emi = parts[parts.length - 1];
        Entity entity = entities.get(emi);
        if (entity == null || !entity.members.containsKey(session.umi)) throw failure(null, "无权查看该经营主体");
        if (path.startsWith("networkFleetFinanceServe/")) return financeServes(parts[parts.length - 2], emi);
        if (path.startsWith("api/")) return cooperatingFleets(emi);
        return shipperStatistics(parts[0], emi);
    }

    /** Counts of the data file's shipper orders of this kind (transport, transfer) by status. */
    private Object shipperStatistics(String kind, String emi) {
        Map<String, Integer> byStatus = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("shipperOrders")) {
            JsonObject order = e.getAsJsonObject();
            String owner = str(order, "emi");
            if (kind.equals(str(order, "kind")) && (owner.isEmpty() || owner.equals(emi))) {
                byStatus.merge(str(order, "status"), 1, Integer::sum);
            }
        }
        Map<String, Object> label = new LinkedHashMap<>();
        for (String status : new String[]{"toPay", "toShip", "received", "toConfirm", "finish"}) {
            label.put(status + "Count", String.valueOf(byStatus.getOrDefault(status, 0)));
        }
        return label;
    }

    private Object cooperatingFleets(String emi) {
        List<Object> list = new ArrayList<>();
        for (String mainId : fleetsOf(emi)) {
            JsonObject fleet = fleet(mainId);
            int cards = 0, unused = 0;
            for (AtomCard card : atomCards) {
                if (card.beneficiary.equals(emi) && card.networkFleetId.equals(mainId)) {
                    cards++;
                    if (!card.isAuthorized) unused++;
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mainId", mainId);
            m.put("networkFleetName", str(fleet, "networkFleetName"));
            m.put("account", entities.get(emi).walletId);
            m.put("entityMainId", str(fleet, "entityMainId"));
            m.put("shortName", str(fleet, "shortName"));
            m.put("area", str(fleet, "area"));
            m.put("logo", str(fleet, "logoUrl"));
            m.put("authNum", cards);
            m.put("noUse", unused);
            m.put("isSign", 1);
            list.add(m);
        }
        return list;
    }

    /** One page ({page, size}, from 1) of a list, as {list, total}. */
    private static Object page(List<?> all, String pageEntity) {
        JsonObject p = JsonParser.parseString(pageEntity).getAsJsonObject();
        int size = p.get("size").getAsInt(), from = Math.min(all.size(), (p.get("page").getAsInt() - 1) * size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", all.subList(from, Math.min(all.size(), from + size)));
        m.put("total", all.size());
        return m;
    }

    /** The data file's fleets whose name holds networkFleetName, in provinceCode's province when given. */
    private Object fleetPage(JsonObject filter, String pageEntity) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("networkFleets")) {
            JsonObject fleet = e.getAsJsonObject();
            String province = str(filter, "provinceCode");
            if (str(fleet, "networkFleetName").contains(str(filter, "networkFleetName"))
                    && (province.isEmpty() || str(fleet, "regionCode").startsWith(province.substring(0, 2)))) {
                list.add(fleet);
            }
        }
        return page(list, pageEntity);
    }

    /** The beneficiary's cards in a fleet, of one type when given, whose code or plate holds the keyword. */
    private Object atomPage(JsonObject filter, String pageEntity) {
        List<AtomCard> list = new ArrayList<>();
        String keyword = str(filter, "plateNo"), type = str(filter, "atomType");
        for (AtomCard card : atomCards) {
            if (card.beneficiary.equals(str(filter, "beneficiary")) && card.networkFleetId.equals(str(filter, "networkFleetId"))
                    && (type.isEmpty() || type.equals(card.atomType))
                    && (card.plateNo.contains(keyword) || card.atomCode.contains(keyword))) {
                list.add(card);
            }
        }
        return page(list, pageEntity);
    }

    /** Provinces of the data file's regions. */
    private Object provinces() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("regions")) {
            JsonObject region = e.getAsJsonObject();
            if ("100000".equals(str(region, "regionPid"))) {
                list.add(Map.of("provinceCode", str(region, "regionCode"), "provinceName", str(region, "regionName")));
            }
        }
        return list;
    }

    /** The finance-tax services the fleet (by its entity id) offers, each with the member's cards in that fleet. */
    private Object financeServes(String fleetEmi, String emi) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("networkFleets")) {
            JsonObject fleet = e.getAsJsonObject();
            if (!fleetEmi.equals(str(fleet, "entityMainId")) || !fleetsOf(emi).contains(str(fleet, "mainId"))) continue;
            List<String> ids = new ArrayList<>();
            for (AtomCard card : atomCards) {
                if (card.beneficiary.equals(emi) && card.networkFleetId.equals(str(fleet, "mainId"))) ids.add(card.atomAccountId);
            }
            JsonElement serves = fleet.get("financeServes");
            if (serves == null) continue;
            for (JsonElement s : serves.getAsJsonArray()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("networkFleetName", str(fleet, "networkFleetName"));
                m.put("servePattern", str(s.getAsJsonObject(), "servePattern"));
                m.put("networkFleetFinanceServe", s);
                m.put("accountMainIds", ids);
                m.put("accountMainIdCount", String.valueOf(ids.size()));
                list.add(m);
            }
        }
        return list;
    }

    /**
     * The data file's popup of highest priority not yet shown on this device for the session's entity, to
     * entities with an e-account; a failure when none is left.
     */
    private Object topPopup(Session session, JsonObject body) {
        Entity entity = currentEntity(session);
        List<String> shown = popupsShown.computeIfAbsent(str(body, "deviceNumber") + "/" + entity.mainId, k -> new ArrayList<>());
        JsonObject top = null;
        for (JsonElement e : data.getAsJsonArray("popups")) {
            JsonObject popup = e.getAsJsonObject();
            if (shown.contains(str(popup, "id")) || "0".equals(entity.walletStatus)) continue;
            if (top == null || popup.get("priority").getAsInt() > top.get("priority").getAsInt()) top = popup;
        }
        if (top == null) throw failure(null, "暂无弹窗");
        shown.add(str(top, "id"));
        return top;
    }

    // ---- [msg] ----

    /** The entity a request names: MSG calls in their emi header, legacy ones in their path or filter. */
    private String requestEmi;

    /** The entity named by the request where the user is its member, else the session's. */
    private String entityOf(Session session) {
        Entity entity = requestEmi == null ? null : entities.get(requestEmi);
        return entity != null && entity.members.containsKey(session.umi) ? requestEmi : session.emi;
    }

    /** Each entity's mailbox: copies of the data file's messages to it, so that reading, handling and deleting stay its own. */
    private final Map<String, List<JsonObject>> mailboxes = new HashMap<>();

    private List<JsonObject> mailbox(String emi) {
        return mailboxes.computeIfAbsent(emi, key -> {
            List<JsonObject> box = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("messages")) {
                JsonObject m = e.getAsJsonObject();
                String to = str(m, "emi");
                if (to.isEmpty() || to.equals(key)) box.add(m.deepCopy());
            }
            return box;
        });
    }

    /** The session's messages of this type, of this source unless empty, newest first. */
    private List<JsonObject> messages(Session session, String source, String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages(session)) {
            if (type.equals(str(m, "type")) && (source.isEmpty() || source.equals(str(m, "sourceCode")))) list.add(m);
        }
        return list;
    }

    /** One page (current from 1) of the list, as the MSG pages come: records, total, current, size, pages. */
    private static Map<String, Object> page(List<JsonObject> list, String current, String size) {
        int page = Math.max(1, current.isEmpty() ? 1 : Integer.parseInt(current));
        int rows = Math.max(1, size.isEmpty() ? 10 : Integer.parseInt(size));
        int from = Math.min(list.size(), (page - 1) * rows);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", list.subList(from, Math.min(list.size(), from + rows)));
        m.put("total", list.size());
        m.put("current", page);
        m.put("size", rows);
        m.put("pages", (list.size() + rows - 1) / rows);
        return m;
    }

    /** Notices (type 1) of a source, or of every source, from one sender unless sendEmi is empty. */
    private Object messagePage(Session session, JsonObject body) {
        String type = str(body, "type").isEmpty() ? "1" : str(body, "type");
        String sender = str(body, "sendEmi");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages(session, str(body, "source"), type)) {
            if (sender.isEmpty() || sender.equals(str(m, "sendEmi"))) list.add(m);
        }
        return page(list, str(body, "current"), str(body, "size"));
    }

    /** To-dos (type 2) of a source: handleStatus "1" asks for the pending ones, else the handled ones. */
    private Object todoPage(Session session, JsonObject body) {
        boolean pending = "1".equals(str(body, "handleStatus"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages(session, str(body, "source"), "2")) {
            if (pending != "1".equals(str(m.getAsJsonObject("dateDataVO"), "handleStatus"))) list.add(m);
        }
        return page(list, str(body, "current"), str(body, "size"));
    }

    /** The senders that have messages of this type in the source. */
    private Object senders(Session session, String source, String type) {
        Map<String, Map<String, String>> bySender = new LinkedHashMap<>();
        for (JsonObject m : messages(session, source, type.isEmpty() ? "1" : type)) {
            if (str(m, "sendEmi").isEmpty() || bySender.containsKey(str(m, "sendEmi"))) continue;
            Map<String, String> sender = new LinkedHashMap<>();
            sender.put("sendEmn", str(m, "sendEmn"));
            sender.put("sendEmi", str(m, "sendEmi"));
            bySender.put(str(m, "sendEmi"), sender);
        }
        return new ArrayList<>(bySender.values());
    }

    /**
     * Marks the source's messages of this type read; answers the id of the newest message that was read
     * before, where the unread ones end ("" when none were unread).
     */
    private Object markRead(Session session, String source, String type) {
        boolean unread = false;
        String lastRead = "";
        for (JsonObject m : messages(session, source, type.isEmpty() ? "1" : type)) {
            JsonObject date = m.getAsJsonObject("dateDataVO");
            if (!"1".equals(str(date, "readStatus"))) {
                unread = true;
                date.addProperty("readStatus", 1);
            } else if (lastRead.isEmpty()) {
                lastRead = str(m, "id");
            }
        }
        return unread ? lastRead : "";
    }

    private Object deleteMessage(Session session, String id) {
        if (!mailbox(entityOf(session)).removeIf(m -> id.equals(str(m, "id")))) throw failure(null, "消息不存在或已删除");
        return id;
    }

    /** The back office finishes the business a to-do asks for: it is handled (and read). */
    public synchronized void handleTodo(String emi, String id) {
        for (JsonObject m : mailbox(emi)) {
            if (!id.equals(str(m, "id"))) continue;
            m.getAsJsonObject("dateDataVO").addProperty("handleStatus", 1);
            m.getAsJsonObject("dateDataVO").addProperty("readStatus", 1);
        }
    }

    /** A notice as the legacy history carries it (pushData of a Msg). */
    private Map<String, Object> legacyMessage(Session session, JsonObject m) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("msgId", str(m, "id"));
        msg.put("umi", session.umi);
        msg.put("emi", entityOf(session));
        msg.put("msgFirstCategory", str(m, "sourceCode"));
        msg.put("readStatus", str(m.getAsJsonObject("dateDataVO"), "readStatus"));
        msg.put("sendTime", sendTime(m));
        msg.put("iconTitle", str(m.getAsJsonObject("sendDataVO"), "name"));
        msg.put("icon", str(m.getAsJsonObject("sendDataVO"), "icon"));
        msg.put("mainTitle", str(m.getAsJsonObject("titleDataVO"), "name"));
        msg.put("subTitle", str(m.getAsJsonObject("subTitle"), "name"));
        JsonObject link = m.getAsJsonObject("linkDataVO");
        if (link != null) {
            msg.put("detailLinkShow", "1");
            msg.put("detailLinkText", str(link, "text"));
            msg.put("detailLinkUrl", str(link, "url"));
        }
        return msg;
    }

    /** Legacy message centre: one conversation per category (source code) that has notices. */
    private Object legacyConversations(Session session) {
        Map<String, Map<String, Object>> byCategory = new LinkedHashMap<>();
        for (JsonObject m : messages(session, "", "1")) {
            Map<String, Object> c = byCategory.get(str(m, "sourceCode"));
            if (c == null) {
                c = new LinkedHashMap<>();
                c.put("msgFirstCategory", str(m, "sourceCode"));
                c.put("msgFirstCategoryTitle", str(m, "source"));
                c.put("unReadCount", 0);
                c.put("sendTime", sendTime(m));
                c.put("lastMsgContent", legacyMessage(session, m));
                c.put("lastMsgId", str(m, "id"));
                byCategory.put(str(m, "sourceCode"), c);
            }
            if (!"1".equals(str(m.getAsJsonObject("dateDataVO"), "readStatus"))) c.put("unReadCount", (Integer) c.get("unReadCount") + 1);
        }
        return new ArrayList<>(byCategory.values());
    }

    /** Legacy history: filter {msgFirstCategory}, pageEntity {page, size}; newest first. */
    private Object legacyHistory(Session session, Map<String, String> query) {
        JsonObject filter = JsonParser.parseString(query.getOrDefault("filter", "{}")).getAsJsonObject();
        JsonObject pageEntity = JsonParser.parseString(query.getOrDefault("pageEntity", "{}")).getAsJsonObject();
        requestEmi = str(filter, "emi");
        List<JsonObject> all = messages(session, str(filter, "msgFirstCategory"), "1");
        List<Object> list = new ArrayList<>();
        for (Object o : (List<?>) page(all, str(pageEntity, "page"), str(pageEntity, "size")).get("records")) {
            JsonObject m = (JsonObject) o;
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("id", str(m, "id"));
            msg.put("pushData", legacyMessage(session, m));
            list.add(msg);
        }
        Map<String, Object> wrapper = new LinkedHashMap<>();
        wrapper.put("list", list);
        wrapper.put("total", all.size());
        return wrapper;
    }

    /** Legacy "all read" of a category (the message centre sends a source code). */
    private Object legacyReadAll(Session session, String category) {
        markRead(session, category, "1");
        return null;
    }

    // ---- [push] ----

    /**
     * The back office sends a notice (type 1, unread, sent now) to an entity: it joins the entity's mailbox,
     * and the answer is the notification's extras JSON as the push service delivers them to the app.
     */
    public synchronized String pushNotice(String emi, String id, String sourceCode, String source, String title, String subTitle, String level) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("type", "1");
        m.addProperty("source", source);
        m.addProperty("sourceCode", sourceCode);
        JsonObject name = new JsonObject();
        name.addProperty("name", source);
        m.add("sendDataVO", name);
        m.add("titleDataVO", name.deepCopy());
        m.getAsJsonObject("titleDataVO").addProperty("name", title);
        m.add("subTitle", name.deepCopy());
        m.getAsJsonObject("subTitle").addProperty("name", subTitle);
        JsonObject date = new JsonObject();
        date.addProperty("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        date.addProperty("readStatus", 0);
        date.addProperty("handleStatus", 0);
        m.add("dateDataVO", date);
        mailbox(emi).add(m);
        JsonObject extras = new JsonObject();
        extras.addProperty("msgId", id);
        extras.addProperty("level", level);
        extras.addProperty("source", source);
        extras.addProperty("sourceCode", sourceCode);
        extras.addProperty("title", title);
        extras.addProperty("subTitle", subTitle);
        extras.addProperty("sendName", source);
        extras.addProperty("sendTime", date.get("sendTime").getAsString());
        return extras.toString();
    }

    /**
     * The back office releases a version for a platform; its package is served from this server
     * (app/download/...), a stand-in file of a fixed size, not an installable package.
     */
    public synchronized void releaseVersion(String platform, String versionCode, String versionName, String mode, String description) {
        JsonObject version = new JsonObject();
        version.addProperty("versionCode", versionCode);
        version.addProperty("versionName", versionName);
        version.addProperty("mode", mode);
        version.addProperty("description", description);
        version.addProperty("downloadUrl", baseUrl() + "app/download/" + platform + "-" + versionName + ".apk");
        data.getAsJsonObject("versions").add(platform, version);
    }

    private void serveApk(HttpExchange exchange) throws IOException {
        byte[] apk = new byte[256 * 1024];
        new java.util.Random(apk.length).nextBytes(apk);
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.sendResponseHeaders(200, apk.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(apk);
        }
    }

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
        // the e米巴 accounts of the data file whose owner is the entity's ID number or credit code
        List<JsonElement> emoeba = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("emoebas")) {
            String owner = str(e.getAsJsonObject(), "owner");
            if (owner.equals(entity.idno) || owner.equals(entity.unifiedCode)) emoeba.add(e);
        }
        info.put("emoeba", emoeba);
        info.put("emoebaCount", String.valueOf(emoeba.size()));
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

    /** The 运力宝 cards the fleets' back office issued to this entity. */
    private List<AtomCard> atomCards(Entity entity) {
        List<AtomCard> list = new ArrayList<>();
        for (AtomCard card : atomCards) if (entity.mainId.equals(card.beneficiary)) list.add(card);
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

    /** The back office's feature switches of the recharge screen: surrogate "1" shows it; online "2" hides, "0" open, else paused. */
    private final Map<String, String> rechargeSwitches = new HashMap<>(Map.of("surrogate", "1", "online", "0"));
    /** Surrogate-recharge orders by merOrderId; none is ever paid here, the payment channels answer unpaid. */
    private final Map<String, Map<String, Object>> rechargeOrders = new LinkedHashMap<>();

    /** The back office sets the recharge switches (charge/getDebugOrderWitholdRecharge, withholdRecharge/getDebugOnlineRecharge). */
    public synchronized void setRechargeSwitches(String surrogate, String online) {
        rechargeSwitches.put("surrogate", surrogate);
        rechargeSwitches.put("online", online);
    }

    /** The orders made so far, oldest first, each as the back office keeps it. */
    public synchronized List<Map<String, Object>> rechargeOrders() {
        return new ArrayList<>(rechargeOrders.values());
    }

    /** An unpaid Chinaums order for the surrogate recharge; refused until the entity signed the surrogate protocol. */
    private Object createRechargeOrder(Session session, JsonObject body) {
        Entity entity = currentEntity(session);
        if (!entity.mainId.equals(str(body, "userEntityId"))) throw failure(null, "您已不在该经营主体中");
        String agreement = str(data.getAsJsonObject("recharge"), "agreementMainId");
        if (!allSigned(entity.mainId, agreement, "20")) throw failure(null, "请先签署线上代充协议");
        double amount = body.get("amount").getAsDouble();
        if (amount <= 0) throw failure(null, "充值金额必须大于0");
        String paymentType = str(body, "paymentType");
        if (!"3".equals(paymentType) && !"2".equals(paymentType)) throw failure(null, "不支持的支付方式");
        String merOrderId = "3194" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (nextId++);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("merOrderId", merOrderId);
        order.put("userEntityId", entity.mainId);
        order.put("userMainId", session.umi);
        order.put("amount", amount);
        order.put("unionPayFee", body.get("unionPayFee").getAsDouble());
        order.put("unionPayFeeRate", body.get("unionPayFeeRate").getAsDouble());
        order.put("feeRateDataKey", str(body, "feeRateDataKey"));
        order.put("paymentType", paymentType);
        order.put("status", "UNPAID");
        rechargeOrders.put(merOrderId, order);
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("msgType", "3".equals(paymentType) ? "wx.appPreOrder" : "trade.appPreOrder");
        if ("3".equals(paymentType)) {
            pay.put("appid", str(body, "subAppId"));
            pay.put("prepayid", "wx" + merOrderId);
            pay.put("package", "Sign=WXPay");
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        } else {
            pay.put("qrCode", "https://qr.chinaums.example/" + merOrderId);
        }
        Map<String, Object> unionRes = new LinkedHashMap<>();
        unionRes.put("merOrderId", merOrderId);
        unionRes.put("appPayRequest", pay);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("tradeOrderId", merOrderId);
        result.put("unionRes", unionRes);
        return result;
    }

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

    /**
     * BASIC's file upload (a multipart "file" part): the file is kept as an object of the bucket, whose URL
     * serves it, and answered as UploadFileResult's fileUrl.
     */
    private Map<String, Object> fileUpload(JsonObject file) {
        if (file == null || !file.has("base64")) throw new Fail(400, "error", null, "no file part");
        String folder = OSS_BUCKET + "/upload/" + UUID.randomUUID() + "/";
        String key = folder + str(file, "filename");
        ossObjects.put(key, java.util.Base64.getDecoder().decode(str(file, "base64")));
        ossTypes.put(key, str(file, "contentType").isEmpty() ? "application/octet-stream" : str(file, "contentType"));
        Map<String, Object> result = new LinkedHashMap<>();
        // the name goes into the address percent-encoded (UTF-8); the object handler decodes it back to the key
        result.put("fileUrl", baseUrl() + folder + java.net.URLEncoder.encode(str(file, "filename"), StandardCharsets.UTF_8).replace("+", "%20"));
        return result;
    }

    /** The file parts of a multipart/form-data body, by name, each as {filename, contentType, base64}. */
    private static JsonObject multipart(byte[] raw, String type) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        JsonObject parts = new JsonObject();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = new String(part.substring(0, split).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher filename = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            java.util.regex.Matcher contentType = java.util.regex.Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (!name.find() || !filename.find()) continue;
            JsonObject file = new JsonObject();
            file.addProperty("filename", filename.group(1));
            file.addProperty("contentType", contentType.find() ? contentType.group(1) : "");
            file.addProperty("base64", java.util.Base64.getEncoder().encodeToString(content));
            parts.add(name.group(1), file);
        }
        return parts;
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

    private static JsonObject readBody(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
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
