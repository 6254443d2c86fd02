/*
 * Part of the league server stand-in (see LeagueServer): leaderboards and the coin scoreboard.
 * Rankings, points and medals come from Game; the stacked leaderboards (a prize for a run of
 * matches) from the seed's "leaderboard" section; other users' teams are shown once the asker paid 60
 * rubies through AddEnapDetails (Wallet, Enum 3, kept as "3:" in the user's unlocks).
 */
package league;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class LeaderboardRoutes {

    private final LeagueServer server;

    LeaderboardRoutes(LeagueServer server) {
        this.server = server;
        server.authRoute("p3Lapi/LeaderBoardDetail", this::leaderBoardDetail);
        server.authRoute("p3Lapi/GetLBStacks", this::lbStacks);
        server.authRoute("p3Lapi/StackedLeaderBoard", this::stackedLeaderBoard);
        server.authRoute("p3Lapi/GetOtherTeamSelectionsInApp", this::otherTeamSelections);
        server.authRoute("GetScoreBoard", this::scoreBoard);
    }

    /** The MatchNo of the last completed match, or "". */
    private String lastUpdatedMatchNo() {
        JSONObject last = server.game.lastCompleted();
        return last == null ? "" : last.optString("MatchNo");
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** One page (PageNumber from 1, PageSize rows) of a list. */
    private static <T> List<T> page(LeagueServer.Request request, List<T> all) {
        int size = Math.max(1, number(request.get("PageSize"), 50));
        int from = Math.max(0, (number(request.get("PageNumber"), 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** A user's points and war points summed over matches first..last (all matches when first is 0). */
    private double[] sum(String userId, int first, int last) throws Exception {
        double[] total = new double[2];
        for (String matchNo : server.game.matches.keySet()) {
            int no = number(matchNo, 0);
            if (first == 0 || (no >= first && no <= last)) {
                JSONObject points = server.game.points(userId, matchNo);
                total[0] += points.optDouble("Points", 0);
                total[1] += points.optDouble("TotalPointsForWar", 0);
            }
        }
        return total;
    }

    private JSONObject row(LeagueServer.User user, String points, String warPoints, int[] medals) throws Exception {
        return new JSONObject().put("UserTeamName", user.teamName).put("UID", user.id).put("Points", points)
                .put("WarPoints", warPoints).put("GoldCoins", String.valueOf(medals[0]))
                .put("SilverCoins", String.valueOf(medals[1])).put("BronzeCoins", String.valueOf(medals[2]))
                .put("ProfilePic", user.profilePic);
    }

    /**
     * The season's leaderboard (MatchNo 0) or one match's (the users with a team for it), best first,
     * one page: Data{LastUpdatedMatchNo, TotalRecord, LeaderBoard[]}.
     */
    private Object leaderBoardDetail(LeagueServer.Request request) throws Exception {
        Game game = server.game;
        String matchNo = request.get("MatchNo").trim();
        boolean overall = matchNo.isEmpty() || matchNo.equals("0");
        if (!overall && game.match(matchNo) == null) {
            return LeagueServer.fail("Match not found.");
        }
        List<LeagueServer.User> ranked = game.ranking(overall ? null : matchNo);
        JSONArray rows = new JSONArray();
        for (LeagueServer.User user : page(request, ranked)) {
            JSONObject points = overall ? null : game.points(user.id, matchNo);
            double[] season = overall ? sum(user.id, 0, 0) : null;
            rows.put(row(user, overall ? Game.format(season[0]) : points.optString("Points"),
                    overall ? Game.format(season[1]) : points.optString("TotalPointsForWar"), game.medals(user.id)));
        }
        JSONObject data = new JSONObject().put("LastUpdatedMatchNo", lastUpdatedMatchNo())
                .put("TotalRecord", String.valueOf(ranked.size())).put("LeaderBoard", rows);
        return LeagueServer.ok("Success", data);
    }

    private JSONObject stack(String stackId) {
        JSONObject section = server.seed.optJSONObject("leaderboard");
        JSONArray stacks = section == null ? null : section.optJSONArray("stacks");
        for (int i = 0; stacks != null && i < stacks.length(); i++) {
            if (stacks.optJSONObject(i).optString("StackId").equals(stackId)) {
                return stacks.optJSONObject(i);
            }
        }
        return null;
    }

    /** Users ranked by their war points over a stack's matches, best first. */
    private List<LeagueServer.User> stackRanking(JSONObject stack) throws Exception {
        final int first = number(stack.optString("StartPoint"), 0), last = number(stack.optString("EndPoint"), 0);
        final java.util.Map<String, Double> war = new java.util.HashMap<>();
        List<LeagueServer.User> ranked = new ArrayList<>(server.users.values());
        for (LeagueServer.User user : ranked) {
            war.put(user.id, sum(user.id, first, last)[1]);
        }
        ranked.sort((a, b) -> Double.compare(war.get(b.id), war.get(a.id)));
        return ranked;
    }

    /** Whether every match of the stack is completed. */
    private boolean complete(JSONObject stack) {
        int first = number(stack.optString("StartPoint"), 0), last = number(stack.optString("EndPoint"), 0);
        for (int no = first; no <= last; no++) {
            JSONObject match = server.game.match(String.valueOf(no));
            if (match == null || !server.game.status(match).equals("Completed")) {
                return false;
            }
        }
        return true;
    }

    /**
     * The stacked leaderboards with the user's place in each: Data.StackArray[]{StackId, StartPoint,
     * EndPoint, Complete ("1" once all its matches are completed), UserWarTotalPoints, Rank, Rupees
     * (the prize for that rank)}.
     */
    private Object lbStacks(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.user;
        if (!request.get("UserId").equals(user.id)) {
            return LeagueServer.fail("Not Authorised");
        }
        JSONObject section = server.seed.optJSONObject("leaderboard");
        JSONArray stacks = section == null ? new JSONArray() : section.optJSONArray("stacks");
        JSONArray out = new JSONArray();
        for (int i = 0; stacks != null && i < stacks.length(); i++) {
            JSONObject stack = stacks.getJSONObject(i);
            int rank = Game.rank(stackRanking(stack), user.id);
            JSONArray prizes = stack.optJSONArray("Prizes");
            String rupees = prizes != null && complete(stack) && rank <= prizes.length() ? prizes.optString(rank - 1) : "0";
            out.put(new JSONObject().put("StackId", stack.getString("StackId"))
                    .put("StartPoint", stack.getString("StartPoint")).put("EndPoint", stack.getString("EndPoint"))
                    .put("Complete", complete(stack) ? "1" : "0")
                    .put("UserWarTotalPoints", Game.format(sum(user.id, number(stack.getString("StartPoint"), 0),
                            number(stack.getString("EndPoint"), 0))[1]))
                    .put("Rank", String.valueOf(rank)).put("Rupees", rupees));
        }
        return LeagueServer.ok("Success", new JSONObject().put("StackArray", out));
    }

    /** One stack's leaderboard by war points, one page, with the medals won in its matches. */
    private Object stackedLeaderBoard(LeagueServer.Request request) throws Exception {
        JSONObject stack = stack(request.get("StackId"));
        if (stack == null) {
            return LeagueServer.fail("Leaderboard not found.");
        }
        int first = number(stack.getString("StartPoint"), 0), last = number(stack.getString("EndPoint"), 0);
        List<LeagueServer.User> ranked = stackRanking(stack);
        JSONArray rows = new JSONArray();
        for (LeagueServer.User user : page(request, ranked)) {
            int[] medals = new int[3];
            for (int no = first; no <= last; no++) {
                JSONObject match = server.game.match(String.valueOf(no));
                if (match != null && server.game.status(match).equals("Completed")) {
                    int place = Game.rank(server.game.ranking(String.valueOf(no)), user.id);
                    if (place >= 1 && place <= 3) {
                        medals[place - 1]++;
                    }
                }
            }
            double[] total = sum(user.id, first, last);
            rows.put(row(user, Game.format(total[0]), Game.format(total[1]), medals));
        }
        JSONObject data = new JSONObject().put("LastUpdatedMatchNo", lastUpdatedMatchNo())
                .put("TotalRecord", String.valueOf(ranked.size())).put("LeaderBoard", rows);
        return LeagueServer.ok("Success", data);
    }

    /**
     * Another user's teams for the matches that have started, oldest first, once the asker has paid
     * for them (Enum 3): Data.OtherUserTeamDetail[] with picks by name and the points as Game counts them.
     */
    private Object otherTeamSelections(LeagueServer.Request request) throws Exception {
        LeagueServer.User me = request.user;
        if (!request.get("MyUserId").equals(me.id)) {
            return LeagueServer.fail("Not Authorised");
        }
        if (!me.unlocks.contains("3:")) {
            return LeagueServer.fail("Use 60 rubies to see the teams of other users.");
        }
        LeagueServer.User other = server.users.get(request.get("RequestForUserId"));
        if (other == null) {
            return LeagueServer.fail("User not found.");
        }
        Game game = server.game;
        JSONArray details = new JSONArray();
        for (JSONObject match : game.matches.values()) {
            String matchNo = match.getString("MatchNo");
            JSONObject team = game.team(other.id, matchNo);
            if (team == null || game.status(match).equals("Upcoming")) {
                continue;
            }
            JSONObject points = game.points(other.id, matchNo);
            JSONObject detail = new JSONObject().put("MatchNo", matchNo)
                    .put("TeamA", game.teamName(match.getString("TeamA"))).put("TeamB", game.teamName(match.getString("TeamB")))
                    .put("TeamALogo", game.squad(match.getString("TeamA")).optString("Logo"))
                    .put("TeamBLogo", game.squad(match.getString("TeamB")).optString("Logo"))
                    .put("Player1Logo", "").put("Player2Logo", "").put("Player3Logo", "")
                    .put("Points", points.optString("Points")).put("TotalPointsForWar", points.optString("TotalPointsForWar"))
                    .put("MatchWiseRank", String.valueOf(Game.rank(game.ranking(matchNo), other.id)));
            game.putResults(game.putPicks(detail, team), match);
            for (String key : Game.POINT_KEYS) {
                detail.put(key, points.optString(key)).put(key + "ForWar", points.optString(key + "ForWar"));
            }
            details.put(detail);
        }
        return LeagueServer.ok("Success", new JSONObject().put("OtherUserTeamDetail", details));
    }

    /**
     * The coin scoreboard: the users with a medal (first, second or third place in a completed
     * match), most gold first, then silver, then bronze, one page: Data{TotalRecord,
     * ListOfCoinDetails[]} with the matches behind each medal.
     */
    private Object scoreBoard(LeagueServer.Request request) throws Exception {
        Game game = server.game;
        final java.util.Map<String, JSONArray[]> won = new java.util.LinkedHashMap<>();
        for (JSONObject match : game.matches("Completed")) {
            String matchNo = match.getString("MatchNo");
            List<LeagueServer.User> ranked = game.ranking(matchNo);
            for (int place = 0; place < 3 && place < ranked.size(); place++) {
                LeagueServer.User user = ranked.get(place);
                if (!won.containsKey(user.id)) {
                    won.put(user.id, new JSONArray[]{new JSONArray(), new JSONArray(), new JSONArray()});
                }
                JSONObject points = game.points(user.id, matchNo);
                won.get(user.id)[place].put(new JSONObject().put("MatchNo", matchNo)
                        .put("TeamA", game.teamName(match.getString("TeamA"))).put("TeamB", game.teamName(match.getString("TeamB")))
                        .put("Points", points.optString("Points")).put("WarPoints", points.optString("TotalPointsForWar"))
                        .put("MatchDate", match.getString("MatchDatetime")));
            }
        }
        List<String> ids = new ArrayList<>(won.keySet());
        ids.sort((a, b) -> {
            for (int i = 0; i < 3; i++) {
                if (won.get(a)[i].length() != won.get(b)[i].length()) {
                    return won.get(b)[i].length() - won.get(a)[i].length();
                }
            }
            return 0;
        });
        JSONArray rows = new JSONArray();
        for (String id : page(request, ids)) {
            JSONArray[] medals = won.get(id);
            rows.put(new JSONObject().put("UserId", id).put("UserName", server.users.get(id).teamName)
                    .put("GoldCoins", String.valueOf(medals[0].length())).put("GoldCoinDeatil", medals[0])
                    .put("SilverCoins", String.valueOf(medals[1].length())).put("SilverCoinDetail", medals[1])
                    .put("BronzeCoins", String.valueOf(medals[2].length())).put("BronzeCoinDetail", medals[2])
                    .put("TotalCoins", String.valueOf(medals[0].length() + medals[1].length() + medals[2].length())));
        }
        return LeagueServer.ok("Success", new JSONObject().put("TotalRecord", String.valueOf(ids.size()))
                .put("ListOfCoinDetails", rows));
    }
}
