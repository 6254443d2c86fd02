/*
 * Part of the league server stand-in (see LeagueServer): contests and their participants (issue 7, group g3a).
 */
package league;

class ContestRoutes {

    private final LeagueServer server;

    ContestRoutes(LeagueServer server) {
        this.server = server;
    }
}
