/*
 * Part of the league server stand-in (see LeagueServer): contests and their participants.
 * Public contests come from the seed (section "contestArea"); private ones are created by users and joined
 * by their secret code. Entry fees are paid from the earning (Wallet, "UsedAmount"), from cashback
 * (at most MAX_CASHBACK_PERCENT of the fee, "Cashback") and the rest online (Razorpay).
 */
package league;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ContestRoutes {

    /** The part of a private contest's pool kept as a fee; the winner gets the rest. */
    public static final int PRIVATE_FEE_PERCENT = 12;
    /** At most this part of an entry fee may be paid from cashback. */
    public static final int MAX_CASHBACK_PERCENT = 10;
    /** The TransactionID the app sends when nothing was paid online. */
    public static final String NO_PAYMENT = "Joinwithoutrazorpay";

    /** A contest of a match. Participants are user ids, in the order they joined. */
    public static class Contest {
        public String id, matchNo, name, uniqueCode = "", createdBy = "";
        public int entryFee, poolSize, prize;
        public boolean isPrivate, normalPoints = true;
        public final List<String> participants = new ArrayList<>();
    }


    private final LeagueServer server;
    /** Every contest, seeded and created, oldest first. Contests of completed matches count as paid out. */
    public final List<Contest> contests = new ArrayList<>();
    private int nextId = 1;

    ContestRoutes(LeagueServer server) {
        this.server = server;
        JSONObject section = server.seed.optJSONObject("contestArea");
        JSONArray seeded = section == null ? null : section.optJSONArray("contests");
        for (int i = 0; seeded != null && i < seeded.length(); i++) {
            JSONObject s = seeded.optJSONObject(i);
            Contest c = new Contest();
            c.id = s.optString("ContestID");
            c.matchNo = s.optString("MatchNo");
            c.name = s.optString("ContestName");
            c.entryFee = s.optInt("EntryFee");
            c.poolSize = s.optInt("PoolSize");
            c.isPrivate = s.optBoolean("IsPrivate");
            c.prize = c.isPrivate ? privatePrize(c.entryFee, c.poolSize) : s.optInt("WinningPrize");
            c.uniqueCode = s.optString("UniqueCode");
            c.normalPoints = s.optBoolean("CalculateOnActualPoints", true);
            JSONArray joined = s.optJSONArray("Participants");
            for (int p = 0; joined != null && p < joined.length(); p++) {
                c.participants.add(server.userByTeamName(joined.optString(p)).id);
            }
            c.createdBy = c.isPrivate ? c.participants.get(0) : "";
            contests.add(c);
            nextId = Math.max(nextId, Integer.parseInt(c.id) + 1);
        }
        server.authRoute("ContestApi/GetContestInfoByUserAndMatchWise", this::contestInfo);
        server.authRoute("ContestApi/joincontest", this::joinContest);
        server.authRoute("ContestApi/GetUniqueCodeDetail", this::uniqueCodeDetail);
        server.authRoute("ContestApi/JoinPrivateContest", this::joinPrivateContest);
        server.authRoute("ContestApi/CreateAndJoinPrivateContest", this::createPrivateContest);
        server.authRoute("ContestApi/TeamDetailByMatch", this::teamDetail);
        server.authRoute("ContestApi/AllPlayedContestByUser", this::allPlayedContests);
    }

    /** The contests of a running stand-in. */
    public static ContestRoutes of(LeagueServer server) {
        return server.contests;
    }

    /** What the winner of a private contest gets: the pool less PRIVATE_FEE_PERCENT, floored. */
    public static int privatePrize(int entryFee, int people) {
        double pool = (double) entryFee * people;
        return (int) Math.floor(pool - pool * PRIVATE_FEE_PERCENT / 100.0);
    }

    public synchronized Contest contest(String id) {
        for (Contest c : contests) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The private contest of a match with that secret code (any letter case), or null. */
    public synchronized Contest privateContest(String matchNo, String code) {
        for (Contest c : contests) {
            if (c.isPrivate && c.matchNo.equals(matchNo) && c.uniqueCode.equalsIgnoreCase(code.trim())) {
                return c;
            }
        }
        return null;
    }

    private static String bool(boolean value) {
        return value ? "True" : "False";
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A user's score in a contest: Points, or TotalPointsForWar for a war-points contest. */
    private double score(Contest c, String userId) throws Exception {
        JSONObject points = server.game.points(userId, c.matchNo);
        return points.optDouble(c.normalPoints ? "Points" : "TotalPointsForWar", 0);
    }

    /** The participants, best score first (join order among equals). */
    private List<String> ranked(Contest c) throws Exception {
        List<String> ranked = new ArrayList<>(c.participants);
        final Map<String, Double> scores = new TreeMap<>();
        for (String id : ranked) {
            scores.put(id, score(c, id));
        }
        ranked.sort((a, b) -> Double.compare(scores.get(b), scores.get(a)));
        return ranked;
    }

    private String points(Contest c, String userId) throws Exception {
        return Game.format(score(c, userId));
    }

    /** Why the user may not join the contest now, or null. */
    private String refusal(Contest c, LeagueServer.User user) {
        if (!server.game.status(server.game.match(c.matchNo)).equals("Upcoming")) {
            return "Match " + c.matchNo + " has already started.";
        }
        if (c.participants.contains(user.id)) {
            return "You have already joined this contest.";
        }
        if (c.participants.size() >= c.poolSize) {
            return "This contest is full.";
        }
        return null;
    }

    /**
     * Takes an entry fee: what was paid online, then cashback (when allowed, at most
     * MAX_CASHBACK_PERCENT of the fee), then the earning. Gives why it cannot, or null when taken.
     */
    private String charge(LeagueServer.User user, int fee, double paidOnline, boolean cashbackAllowed, String note)
            throws Exception {
        Wallet wallet = server.wallet;
        synchronized (wallet) {
            int cashback = cashbackAllowed ? (int) Math.min(wallet.amount(user, "Cashback"), MAX_CASHBACK_PERCENT * fee / 100) : 0;
            double fromEarning = Math.max(0, fee - cashback - paidOnline);
            if (wallet.earning(user) < fromEarning) {
                return "You do not have enough balance. Please pay the rest online.";
            }
            if (fromEarning > 0) {
                wallet.spendRupees(user, "UsedAmount", fromEarning, "Contest", note);
            }
            user.earnings.put("Cashback", wallet.amount(user, "Cashback") - cashback);
        }
        return null;
    }

    static boolean paid(String transactionId) {
        return !transactionId.isEmpty() && !transactionId.equals(NO_PAYMENT);
    }

    private JSONObject joinedRow(Contest c) throws Exception {
        JSONArray participants = new JSONArray();
        boolean completed = server.game.status(server.game.match(c.matchNo)).equals("Completed");
        List<String> ranked = ranked(c);
        for (int i = 0; i < ranked.size(); i++) {
            LeagueServer.User u = server.users.get(ranked.get(i));
            participants.put(new JSONObject().put("UserId", u.id).put("UserName", u.teamName).put("TeamName", u.teamName)
                    .put("Points", points(c, u.id)).put("Rank", String.valueOf(i + 1))
                    .put("WinRupees", String.valueOf(completed && i == 0 ? c.prize : 0)));
        }
        return new JSONObject().put("ContestID", c.id).put("ContestName", c.name).put("EntryFee", String.valueOf(c.entryFee))
                .put("PoolSize", String.valueOf(c.poolSize)).put("WinningPrize", String.valueOf(c.prize))
                .put("NumberOfParticipants", String.valueOf(c.participants.size()))
                .put("CalculateOnActualPoints", bool(c.normalPoints)).put("IsPrivate", bool(c.isPrivate))
                .put("UniqueCode", c.uniqueCode).put("Participants", participants);
    }

    /**
     * My contests for a match: the ones the user joined (JoinContest, with participants ranked) and
     * the public ones still open to them (Contest, grouped by entry fee, lowest first).
     */
    private synchronized Object contestInfo(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        JSONObject match = server.game.match(request.get("MatchNo"));
        if (match == null) {
            return LeagueServer.fail("Match not found.");
        }
        JSONArray joined = new JSONArray();
        Map<Integer, JSONArray> open = new TreeMap<>();
        for (Contest c : contests) {
            if (!c.matchNo.equals(request.get("MatchNo"))) {
                continue;
            }
            if (c.participants.contains(user.id)) {
                joined.put(joinedRow(c));
            } else if (!c.isPrivate && refusal(c, user) == null) {
                open.computeIfAbsent(c.entryFee, fee -> new JSONArray()).put(new JSONObject().put("ContestID", c.id)
                        .put("ContestName", c.name).put("PoolSize", String.valueOf(c.poolSize))
                        .put("RemainingSpot", String.valueOf(c.poolSize - c.participants.size()))
                        .put("WinningPrize", String.valueOf(c.prize)));
            }
        }
        JSONArray groups = new JSONArray();
        for (Map.Entry<Integer, JSONArray> group : open.entrySet()) {
            groups.put(new JSONObject().put("EntryFee", String.valueOf(group.getKey())).put("Contest", group.getValue()));
        }
        return LeagueServer.ok("Success", new JSONObject().put("JoinContest", joined).put("Contest", groups));
    }

    /**
     * Joins a public contest. EntryFee is what was paid online (IsJoinViaRazorPay "1", with the
     * payment's TransactionID); the rest comes from cashback and the earning.
     */
    private synchronized Object joinContest(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        Contest c = contest(request.get("ContestID"));
        if (c == null || c.isPrivate || !c.matchNo.equals(request.get("MatchNo"))) {
            return LeagueServer.fail("Contest not found.");
        }
        String refusal = refusal(c, user);
        if (refusal != null) {
            return LeagueServer.fail(refusal);
        }
        boolean online = request.get("IsJoinViaRazorPay").equals("1");
        if (online && !paid(request.get("TransactionID"))) {
            return LeagueServer.fail("Payment not found.");
        }
        refusal = charge(user, c.entryFee, online ? number(request.get("EntryFee")) : 0, true, c.name + " (Match " + c.matchNo + ")");
        if (refusal != null) {
            return LeagueServer.fail(refusal);
        }
        c.participants.add(user.id);
        return LeagueServer.ok("You have joined " + c.name + ".", new JSONObject().put("ContestID", c.id));
    }

    /** The private contest of a secret code, for the user to confirm before joining. */
    private synchronized Object uniqueCodeDetail(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        Contest c = privateContest(request.get("MatchNo"), request.get("UniqueCode"));
        if (c == null) {
            return LeagueServer.fail("Invalid secret code.");
        }
        String refusal = refusal(c, user);
        if (refusal != null) {
            return LeagueServer.fail(refusal);
        }
        return LeagueServer.ok("Success", new JSONObject().put("ContestID", c.id)
                .put("InitiatedBy", server.users.get(c.createdBy).teamName).put("EntryFee", String.valueOf(c.entryFee))
                .put("CalculateOnActualPoints", bool(c.normalPoints)).put("WinningPrize", String.valueOf(c.prize))
                .put("PoolSize", String.valueOf(c.poolSize)));
    }

    /** Joins a private contest: the whole fee paid online (a TransactionID) or from the earning. */
    private synchronized Object joinPrivateContest(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        Contest c = contest(request.get("ContestID"));
        if (c == null || !c.isPrivate || !c.matchNo.equals(request.get("MatchNo"))) {
            return LeagueServer.fail("Contest not found.");
        }
        String refusal = refusal(c, user);
        if (refusal != null) {
            return LeagueServer.fail(refusal);
        }
        String transactionId = request.get("TransactionID");
        if (transactionId.isEmpty()) {
            return LeagueServer.fail("Payment not found.");
        }
        refusal = charge(user, c.entryFee, paid(transactionId) ? c.entryFee : 0, false, "Private contest (Match " + c.matchNo + ")");
        if (refusal != null) {
            return LeagueServer.fail(refusal);
        }
        c.participants.add(user.id);
        return LeagueServer.ok("You have joined the private contest of " + server.users.get(c.createdBy).teamName + ".",
                new JSONObject().put("ContestID", c.id));
    }

    /**
     * Creates a private contest and joins its creator: Rupees is the entry fee, NumberOfPeople the
     * pool, UniqueCode its secret code (6 to 10 characters, unused in the match), NeedToPay what was
     * paid online (with its TransactionID); Calculate_On_ActualPoint "true" ranks by Points, else by
     * war points.
     */
    private synchronized Object createPrivateContest(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        String matchNo = request.get("MatchNo");
        JSONObject match = server.game.match(matchNo);
        if (match == null) {
            return LeagueServer.fail("Match not found.");
        }
        int fee = (int) number(request.get("Rupees"));
        int people = (int) number(request.get("NumberOfPeople"));
        String code = request.get("UniqueCode").trim();
        if (fee <= 0) {
            return LeagueServer.fail("Entry fee should be more than zero.");
        }
        if (people <= 1) {
            return LeagueServer.fail("Participant should be more than 1");
        }
        if (code.length() < 6 || code.length() > 10) {
            return LeagueServer.fail("Secret Code should be 6 to 10 digit.");
        }
        if (!server.game.status(match).equals("Upcoming")) {
            return LeagueServer.fail("Match " + matchNo + " has already started.");
        }
        if (privateContest(matchNo, code) != null) {
            return LeagueServer.fail("This secret code is already in use. Please choose another.");
        }
        double needToPay = number(request.get("NeedToPay"));
        if (needToPay > 0 && !paid(request.get("TransactionID"))) {
            return LeagueServer.fail("Payment not found.");
        }
        String refusal = charge(user, fee, needToPay, true, "Private contest (Match " + matchNo + ")");
        if (refusal != null) {
            return LeagueServer.fail(refusal);
        }
        Contest c = new Contest();
        c.id = String.valueOf(nextId++);
        c.matchNo = matchNo;
        c.name = "Private Contest";
        c.entryFee = fee;
        c.poolSize = people;
        c.prize = privatePrize(fee, people);
        c.isPrivate = true;
        c.uniqueCode = code;
        c.normalPoints = Boolean.parseBoolean(request.get("Calculate_On_ActualPoint"));
        c.createdBy = user.id;
        c.participants.add(user.id);
        contests.add(c);
        return LeagueServer.ok("Your private contest is created. Share the secret code " + code + " with your friends.",
                new JSONObject().put("ContestID", c.id).put("UniqueCode", code).put("WinningPrize", String.valueOf(c.prize)));
    }

    /**
     * A user's team for a match (UserID, MatchNo): names of the picks and predictions, the results
     * known so far and every points key of Game.points.
     */
    private Object teamDetail(LeagueServer.Request request) throws Exception {
        Game game = server.game;
        LeagueServer.User user = server.users.get(request.get("UserID"));
        JSONObject match = game.match(request.get("MatchNo"));
        JSONObject team = user == null ? null : game.team(user.id, request.get("MatchNo"));
        if (match == null || team == null) {
            return LeagueServer.fail((user == null ? "This user" : user.teamName) + " has not created a team for this match.");
        }
        JSONObject data = game.points(user.id, request.get("MatchNo"));
        data.put("TeamAName", game.teamName(match.optString("TeamA"))).put("TeamBName", game.teamName(match.optString("TeamB")))
                .put("Player1Logo", "").put("Player2Logo", "").put("Player3Logo", "");
        game.putResults(game.putPicks(data, team), match);
        return LeagueServer.ok("Success", data);
    }

    /**
     * The matches the user played (started, with a team or a contest), latest first, each with the
     * contests they joined in it and those contests' participants, best first.
     */
    private synchronized Object allPlayedContests(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        Game game = server.game;
        List<JSONObject> matches = new ArrayList<>(game.matches.values());
        JSONArray data = new JSONArray();
        for (int m = matches.size() - 1; m >= 0; m--) {
            JSONObject match = matches.get(m);
            String matchNo = match.optString("MatchNo");
            JSONArray played = new JSONArray();
            for (Contest c : contests) {
                if (!c.matchNo.equals(matchNo) || !c.participants.contains(user.id)) {
                    continue;
                }
                JSONArray participants = new JSONArray();
                for (String id : ranked(c)) {
                    participants.put(new JSONObject().put("UserId", id).put("TeamName", server.users.get(id).teamName)
                            .put("Points", points(c, id)));
                }
                played.put(new JSONObject().put("ContestID", c.id).put("ContestName", c.name)
                        .put("VictryAmount", String.valueOf(c.prize)).put("JoiningFee", String.valueOf(c.entryFee))
                        .put("CalculateOnActualPoints", bool(c.normalPoints)).put("IsPrivate", bool(c.isPrivate))
                        .put("Participants", participants));
            }
            if (game.status(match).equals("Upcoming") || (game.team(user.id, matchNo) == null && played.length() == 0)) {
                continue;
            }
            JSONObject teamA = game.squad(match.optString("TeamA"));
            JSONObject teamB = game.squad(match.optString("TeamB"));
            data.put(new JSONObject().put("MatchNo", matchNo).put("TeamA", teamA.optString("Name")).put("TeamB", teamB.optString("Name"))
                    .put("TeamALogo", teamA.optString("Logo")).put("TeamBLogo", teamB.optString("Logo")).put("Contest", played));
        }
        return LeagueServer.ok("Success", data);
    }
}
