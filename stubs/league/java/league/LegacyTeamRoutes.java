/*
 * Part of the league server stand-in (see LeagueServer): the older team screens, MyTeamActivity and SelectedMatchActivity.
 * They submit teams through TeamSelection (TeamRoutes) and spend rubies through AddEnapDetails (Wallet).
 */
package league;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

class LegacyTeamRoutes {

    /** The key part the reply uses for each item a missile can hit, in Game.TARGETS order. */
    private static final String[] MISSILE_KEYS = {"Player1", "Player2", "Player3", "ManOfTheMatch", "TossWinnerWillOpt", "MatchWinner", "PridictedPoints", "OverAll"};
    private static final String[] MULTIPLIER_KEYS = {"Player1", "Player2", "Player3", "ManOfTheMatch", "Toss", "MatchWinner", "Pridicted", "OverAll"};

    private final LeagueServer server;

    LegacyTeamRoutes(LeagueServer server) {
        this.server = server;
        server.authRoute("p3Lapi/GetMyTeamDetail", this::myTeamDetail);
    }

    /**
     * The signed-in user's team for every match of the season, oldest first. LastUpdatedMatchNo is
     * the last completed match: later matches are the ones still to come (the live one with its points so
     * far). Picks and predictions are given by name ("Bat"/"Bowl" for the toss, the team's name for the
     * winner) and are empty without a team; points and rank are empty until the match starts. Players'
     * season points (TotalPoints) are given only once the user paid for them (Enum 1).
     */
    private Object myTeamDetail(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.user;
        Game game = server.game;
        String lastUpdated = "";
        JSONArray details = new JSONArray();
        for (JSONObject match : game.matches.values()) {
            String matchNo = match.getString("MatchNo");
            String status = game.status(match);
            if (status.equals("Completed")) {
                lastUpdated = matchNo;
            }
            JSONObject team = game.team(user.id, matchNo);
            boolean started = team != null && !status.equals("Upcoming");
            JSONObject points = started ? game.points(user.id, matchNo) : new JSONObject();
            JSONObject detail = new JSONObject().put("MatchNo", matchNo)
                    .put("TeamA", game.teamName(match.getString("TeamA"))).put("TeamAId", match.getString("TeamA"))
                    .put("TeamB", game.teamName(match.getString("TeamB"))).put("TeamBId", match.getString("TeamB"))
                    .put("TeamALogo", game.squad(match.getString("TeamA")).optString("Logo"))
                    .put("TeamBLogo", game.squad(match.getString("TeamB")).optString("Logo"))
                    .put("MatchDatetime", match.getString("MatchDatetime")).put("MatchDateTime", match.getString("MatchDatetime"))
                    .put("Points", points.optString("Points"))
                    .put("TotalPointsForWar", points.optString("TotalPointsForWar"))
                    .put("MatchWiseRank", started ? String.valueOf(Game.rank(game.ranking(matchNo), user.id)) : "")
                    .put("TeamAPlayers", players(user, match.getString("TeamA")))
                    .put("TeamBPlayers", players(user, match.getString("TeamB")));
            game.putResults(game.putPicks(detail, team), match);
            for (String key : Game.POINT_KEYS) {
                detail.put(key, points.optString(key)).put(key + "ForWar", points.optString(key + "ForWar"));
            }
            putAttacks(detail, user.id, matchNo);
            details.put(detail);
        }
        return LeagueServer.ok("Success", new JSONObject().put("LastUpdatedMatchNo", lastUpdated).put("TeamDetail", details));
    }

    /** A squad as the team screen lists it: Id, Name, and TotalPoints (the season so far, or "" until paid for). */
    private JSONArray players(LeagueServer.User user, String teamId) throws Exception {
        JSONArray squad = server.game.squad(teamId).getJSONArray("Players");
        JSONArray out = new JSONArray();
        for (int i = 0; i < squad.length(); i++) {
            String id = squad.getJSONObject(i).getString("PlayerID");
            int season = server.game.seasonPoints(id);
            out.put(new JSONObject().put("Id", id).put("Name", squad.getJSONObject(i).getString("PlayerName"))
                    .put("TotalPoints", user.unlocks.contains("1:") ? String.valueOf(season) : ""));
        }
        return out;
    }

    /**
     * For each item, the missiles that hit the user's team (War...MissileName, their names joined) and the
     * share of its points they left (War...Multiplier, 1 when none hit), as Game.points counts them.
     */
    private void putAttacks(JSONObject detail, String userId, String matchNo) throws Exception {
        List<JSONObject> hits = server.game.hits(userId, matchNo);
        double overall = 0;
        for (JSONObject attack : hits) {
            if (attack.optString("MissileFor").equals("Overall")) {
                overall += attack.optDouble("Damage");
            }
        }
        for (int i = 0; i < Game.TARGETS.length; i++) {
            StringBuilder names = new StringBuilder();
            double damage = i == Game.TARGETS.length - 1 ? 0 : overall;
            for (JSONObject attack : hits) {
                if (attack.optString("MissileFor").equals(Game.TARGETS[i])) {
                    names.append(names.length() == 0 ? "" : ", ").append(attack.optString("MissileName", "Missile"));
                    damage += attack.optDouble("Damage");
                }
            }
            detail.put("War" + MISSILE_KEYS[i] + "MissileName", names.toString())
                    .put("War" + MULTIPLIER_KEYS[i] + "Multiplier", Game.format(Math.max(0, 100 - damage) / 100.0));
        }
    }
}
