/*
 * Part of the league server stand-in (see LeagueServer): the main screen and its tabs.
 */
package league;

import org.json.JSONObject;

import java.util.List;

class HomeRoutes {

    private final LeagueServer server;

    HomeRoutes(LeagueServer server) {
        this.server = server;
        server.authRoute("MobileAPI/HomeScreen", this::homeScreen);
    }

    private Object homeScreen(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = server.users.get(request.get("UserId"));
        if (user == null || user != request.user) {
            throw new LeagueServer.Status(401);
        }
        Game game = server.game;
        List<JSONObject> completed = game.matches("Completed");
        JSONObject lastMatch = completed.isEmpty() ? null : completed.get(completed.size() - 1);
        JSONObject played = null;
        for (JSONObject match : completed) {
            if (game.team(user.id, match.getString("MatchNo")) != null) {
                played = match;
            }
        }
        int[] medals = game.medals(user.id);
        JSONObject data = new JSONObject()
                .put("TeamName", user.teamName)
                .put("ProfilePic", user.profilePic)
                .put("GoldCoins", String.valueOf(medals[0]))
                .put("SilverCoins", String.valueOf(medals[1]))
                .put("BronzeCoins", String.valueOf(medals[2]))
                .put("LastUpdatedMatchNo", lastMatch == null ? "" : lastMatch.getString("MatchNo"))
                .put("LastUpdatedMatchTeamA", lastMatch == null ? "" : game.teamName(lastMatch.getString("TeamA")))
                .put("LastUpdatedMatchTeamB", lastMatch == null ? "" : game.teamName(lastMatch.getString("TeamB")))
                .put("LastPlayedMatchNo", played == null ? "" : played.getString("MatchNo"))
                .put("LastPlayedMatchRank", played == null ? ""
                        : String.valueOf(Game.rank(game.ranking(played.getString("MatchNo")), user.id)))
                .put("LastPlayedMAtchPoints", played == null ? ""
                        : game.points(user.id, played.getString("MatchNo")).getString("Points"))
                .put("OverallPoints", String.valueOf(game.totalPoints(user.id)))
                .put("OverallRank", String.valueOf(Game.rank(game.ranking(null), user.id)))
                .put("AccountNumber", user.accountNumber)
                .put("IFSC", user.ifsc)
                .put("PAN", user.pan)
                .put("NameForAccountVarification", user.accountName)
                .put("InviteReward", server.seed.optString("inviteReward"))
                .put("AccountApproved", String.valueOf(user.accountApproved))
                .put("News", server.seed.optString("news"))
                .put("SecondNews", "")
                .put("Coins", String.valueOf(user.rubies))
                .put("PromoCode", user.referralCode);
        return LeagueServer.ok("Success", data);
    }
}
