/*
 * Part of the league server stand-in (see LeagueServer): the regular league team screens and impact players (issue 6, group g2b).
 */
package league;

class TeamRoutes {

    private final LeagueServer server;

    TeamRoutes(LeagueServer server) {
        this.server = server;
    }
}
