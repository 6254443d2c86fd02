/*
 * Part of the league server stand-in (see LeagueServer): the warzone (issue 8, group g4a).
 */
package league;

class WarRoutes {

    private final LeagueServer server;

    WarRoutes(LeagueServer server) {
        this.server = server;
    }
}
