/*
 * Part of the league server stand-in (see LeagueServer): the master league and its auctions (issue 9, group g4b).
 */
package league;

class LeagueRoutes {

    private final LeagueServer server;

    LeagueRoutes(LeagueServer server) {
        this.server = server;
    }
}
