/*
 * Part of the league server stand-in (see LeagueServer): the season's matches and squads from the
 * seed, the teams users submit (three players and four predictions per match), the war attacks on
 * them, and the points computed from each match's results.
 */
package league;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Game {

    /** The date format of MatchDatetime and the other dates the app parses. */
    public static final String DATE_FORMAT = "MM/dd/yyyy hh:mm:ss a Z";

    private final LeagueServer server;
    /** Squads by TeamId: {TeamId, Name, Logo, Players: [{PlayerID, PlayerName, Skill, TeamId}]}. */
    public final Map<String, JSONObject> squads = new LinkedHashMap<>();
    /** Matches by MatchNo, with MatchDatetime set from StartsInHours at start-up. */
    public final Map<String, JSONObject> matches = new LinkedHashMap<>();
    /**
     * Submitted teams by userId + ":" + MatchNo, with the keys TeamSelection sends: Player1Id..
     * Player3Id, ManOfTheMatchPlayerId, TossWinnerWillSelect, PridictedScore, MatchWinnerTeamId,
     * Satellite, and AvailableShield (the shields the team holds).
     */
    public final Map<String, JSONObject> teams = new LinkedHashMap<>();
    /**
     * Missiles fired, oldest first: {AttackerId, TargetId, MatchNo, MissileFor (Player1, Player2,
     * Player3, ManOfTheMatch, Toss, MatchWinner, Predicted or Overall), Damage (percent taken off
     * that item's war points), Blocked (true when a shield took it)}.
     */
    public final List<JSONObject> attacks = new ArrayList<>();
    private final long startedAt = System.currentTimeMillis();

    Game(LeagueServer server) {
        this.server = server;
        try {
            JSONArray seedTeams = server.seed.getJSONArray("teams");
            for (int i = 0; i < seedTeams.length(); i++) {
                JSONObject t = seedTeams.getJSONObject(i);
                JSONArray players = new JSONArray();
                JSONArray rows = t.getJSONArray("Players");
                for (int p = 0; p < rows.length(); p++) {
                    JSONArray row = rows.getJSONArray(p);
                    players.put(new JSONObject().put("PlayerID", row.getString(0)).put("PlayerName", row.getString(1))
                            .put("Skill", row.getString(2)).put("TeamId", t.getString("TeamId")));
                }
                squads.put(t.getString("TeamId"), new JSONObject().put("TeamId", t.getString("TeamId"))
                        .put("Name", t.getString("Name")).put("Logo", t.getString("Logo")).put("Players", players));
            }
            JSONArray seedMatches = server.seed.getJSONArray("matches");
            for (int i = 0; i < seedMatches.length(); i++) {
                JSONObject m = seedMatches.getJSONObject(i);
                m.put("MatchDatetime", date(startedAt + m.getLong("StartsInHours") * 3600000L));
                matches.put(m.getString("MatchNo"), m);
            }
            JSONArray selections = server.seed.getJSONArray("selections");
            for (int i = 0; i < selections.length(); i++) {
                JSONObject s = selections.getJSONObject(i);
                JSONArray p = s.getJSONArray("Players");
                JSONObject team = new JSONObject().put("Player1Id", p.getString(0)).put("Player2Id", p.getString(1))
                        .put("Player3Id", p.getString(2)).put("ManOfTheMatchPlayerId", s.getString("ManOfTheMatch"))
                        .put("TossWinnerWillSelect", s.getString("Toss")).put("MatchWinnerTeamId", s.getString("Winner"))
                        .put("PridictedScore", s.getString("Score")).put("AvailableShield", s.getString("Shield"))
                        .put("Satellite", s.optString("Satellite", "0"));
                teams.put(server.userByTeamName(s.getString("TeamName")).id + ":" + s.getString("MatchNo"), team);
            }
        } catch (Exception e) {
            throw new IllegalStateException("league-seed.json", e);
        }
    }

    public static String date(long millis) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date(millis));
    }

    public long startMillis(JSONObject match) {
        return startedAt + match.optLong("StartsInHours") * 3600000L;
    }

    /** "Completed" when the match has results, "Live" once it has started, else "Upcoming". */
    public String status(JSONObject match) {
        if (match.has("ActualTeamWin")) {
            return "Completed";
        }
        return startMillis(match) <= System.currentTimeMillis() ? "Live" : "Upcoming";
    }

    public JSONObject match(String matchNo) {
        return matches.get(matchNo);
    }

    /** The matches of a status, in MatchNo order. */
    public List<JSONObject> matches(String status) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject match : matches.values()) {
            if (status(match).equals(status)) {
                found.add(match);
            }
        }
        return found;
    }

    /** The last completed match, or null before any. */
    public JSONObject lastCompleted() {
        List<JSONObject> completed = matches("Completed");
        return completed.isEmpty() ? null : completed.get(completed.size() - 1);
    }

    public JSONObject squad(String teamId) {
        return squads.get(teamId);
    }

    /** A player: {PlayerID, PlayerName, Skill, TeamId}, or null. */
    public JSONObject player(String playerId) {
        for (JSONObject squad : squads.values()) {
            JSONArray players = squad.optJSONArray("Players");
            for (int i = 0; i < players.length(); i++) {
                if (players.optJSONObject(i).optString("PlayerID").equals(playerId)) {
                    return players.optJSONObject(i);
                }
            }
        }
        return null;
    }

    public String playerName(String playerId) {
        JSONObject player = player(playerId);
        return player == null ? "" : player.optString("PlayerName");
    }

    public String teamName(String teamId) {
        JSONObject squad = squads.get(teamId);
        return squad == null ? "" : squad.optString("Name");
    }

    /** The team a user submitted for a match, or null. */
    public JSONObject team(String userId, String matchNo) {
        return teams.get(userId + ":" + matchNo);
    }

    public void saveTeam(String userId, String matchNo, JSONObject team) {
        teams.put(userId + ":" + matchNo, team);
    }

    /** A player's points in a match so far (0 before it starts). */
    public int playerPoints(JSONObject match, String playerId) {
        JSONObject points = match.optJSONObject("PlayerPoints");
        return points == null ? 0 : points.optInt(playerId);
    }

    /** The parts of a team a missile aims at (MissileFor in attacks): the seven items, then Overall. */
    public static final String[] TARGETS = {"Player1", "Player2", "Player3", "ManOfTheMatch", "Toss", "MatchWinner", "Predicted",
            "Overall"};

    /** The missiles that hit a user's team in a match and were not blocked, oldest first. */
    public List<JSONObject> hits(String userId, String matchNo) {
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject attack : attacks) {
            if (attack.optString("TargetId").equals(userId) && attack.optString("MatchNo").equals(matchNo)
                    && !attack.optBoolean("Blocked")) {
                hits.add(attack);
            }
        }
        return hits;
    }

    /** The points of a team's items, as points() reports them (each also with the suffix ForWar). */
    public static final String[] POINT_KEYS = {"Player1Points", "Player2Points", "Player3Points", "ManOfTheMatchPoints",
            "TossPoints", "MatchWinnerPoints", "PridictedPoint"};

    /**
     * A team's picks as the screens show them: Player1..Player3 and ManOfTheMatch by name, toss
     * "Bat"/"Bowl", MatchWinner by team name, PridictedScore, AvailableShield ("" each for no team).
     */
    public JSONObject putPicks(JSONObject out, JSONObject team) throws Exception {
        JSONObject t = team == null ? new JSONObject() : team;
        for (int i = 1; i <= 3; i++) {
            out.put("Player" + i, playerName(t.optString("Player" + i + "Id")));
        }
        return out.put("ManOfTheMatch", playerName(t.optString("ManOfTheMatchPlayerId")))
                .put("TossWinnerWillSelect", toss(t.optString("TossWinnerWillSelect")))
                .put("MatchWinner", teamName(t.optString("MatchWinnerTeamId")))
                .put("PridictedScore", t.optString("PridictedScore"))
                .put("AvailableShield", t.optString("AvailableShield"));
    }

    /** A match's results as the screens show them (winner and man of the match by name, toss "Bat"/"Bowl"). */
    public JSONObject putResults(JSONObject out, JSONObject match) throws Exception {
        return out.put("ActualTeamWin", teamName(match.optString("ActualTeamWin")))
                .put("ActualTossWinnerTeamSelect", toss(match.optString("ActualTossWinnerTeamSelect")))
                .put("ActualManOfTheMatch", playerName(match.optString("ActualManOfTheMatch")))
                .put("ActualScore", match.optString("ActualScore"));
    }

    /** A player's points over the season's matches so far. */
    public int seasonPoints(String playerId) {
        int total = 0;
        for (JSONObject match : matches.values()) {
            total += playerPoints(match, playerId);
        }
        return total;
    }

    /**
     * The points of a user's team in a match, by item, under the keys the screens read: Player1Points..
     * Player3Points, ManOfTheMatchPoints, TossPoints, MatchWinnerPoints, PridictedPoint and Points;
     * the same after attacks with the suffix ForWar (PridictedPointForWar, TotalPointsForWar). Rules:
     * each player's match points, toss +5, winner +10, man of the match +50, first innings
     * max(0, 40 - |predicted - actual|); predictions score only once the match is completed.
     */
    public JSONObject points(String userId, String matchNo) throws Exception {
        JSONObject match = match(matchNo);
        JSONObject team = team(userId, matchNo);
        JSONObject out = new JSONObject();
        if (match == null || team == null) {
            return out;
        }
        boolean completed = status(match).equals("Completed");
        int[] items = new int[7];
        for (int i = 0; i < 3; i++) {
            items[i] = playerPoints(match, team.optString("Player" + (i + 1) + "Id"));
        }
        if (completed) {
            items[3] = team.optString("ManOfTheMatchPlayerId").equals(match.optString("ActualManOfTheMatch")) ? 50 : 0;
            items[4] = team.optString("TossWinnerWillSelect").equals(match.optString("ActualTossWinnerTeamSelect")) ? 5 : 0;
            items[5] = team.optString("MatchWinnerTeamId").equals(match.optString("ActualTeamWin")) ? 10 : 0;
            try {
                items[6] = Math.max(0, 40 - Math.abs(Integer.parseInt(team.optString("PridictedScore").trim())
                        - Integer.parseInt(match.optString("ActualScore"))));
            } catch (NumberFormatException e) {
                items[6] = 0;
            }
        }
        String[] keys = POINT_KEYS;
        double[] damage = new double[7];
        double overall = 0;
        for (JSONObject attack : hits(userId, matchNo)) {
            for (int i = 0; i < 7; i++) {
                if (TARGETS[i].equals(attack.optString("MissileFor"))) {
                    damage[i] += attack.optDouble("Damage");
                }
            }
            if (TARGETS[7].equals(attack.optString("MissileFor"))) {
                overall += attack.optDouble("Damage");
            }
        }
        int total = 0;
        double war = 0;
        for (int i = 0; i < 7; i++) {
            total += items[i];
            double itemWar = items[i] * Math.max(0, 100 - damage[i] - overall) / 100.0;
            war += itemWar;
            out.put(keys[i], String.valueOf(items[i]));
            out.put(keys[i] + "ForWar", format(itemWar));
        }
        out.put("Points", String.valueOf(total));
        out.put("TotalPointsForWar", format(war));
        return out;
    }

    /** A user's points over all completed and live matches. */
    public int totalPoints(String userId) throws Exception {
        int total = 0;
        for (String matchNo : matches.keySet()) {
            total += points(userId, matchNo).optInt("Points");
        }
        return total;
    }

    /** Users ranked by their points in one match (matchNo) or over the season (null), best first. */
    public List<LeagueServer.User> ranking(String matchNo) throws Exception {
        List<LeagueServer.User> ranked = new ArrayList<>();
        final Map<String, Integer> score = new LinkedHashMap<>();
        for (LeagueServer.User user : server.users.values()) {
            if (matchNo == null || team(user.id, matchNo) != null) {
                ranked.add(user);
                score.put(user.id, matchNo == null ? totalPoints(user.id) : points(user.id, matchNo).optInt("Points"));
            }
        }
        ranked.sort((a, b) -> score.get(b.id) - score.get(a.id));
        return ranked;
    }

    /** Gold, silver and bronze medals: first, second and third places in completed matches. */
    public int[] medals(String userId) throws Exception {
        int[] medals = new int[3];
        for (JSONObject match : matches("Completed")) {
            List<LeagueServer.User> ranked = ranking(match.getString("MatchNo"));
            for (int i = 0; i < 3 && i < ranked.size(); i++) {
                if (ranked.get(i).id.equals(userId)) {
                    medals[i]++;
                }
            }
        }
        return medals;
    }

    /** A user's 1-based rank in a ranking, or 0 when not in it. */
    public static int rank(List<LeagueServer.User> ranked, String userId) {
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).id.equals(userId)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** A toss choice as the screens show it: "1" Bat, "2" Bowl. */
    public static String toss(String choice) {
        return choice.equals("1") ? "Bat" : choice.equals("2") ? "Bowl" : "";
    }

    static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.US, "%.1f", value);
    }
}
