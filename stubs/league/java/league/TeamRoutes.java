/*
 * Part of the league server stand-in (see LeagueServer): the regular league team screens (issue 6,
 * group g2b). TeamSelection is also what the older team screen submits to.
 */
package league;

import org.json.JSONObject;

class TeamRoutes {

    /** Teams are free to create or change until this long before the start; then 50 rubies (Enum 2). */
    static final long FREE_UNTIL_BEFORE_START = 2 * 3600000L;
    /** Shields a user's first team gets, and the rubies each extra shield costs. */
    static final int FIRST_TEAM_SHIELDS = 8, SHIELD_COST = 2;
    /** Rubies given for a team created for a match. */
    static final int NEW_TEAM_BONUS = 5;

    private final LeagueServer server;

    TeamRoutes(LeagueServer server) {
        this.server = server;
        server.authRoute("TeamSelection", this::teamSelection);
        server.authRoute("p3Lapi/TeamSelection", this::teamSelection);
    }

    private boolean inMatch(JSONObject match, String playerId) {
        JSONObject player = server.game.player(playerId);
        return player != null && (player.optString("TeamId").equals(match.optString("TeamA"))
                || player.optString("TeamId").equals(match.optString("TeamB")));
    }

    /**
     * Creates or updates the user's team for a match: three different players of the two squads,
     * man of the match, toss ("1" bat, "2" bowl), winner (a team id) and first-innings score. Extra
     * shields cost rubies. Data: MatchNo, TeamRegister ("0" created, "1" updated),
     * ServerCurrentDatetime, Coins; a refusal carries the same Data.
     */
    private Object teamSelection(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.user;
        Game game = server.game;
        String matchNo = request.get("MatchNo");
        JSONObject match = game.match(matchNo);
        if (match == null) {
            return LeagueServer.fail("Match not found.");
        }
        JSONObject existing = game.team(user.id, matchNo);
        JSONObject data = new JSONObject().put("MatchNo", matchNo).put("TeamRegister", existing == null ? "0" : "1")
                .put("ServerCurrentDatetime", Game.date(System.currentTimeMillis())).put("Coins", String.valueOf(user.rubies));
        long now = System.currentTimeMillis();
        long start = game.startMillis(match);
        if (!game.status(match).equals("Upcoming")) {
            return LeagueServer.envelope("0", "Match " + matchNo + " has already started.", data);
        }
        boolean paidLate = user.unlocks.contains("2:" + matchNo);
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
        if (extraShields > 0 && !server.wallet.spendRubies(user, extraShields * SHIELD_COST, "6", matchNo, "Shields")) {
            return LeagueServer.envelope("0", "You do not have enough rubies for the shields.", data);
        }
        int shields = extraShields + (existing == null ? FIRST_TEAM_SHIELDS : existing.optInt("AvailableShield"));
        JSONObject team = new JSONObject().put("Player1Id", players[0]).put("Player2Id", players[1]).put("Player3Id", players[2])
                .put("ManOfTheMatchPlayerId", request.get("ManOfTheMatchPlayerId")).put("TossWinnerWillSelect", toss)
                .put("MatchWinnerTeamId", winner).put("PridictedScore", request.get("PridictedScore").trim())
                .put("AvailableShield", String.valueOf(shields))
                .put("Satellite", request.get("Satellite").isEmpty() ? "0" : request.get("Satellite"));
        game.saveTeam(user.id, matchNo, team);
        user.unlocks.remove("2:" + matchNo);
        if (existing == null) {
            server.wallet.creditRubies(user, NEW_TEAM_BONUS, "7", matchNo, "", "Team bonus");
        }
        data.put("Coins", String.valueOf(user.rubies));
        return LeagueServer.ok(existing == null ? "Team created." : "Team updated.", data);
    }
}
