/*
 * Stand-in for the league server that the app talks to (a game's server, not rebuilt here). It is a
 * plain HTTP server on 127.0.0.1 that answers each path the app calls with the envelope the app
 * reads ({ReturnCode, Description, Data}). Every answer is computed from the request and from what
 * earlier requests stored in memory; the seed data (matches, squads, leagues, contests) comes from
 * league-seed.json. It is test-scope: the start and the tests run it beside the app.
 */
package league;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class LeagueServer {

    /** The message the app shows for a user whose mobile number is not verified yet. */
    public static final String VERIFICATION_PENDING = "Mobile verification is pending.";

    /** A request as a route sees it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public JSONObject json;
        public final String token;
        /** The signed-in user of the token, or null. */
        public final User user;

        Request(String method, String path, String token, User user) {
            this.method = method;
            this.path = path;
            this.token = token;
            this.user = user;
        }

        /** The signed-in user, who must be the one the request names under key; else 401. */
        public User self(String key) {
            if (user == null || !user.id.equals(get(key))) {
                throw new Status(401);
            }
            return user;
        }

        public String get(String key) {
            String value = params.get(key);
            if (value == null && json != null && json.has(key)) {
                value = json.optString(key);
            }
            return value == null ? "" : value;
        }
    }

    /** A route computes the body of an answer; returning null answers 404. */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    /** Thrown by a route to answer with a bare HTTP status. */
    public static class Status extends RuntimeException {
        final int code;

        public Status(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    /** A registered user, with what the screens read and write. */
    public static class User {
        public String id, token = "";
        public String teamName, password, firstName, lastName, email, mobile, countryCode, zip, country;
        /** Profile picture path (relative to siteBaseUrl) and the bank details for withdrawals. */
        public String profilePic = "", accountNumber = "", ifsc = "", pan = "", accountName = "";
        /** Whether the bank details are approved, so withdrawals are allowed. */
        public boolean accountApproved;
        /** The code a friend registers with. */
        public String referralCode = "";
        public boolean mobileVerified;
        public String otp;
        /** Ruby balance ("Coins"). */
        public int rubies;
        /** Ruby passbook and INR passbook entries, oldest first, with the keys the passbooks read. */
        public final List<JSONObject> rubyPassbook = new ArrayList<>();
        public final List<JSONObject> inrPassbook = new ArrayList<>();
        /** Rupee amounts by the MyEarning1 key they are reported under (DailyWon, ContestWon, ...). */
        public final Map<String, Double> earnings = new HashMap<>();
        /** What the user has paid rubies for, as "Enum:MatchNo" (see Wallet). */
        public final java.util.Set<String> unlocks = new java.util.HashSet<>();
    }

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> authRoutes = new HashMap<>();
    public final JSONObject seed;
    /** Matches, squads, the teams users submit, and their points. */
    public final Game game;
    /** Rubies and rupees: balances, passbooks, ruby spending. */
    public final Wallet wallet;
    /** Contests and their participants. */
    public final ContestRoutes contests;
    /** Master leagues, auctions and impact players. */
    public final LeagueRoutes leagues;
    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    /** Every OTP the server "sent", newest last, as "mobile:code". SMS is outside the server. */
    public final List<String> sentOtps = new ArrayList<>();
    private int nextUserId = 1001;
    private int nextToken = 1;
    private int nextOtp = 4821;

    public LeagueServer(int port) throws IOException {
        seed = readSeed();
        JSONArray seedUsers = seed.optJSONArray("users");
        for (int i = 0; seedUsers != null && i < seedUsers.length(); i++) {
            JSONObject u = seedUsers.optJSONObject(i);
            User user = addUser(u.optString("TeamName"), u.optString("Password"), u.optString("MobileNumber"));
            user.firstName = u.optString("FirstName");
            user.lastName = u.optString("LastName");
            user.email = u.optString("EmailAddress");
            user.mobileVerified = u.optBoolean("MobileVerified", true);
            user.rubies = u.optInt("Rubies");
            user.accountApproved = u.optBoolean("AccountApproved");
            JSONObject earnings = u.optJSONObject("Earnings");
            for (java.util.Iterator<String> k = earnings == null ? null : earnings.keys(); k != null && k.hasNext(); ) {
                String key = k.next();
                user.earnings.put(key, earnings.optDouble(key));
            }
        }
        game = new Game(this);
        wallet = new Wallet(this);
        new AccountRoutes(this);
        new HomeRoutes(this);
        new TeamRoutes(this);
        new LegacyTeamRoutes(this);
        contests = new ContestRoutes(this);
        new LeaderboardRoutes(this);
        new WarRoutes(this);
        leagues = new LeagueRoutes(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts a server on a free port. */
    public static LeagueServer start() throws IOException {
        return new LeagueServer(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The app's apiBaseUrl for this server. */
    public String apiBaseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** The app's apiBaseUrlP3L for this server. */
    public String apiBaseUrlP3L() {
        return apiBaseUrl() + "p3Lapi/";
    }

    /** The app's siteBaseUrl for this server. */
    public String siteBaseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a path (as the app appends it to a base URL) that anyone may call. */
    public void route(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    /** Adds a path that answers 401 without a valid sign-in token. */
    public void authRoute(String path, Route route) {
        authRoutes.put(path.toLowerCase(Locale.ROOT), route);
    }

    public synchronized User addUser(String teamName, String password, String mobile) {
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.teamName = teamName;
        user.password = password;
        user.mobile = mobile;
        user.referralCode = "MYT" + user.id;
        users.put(user.id, user);
        return user;
    }

    /** A user's team name, or "" when there is no such user. */
    public synchronized String teamName(String userId) {
        User user = users.get(userId);
        return user == null ? "" : user.teamName;
    }

    public synchronized User userByTeamName(String teamName) {
        for (User user : users.values()) {
            if (user.teamName.equalsIgnoreCase(teamName.trim())) {
                return user;
            }
        }
        return null;
    }

    /** Gives the user a new sign-in token. */
    public synchronized String signIn(User user) {
        tokens.remove(user.token);
        user.token = "tk" + (nextToken++) + "u" + user.id;
        tokens.put(user.token, user);
        return user.token;
    }

    /** "Sends" a new OTP to the user's mobile: it is kept in sentOtps and on the user. */
    public synchronized String sendOtp(User user) {
        user.otp = String.valueOf(nextOtp);
        nextOtp = nextOtp * 7 % 9000 + 1000;
        sentOtps.add(user.mobile + ":" + user.otp);
        return user.otp;
    }

    /** The last OTP sent to a mobile number, or null. */
    public synchronized String lastOtp(String mobile) {
        for (int i = sentOtps.size() - 1; i >= 0; i--) {
            if (sentOtps.get(i).startsWith(mobile + ":")) {
                return sentOtps.get(i).substring(mobile.length() + 1);
            }
        }
        return null;
    }

    public static JSONObject envelope(String returnCode, String description, Object data) {
        JSONObject body = new JSONObject();
        try {
            body.put("ReturnCode", returnCode);
            body.put("Description", description);
            body.put("Data", data == null ? JSONObject.NULL : data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return body;
    }

    public static JSONObject ok(String description, Object data) {
        return envelope("1", description, data);
    }

    public static JSONObject fail(String description) {
        return envelope("0", description, null);
    }

    private static JSONObject readSeed() throws IOException {
        InputStream in = LeagueServer.class.getResourceAsStream("/league-seed.json");
        try {
            return new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException("league-seed.json", e);
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            String path = exchange.getRequestURI().getPath();
            String key = (path.startsWith("/api/") ? path.substring(5) : path.substring(1)).toLowerCase(Locale.ROOT);
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            User user;
            synchronized (this) {
                user = token == null ? null : tokens.get(token);
            }
            Request request = new Request(exchange.getRequestMethod(), key, token, user);
            parseQuery(exchange.getRequestURI().getRawQuery(), request.params);
            String sent = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/json")) {
                request.json = new JSONObject(sent);
            } else {
                parseQuery(sent, request.params);
            }
            Route route = routes.get(key);
            Object answer;
            if (route == null && authRoutes.containsKey(key)) {
                if (user == null) {
                    throw new Status(401);
                }
                route = authRoutes.get(key);
            }
            answer = route == null ? null : route.handle(request);
            if (answer == null) {
                status = 404;
                body = "";
            } else {
                body = answer.toString();
            }
        } catch (Status s) {
            status = s.code;
            body = "";
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
        exchange.close();
    }
}
