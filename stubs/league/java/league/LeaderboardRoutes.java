/*
 * Part of the league server stand-in (see LeagueServer): leaderboards and the coin scoreboard (issue 7, group g3b).
 */
package league;

class LeaderboardRoutes {

    private final LeagueServer server;

    LeaderboardRoutes(LeagueServer server) {
        this.server = server;
    }
}
