/*
 * Part of the league server stand-in (see LeagueServer): the regular league team screens: the
 * user's matches (upcoming with the squads, live, completed with points), team selection, passes, shields during a live match. TeamSelection is also what the older team screen
 * submits to. The regular league screens send a match's MatchId where a match number is asked for
 * (MatchNo, FromMatchNo/ToMatchNo), so these paths take either.
 */
package league;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class TeamRoutes {

    /** Teams are free to create or change until this long before the start; then 50 rubies (Enum 2). */
    static final long FREE_UNTIL_BEFORE_START = 2 * 3600000L;
    /** Shields a user's first team gets, and the rubies each extra shield costs. */
    static final int FIRST_TEAM_SHIELDS = 8, SHIELD_COST = 2;
    /** Most shields a team may hold. */
    static final int MAX_SHIELDS = 99;
    /** Rubies given for a team created for a match. */
    static final int NEW_TEAM_BONUS = 5;

    private final LeagueServer server;
    private final JSONObject seed;
    /**
     * Passes bought, oldest first: {UserId, PassType ("1" season, "2" stack), FromMatchNo,
     * ToMatchNo, TransactionId}. A pass covers the matches FromMatchNo..ToMatchNo.
     */
    public final List<JSONObject> passes = new ArrayList<>();

    TeamRoutes(LeagueServer server) {
        this.server = server;
        JSONObject section = server.seed.optJSONObject("regularLeague");
        seed = section == null ? new JSONObject() : section;
        try {
            JSONArray holders = seed.optJSONArray("passHolders");
            for (int i = 0; holders != null && i < holders.length(); i++) {
                JSONObject h = holders.getJSONObject(i);
                passes.add(new JSONObject().put("UserId", server.userByTeamName(h.getString("TeamName")).id)
                        .put("PassType", h.getString("PassType")).put("FromMatchNo", h.getString("FromMatchNo"))
                        .put("ToMatchNo", h.getString("ToMatchNo")).put("TransactionId", h.optString("TransactionId")));
            }
        } catch (Exception e) {
            throw new IllegalStateException("league-seed.json regularLeague", e);
        }
        server.authRoute("TeamSelection", this::teamSelection);
        server.authRoute("p3Lapi/TeamSelection", this::teamSelection);
        server.authRoute("UpdatedAPI/UpdatedMyTeam1", this::myTeam);
        server.authRoute("UpdatedAPI/GetMyPastMatchesTeam", this::pastMatches);
        server.authRoute("UpdatedAPI/GetPassesData", this::passesData);
        server.authRoute("UpdatedAPI/AddPass", this::addPass);
        server.authRoute("p3Lapi/UpdatedAPI/AddPass", this::addPass);
        server.authRoute("UpdatedAPI/ShieldUpdate", this::shieldUpdate);
    }

    /** The match of a MatchNo or of a MatchId, or null. */
    public JSONObject match(String number) {
        JSONObject match = server.game.match(number);
        for (JSONObject m : server.game.matches.values()) {
            if (match == null && m.optString("MatchId").equals(number)) {
                match = m;
            }
        }
        return match;
    }

    /** The pass of a type ("1" season, "2" stack) a user holds for a match, or null. */
    public synchronized JSONObject pass(String userId, String type, int matchNo) {
        for (JSONObject pass : passes) {
            if (pass.optString("UserId").equals(userId) && pass.optString("PassType").equals(type)
                    && pass.optInt("FromMatchNo") <= matchNo && matchNo <= pass.optInt("ToMatchNo")) {
                return pass;
            }
        }
        return null;
    }

    private boolean inMatch(JSONObject match, String playerId) {
        JSONObject player = server.game.player(playerId);
        return player != null && (player.optString("TeamId").equals(match.optString("TeamA"))
                || player.optString("TeamId").equals(match.optString("TeamB")));
    }

    private static LeagueServer.User self(LeagueServer.Request request) {
        return request.get("UserId").isEmpty() ? request.user : request.self("UserId");
    }

    /**
     * Creates or updates the user's team for a match: three different players of the two squads,
     * man of the match, toss ("1" bat, "2" bowl), winner (a team id) and first-innings score. Extra
     * shields cost rubies, and so does turning the defence satellite on. Data: MatchNo,
     * TeamRegister ("0" created, "1" updated), ServerCurrentDatetime, Coins; a refusal carries the
     * same Data.
     */
    private Object teamSelection(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.user;
        Game game = server.game;
        JSONObject match = match(request.get("MatchNo"));
        if (match == null) {
            return LeagueServer.fail("Match not found.");
        }
        String matchNo = match.getString("MatchNo");
        JSONObject existing = game.team(user.id, matchNo);
        JSONObject data = new JSONObject().put("MatchNo", matchNo).put("TeamRegister", existing == null ? "0" : "1")
                .put("ServerCurrentDatetime", Game.date(System.currentTimeMillis())).put("Coins", String.valueOf(user.rubies));
        long now = System.currentTimeMillis();
        long start = game.startMillis(match);
        if (!game.status(match).equals("Upcoming")) {
            return LeagueServer.envelope("0", "Match " + matchNo + " has already started.", data);
        }
        String paid = user.unlocks.contains("2:" + matchNo) ? "2:" + matchNo : "2:" + match.optString("MatchId");
        boolean paidLate = user.unlocks.contains(paid);
        if (now > start - FREE_UNTIL_BEFORE_START && !paidLate) {
            return LeagueServer.envelope("0", "Team selection for match " + matchNo + " is closed.", data);
        }
        String[] players = {request.get("Player1Id"), request.get("Player2Id"), request.get("Player3Id")};
        for (int i = 0; i < 3; i++) {
            if (!inMatch(match, players[i])) {
                return LeagueServer.envelope("0", "Please select three players of this match.", data);
            }
            for (int j = 0; j < i; j++) {
                if (players[i].equals(players[j])) {
                    return LeagueServer.envelope("0", "Please select three different players.", data);
                }
            }
        }
        String winner = request.get("MatchWinnerTeamId");
        String toss = request.get("TossWinnerWillSelect");
        if (!inMatch(match, request.get("ManOfTheMatchPlayerId"))
                || !(winner.equals(match.optString("TeamA")) || winner.equals(match.optString("TeamB")))
                || !(toss.equals("1") || toss.equals("2")) || !request.get("PridictedScore").trim().matches("[0-9]{1,3}")) {
            return LeagueServer.envelope("0", "Please complete your predictions.", data);
        }
        int extraShields = request.get("Shield").trim().isEmpty() ? 0 : Integer.parseInt(request.get("Shield").trim());
        int shields = extraShields + (existing == null ? FIRST_TEAM_SHIELDS : existing.optInt("AvailableShield"));
        if (extraShields < 0 || shields > MAX_SHIELDS) {
            return LeagueServer.envelope("0", "A team can have at most " + MAX_SHIELDS + " shields.", data);
        }
        String satellite = request.get("Satellite").equals("1") ? "1" : "0";
        boolean newSatellite = satellite.equals("1") && (existing == null || !existing.optString("Satellite").equals("1"));
        int cost = extraShields * SHIELD_COST + (newSatellite ? seed.optInt("SatelliteForMeCost") : 0);
        if (cost > 0 && !server.wallet.spendRubies(user, cost, "6", matchNo, newSatellite ? "Shields and satellite" : "Shields")) {
            return LeagueServer.envelope("0", "You do not have enough rubies for the shields.", data);
        }
        int number = Integer.parseInt(matchNo);
        JSONObject team = new JSONObject().put("Player1Id", players[0]).put("Player2Id", players[1]).put("Player3Id", players[2])
                .put("ManOfTheMatchPlayerId", request.get("ManOfTheMatchPlayerId")).put("TossWinnerWillSelect", toss)
                .put("MatchWinnerTeamId", winner).put("PridictedScore", request.get("PridictedScore").trim())
                .put("AvailableShield", String.valueOf(shields)).put("Satellite", satellite)
                .put("IsPaid", String.valueOf(pass(user.id, "1", number) != null || pass(user.id, "2", number) != null));
        game.saveTeam(user.id, matchNo, team);
        user.unlocks.remove(paid);
        if (existing == null) {
            server.wallet.creditRubies(user, NEW_TEAM_BONUS, "7", matchNo, "", "Team bonus");
        }
        data.put("Coins", String.valueOf(user.rubies));
        return LeagueServer.ok(existing == null ? "Team created." : "Team updated.", data);
    }

    /**
     * A match as the team screens read it: ids, names, logos, date, and the user's team in the
     * shown form (player names, man of the match by name, toss "Bat"/"Bowl", winner by team name;
     * all empty without a team); completed matches add the points and the results.
     */
    private JSONObject matchRow(LeagueServer.User user, JSONObject match) throws Exception {
        Game game = server.game;
        String matchNo = match.getString("MatchNo");
        JSONObject team = game.team(user.id, matchNo);
        JSONObject t = team == null ? new JSONObject() : team;
        JSONObject row = new JSONObject().put("MatchId", match.getString("MatchId")).put("MatchNo", matchNo)
                .put("MatchDatetime", match.getString("MatchDatetime"))
                .put("TeamAId", match.getString("TeamA")).put("TeamBId", match.getString("TeamB"))
                .put("TeamAName", game.teamName(match.getString("TeamA"))).put("TeamBName", game.teamName(match.getString("TeamB")))
                .put("TeamALogo", game.squad(match.getString("TeamA")).optString("Logo"))
                .put("TeamBLogo", game.squad(match.getString("TeamB")).optString("Logo"))
                .put("SatelliteType", team == null ? "0" : t.optString("Satellite"));
        game.putPicks(row, team);
        for (int i = 1; i <= 3; i++) {
            row.put("Player" + i + "Id", t.optString("Player" + i + "Id")).put("Player" + i + "Logo", "");
        }
        if (game.status(match).equals("Completed")) {
            JSONObject points = game.points(user.id, matchNo);
            for (String key : Game.POINT_KEYS) {
                row.put(key, points.optString(key)).put(key + "ForWar", points.optString(key + "ForWar"));
            }
            row.put("Points", points.optString("Points")).put("TotalPointsForWar", points.optString("TotalPointsForWar"));
            game.putResults(row, match);
        }
        return row;
    }

    /** A squad as the pick screen reads it, with each player's season points and form. */
    private JSONArray players(String teamId) throws Exception {
        Game game = server.game;
        JSONArray out = new JSONArray();
        JSONArray squad = game.squad(teamId).getJSONArray("Players");
        JSONObject last = null;
        for (JSONObject match : game.matches("Completed")) {
            if (match.optString("TeamA").equals(teamId) || match.optString("TeamB").equals(teamId)) {
                last = match;
            }
        }
        for (int i = 0; i < squad.length(); i++) {
            JSONObject player = squad.getJSONObject(i);
            int total = game.seasonPoints(player.getString("PlayerID"));
            boolean playedLast = last != null && last.optJSONObject("PlayerPoints") != null
                    && last.getJSONObject("PlayerPoints").has(player.getString("PlayerID"));
            out.put(new JSONObject().put("PlayerID", player.getString("PlayerID")).put("PlayerName", player.getString("PlayerName"))
                    .put("Playing", playedLast ? "1" : "").put("TotalPoints", String.valueOf(total))
                    .put("Skill", player.getString("Skill")));
        }
        return out;
    }

    /**
     * The regular league home: upcoming matches with the squads and the user's team and passes
     * (ShowPass "False" once the team is made: the pass was chosen then), live matches, and the
     * latest completed matches, newest first (as many as the seed's PastMatchesShown).
     */
    private Object myTeam(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = self(request);
        Game game = server.game;
        JSONArray upcoming = new JSONArray();
        boolean seasonPass = false;
        for (JSONObject match : game.matches("Upcoming")) {
            int number = match.getInt("MatchNo");
            seasonPass |= pass(user.id, "1", number) != null;
            upcoming.put(matchRow(user, match)
                    .put("StackPassPurchase", pass(user.id, "2", number) != null ? "Yes" : "No")
                    .put("ShowPass", game.team(user.id, match.getString("MatchNo")) == null ? "True" : "False")
                    .put("TeamAPlayers", players(match.getString("TeamA")))
                    .put("TeamBPlayers", players(match.getString("TeamB"))));
        }
        JSONArray live = new JSONArray();
        for (JSONObject match : game.matches("Live")) {
            live.put(matchRow(user, match));
        }
        List<JSONObject> completed = game.matches("Completed");
        JSONArray past = new JSONArray();
        for (int i = completed.size() - 1; i >= 0 && past.length() < seed.optInt("PastMatchesShown", 5); i--) {
            past.put(matchRow(user, completed.get(i)));
        }
        JSONObject data = new JSONObject().put("SeasonPassPurchase", seasonPass ? "Yes" : "No")
                .put("SatelliteForMeCost", seed.optInt("SatelliteForMeCost") + " Rubies )")
                .put("SatelliteForOtherCost", seed.optInt("SatelliteForOtherCost") + " Rubies )")
                .put("UpcomingMatches", upcoming).put("CurrentMatches", live).put("PastMatches", past);
        return LeagueServer.ok("Success", data);
    }

    /** Completed matches whose MatchNo or MatchId is in FromMatchNo..ToMatchNo, newest first. */
    private Object pastMatches(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = self(request);
        int from, to;
        try {
            from = Integer.parseInt(request.get("FromMatchNo").trim());
            to = Integer.parseInt(request.get("ToMatchNo").trim());
        } catch (NumberFormatException e) {
            return LeagueServer.fail("Invalid match range.");
        }
        List<JSONObject> completed = server.game.matches("Completed");
        JSONArray past = new JSONArray();
        for (int i = completed.size() - 1; i >= 0; i--) {
            int no = completed.get(i).getInt("MatchNo"), id = completed.get(i).optInt("MatchId");
            if ((from <= no && no <= to) || (from <= id && id <= to)) {
                past.put(matchRow(user, completed.get(i)));
            }
        }
        return LeagueServer.ok("Success", new JSONObject().put("PastMatches", past));
    }

    /**
     * The passes on offer from a match (seed "Passes"): free for that match, season to the last
     * match, stack for StackPass.Matches matches. Prices (EntryFree) are in rupees.
     */
    private Object passesData(LeagueServer.Request request) throws Exception {
        self(request);
        JSONObject match = match(request.get("MatchNo"));
        if (match == null) {
            return LeagueServer.fail("Match not found.");
        }
        int from = match.getInt("MatchNo");
        int last = 0;
        for (String no : server.game.matches.keySet()) {
            last = Math.max(last, Integer.parseInt(no));
        }
        JSONObject offer = seed.optJSONObject("Passes");
        JSONObject free = new JSONObject(offer.getJSONObject("FreePass").toString());
        JSONObject season = new JSONObject(offer.getJSONObject("SeasonPass").toString());
        JSONObject stack = new JSONObject(offer.getJSONObject("StackPass").toString());
        int stackTo = Math.min(last, from + stack.optInt("Matches", 1) - 1);
        stack.remove("Matches");
        free.put("ValidFrom", String.valueOf(from)).put("ValidTo", String.valueOf(from));
        season.put("ValidFrom", String.valueOf(from)).put("ValidTo", String.valueOf(last));
        stack.put("ValidFrom", String.valueOf(from)).put("ValidTo", String.valueOf(stackTo));
        return LeagueServer.ok("Success", new JSONObject().put("FreePass", free).put("SeasonPass", season).put("StackPass", stack));
    }

    /** Records a pass paid through the payment gateway (its TransactionId) for FromMatchNo..ToMatchNo. */
    private Object addPass(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = self(request);
        String type = request.get("PassType");
        if (request.get("TransactionId").isEmpty()) {
            return LeagueServer.fail("Payment not found.");
        }
        if (!type.equals("1") && !type.equals("2") || match(request.get("FromMatchNo")) == null
                || match(request.get("ToMatchNo")) == null) {
            return LeagueServer.fail("Invalid pass.");
        }
        JSONObject pass = new JSONObject().put("UserId", user.id).put("PassType", type)
                .put("FromMatchNo", match(request.get("FromMatchNo")).getString("MatchNo"))
                .put("ToMatchNo", match(request.get("ToMatchNo")).getString("MatchNo"))
                .put("TransactionId", request.get("TransactionId"));
        synchronized (this) {
            passes.add(pass);
        }
        return LeagueServer.ok((type.equals("1") ? "Season" : "Stack") + " pass added.", pass);
    }

    /** Adds shields to the user's team for a started match, SHIELD_COST rubies each. Data: UserRuby. */
    private Object shieldUpdate(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = self(request);
        JSONObject match = match(request.get("MatchId"));
        if (match == null || server.game.status(match).equals("Completed")) {
            return LeagueServer.fail("Shields can not be added to this match.");
        }
        String matchNo = match.getString("MatchNo");
        JSONObject team = server.game.team(user.id, matchNo);
        if (team == null) {
            return LeagueServer.fail("You haven't created the team");
        }
        int added;
        try {
            added = Integer.parseInt(request.get("Shields").trim());
        } catch (NumberFormatException e) {
            return LeagueServer.fail("Please enter valid shield value");
        }
        int shields = team.optInt("AvailableShield") + added;
        if (added < 0 || shields > MAX_SHIELDS) {
            return LeagueServer.fail("A team can have at most " + MAX_SHIELDS + " shields.");
        }
        if (!server.wallet.spendRubies(user, added * SHIELD_COST, "6", matchNo, "Shields")) {
            return LeagueServer.fail("You do not have enough rubies for the shields.");
        }
        team.put("AvailableShield", String.valueOf(shields));
        return LeagueServer.ok(added + " shields added. Your team now has " + shields + " shields.",
                new JSONObject().put("UserRuby", String.valueOf(user.rubies)).put("AvailableShield", String.valueOf(shields)));
    }
}
