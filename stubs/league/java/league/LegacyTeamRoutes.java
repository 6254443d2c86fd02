/*
 * Part of the league server stand-in (see LeagueServer): the older team screens, MyTeamActivity and SelectedMatchActivity (issue 6, group g2a).
 */
package league;

class LegacyTeamRoutes {

    private final LeagueServer server;

    LegacyTeamRoutes(LeagueServer server) {
        this.server = server;
    }
}
