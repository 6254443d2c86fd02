/*
 * Part of the league server stand-in (see LeagueServer): the warzone. Each live
 * or soon-starting match is a warzone among the users who made a team for it. Users fire missiles
 * (seed section "warzone") at each other's picks: the cost comes off the attacker's rubies, a shield of
 * the target takes the missile when it can, and every missile fired is kept in Game.attacks, from
 * which the attack lists and both war histories are read. The seed's "attacks" (missiles by one
 * team on another, with those a shield blocked) were fired during their match, a minute apart.
 */
package league;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class WarRoutes {

    /** The Is...Attacked keys of each part a missile aims at, in Game.TARGETS order (index = MissileFor code - 1). */
    static final String[] FLAGS = {"IsPlayer1Attacked", "IsPlayer2Attacked", "IsPlayer3Attacked", "IsManOfTheMatchAttacked",
            "IsTossWinnerWillOptAttacked", "IsMatchWinnerAttacked", "IsPridictedPointsAttacked", "IsOverAllAttacked"};
    /** Rubies spent on a missile go in the passbook with this Enum. */
    static final String MISSILE_ENUM = "8";
    /** A warzone holds the matches that are live or start within this many hours. */
    static final long WARZONE_HOURS = 24;

    private final LeagueServer server;
    /** The missiles of the seed, in order: MissileID, MisssileName, MissileFor, Ruby, Power, Shield, Image, Description. */
    private final List<JSONObject> missiles = new ArrayList<>();
    /** How many users above and below the signed-in user's rank a warzone shows. */
    private final int neighbours;

    WarRoutes(LeagueServer server) {
        this.server = server;
        JSONObject seed = server.seed.optJSONObject("warzone");
        JSONArray list = seed == null ? null : seed.optJSONArray("missiles");
        for (int i = 0; list != null && i < list.length(); i++) {
            missiles.add(list.optJSONObject(i));
        }
        neighbours = seed == null ? 5 : seed.optInt("warzoneNeighbours", 5);
        JSONArray fired = seed == null ? null : seed.optJSONArray("attacks");
        try {
            for (int i = 0; fired != null && i < fired.length(); i++) {
                JSONObject row = fired.getJSONObject(i);
                String matchNo = row.getString("MatchNo");
                JSONArray ids = row.getJSONArray("Missiles"), shielded = row.getJSONArray("Blocked");
                for (int m = 0; m < ids.length(); m++) {
                    boolean blocked = false;
                    for (int b = 0; b < shielded.length(); b++) {
                        blocked |= shielded.getString(b).equals(ids.getString(m));
                    }
                    server.game.attacks.add(attack(server.userByTeamName(row.getString("By")).id,
                            server.userByTeamName(row.getString("On")).id, matchNo, missile(ids.getString(m)), blocked,
                            server.game.startMillis(server.game.match(matchNo)) + (server.game.attacks.size() + 1) * 60000L));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("league-seed.json", e);
        }
        server.authRoute("UpdatedAPI/GetTodaysWarzone", this::todaysWarzone);
        server.authRoute("WarAPI/getWarZoneAttackingUserTeam", this::attackingUserTeam);
        server.authRoute("WarAPI/GetAvailableAttacks", this::availableAttacks);
        server.authRoute("WarAPI/fireMissile", this::fireMissile);
        server.authRoute("UpdatedAPI/GetLiveWarActivity", this::liveWarActivity);
        server.authRoute("WarAPI/warActivity", this::warActivity);
        server.authRoute("WarAPI/fullWarTransaction", this::fullWarTransaction);
    }

    private JSONObject missile(String missileId) {
        for (JSONObject missile : missiles) {
            if (missile.optString("MissileID").equals(missileId)) {
                return missile;
            }
        }
        return null;
    }

    /** The missiles fired in a match (all when matchNo is null), newest first. */
    private List<JSONObject> attacks(String matchNo) {
        List<JSONObject> found = new ArrayList<>();
        synchronized (server.game.attacks) {
            for (JSONObject attack : server.game.attacks) {
                if (matchNo == null || attack.optString("MatchNo").equals(matchNo)) {
                    found.add(0, attack);
                }
            }
        }
        return found;
    }

    /** A missile fired, as Game.attacks keeps it: a blocked one does no damage. */
    private static JSONObject attack(String attackerId, String targetId, String matchNo, JSONObject missile, boolean blocked,
            long time) throws Exception {
        return new JSONObject().put("AttackerId", attackerId).put("TargetId", targetId).put("MatchNo", matchNo)
                .put("MissileFor", Game.TARGETS[Integer.parseInt(missile.getString("MissileFor")) - 1])
                .put("Damage", blocked ? 0 : missile.optDouble("Power")).put("Blocked", blocked)
                .put("MissileID", missile.getString("MissileID")).put("MissileName", missile.getString("MisssileName"))
                .put("FireTime", Game.date(time));
    }

    private static String successful(JSONObject attack) {
        return attack.optBoolean("Blocked") ? "0" : "1";
    }

    /**
     * The warzones of the live matches and of those starting within WARZONE_HOURS: each with the
     * users who made a team for it, ranked on the season's points, the signed-in user's rank and
     * the neighbours on each side. SatelliteType is the satellite of the signed-in user's team.
     */
    private Object todaysWarzone(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        Game game = server.game;
        List<LeagueServer.User> season = game.ranking(null);
        JSONArray zones = new JSONArray();
        for (JSONObject match : game.matches.values()) {
            String status = game.status(match);
            if (status.equals("Completed")
                    || game.startMillis(match) > System.currentTimeMillis() + WARZONE_HOURS * 3600000L) {
                continue;
            }
            String matchNo = match.getString("MatchNo");
            List<LeagueServer.User> players = new ArrayList<>();
            int mine = 0;
            for (LeagueServer.User u : season) {
                if (u == user) {
                    mine = players.size();
                }
                if (game.team(u.id, matchNo) != null) {
                    players.add(u);
                }
            }
            JSONArray war = new JSONArray();
            for (int i = Math.max(0, mine - neighbours); i < Math.min(players.size(), mine + neighbours + 1); i++) {
                LeagueServer.User u = players.get(i);
                war.put(new JSONObject().put("UserId", u.id).put("TeamName", u.teamName)
                        .put("Points", String.valueOf(game.totalPoints(u.id)))
                        .put("Rank", String.valueOf(Game.rank(season, u.id)))
                        .put("WarPoints", game.points(u.id, matchNo).optString("TotalPointsForWar"))
                        .put("ProfilePic", u.profilePic));
            }
            JSONObject myTeam = game.team(user.id, matchNo);
            JSONObject teamA = game.squad(match.getString("TeamA"));
            JSONObject teamB = game.squad(match.getString("TeamB"));
            zones.put(new JSONObject().put("TeamA", teamA.getString("Name")).put("TeamB", teamB.getString("Name"))
                    .put("MatchNo", matchNo).put("MatchDateTime", match.getString("MatchDatetime"))
                    .put("TeamALogo", teamA.getString("Logo")).put("TeamBLogo", teamB.getString("Logo"))
                    .put("CanShowOtherTeam", String.valueOf(user.unlocks.contains("9:" + matchNo)))
                    .put("SatelliteType", myTeam == null ? "0" : myTeam.optString("Satellite", "0"))
                    .put("WarPlayers", war));
        }
        return LeagueServer.ok("Success", new JSONObject().put("WarZone", zones));
    }

    /** Is...Attacked (by anyone) and Is...AttackedByCurrentUser for each part of a target's team. */
    private void putAttacked(JSONObject data, String attackerId, String targetId, String matchNo) throws Exception {
        for (int i = 0; i < Game.TARGETS.length; i++) {
            boolean any = false, mine = false;
            for (JSONObject attack : attacks(matchNo)) {
                if (attack.optString("TargetId").equals(targetId) && attack.optString("MissileFor").equals(Game.TARGETS[i])) {
                    any = true;
                    mine |= attack.optString("AttackerId").equals(attackerId);
                }
            }
            data.put(FLAGS[i], String.valueOf(any));
            data.put(FLAGS[i].replace("Attacked", "AttackedByCurrentUser"), String.valueOf(mine));
        }
    }

    /** The missiles by MissileFor code: [{MissileFor, AttackNameList: [...]}], in code order. */
    private JSONArray availableMissiles() throws Exception {
        JSONArray groups = new JSONArray();
        for (int code = 1; code <= Game.TARGETS.length; code++) {
            JSONArray list = new JSONArray();
            for (JSONObject missile : missiles) {
                if (missile.optString("MissileFor").equals(String.valueOf(code))) {
                    list.put(new JSONObject(missile.toString()));
                }
            }
            if (list.length() > 0) {
                groups.put(new JSONObject().put("MissileFor", String.valueOf(code)).put("AttackNameList", list));
            }
        }
        return groups;
    }

    /**
     * A target's team for a match as an attacker sees it: the picks stay empty (hidden) until the
     * attacker paid for the match's reveal (AddEnapDetails Enum 9), with the attacked flags and
     * the missiles. IsTeamCreated "false" when the target made no team.
     */
    private Object attackingUserTeam(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserID");
        String matchNo = request.get("MatchNo");
        String targetId = request.get("RequestedUserID");
        Game game = server.game;
        JSONObject team = game.team(targetId, matchNo);
        boolean shown = team != null && user.unlocks.contains("9:" + matchNo);
        JSONObject data = new JSONObject().put("IsTeamCreated", String.valueOf(team != null));
        for (int i = 1; i <= 3; i++) {
            String playerId = shown ? team.optString("Player" + i + "Id") : "";
            data.put("Player" + i + "Name", game.playerName(playerId));
            data.put("Player" + i + "Logo", shown ? "/Images/Players/" + playerId + ".png" : "");
        }
        data.put("ManOfTheMatch", shown ? game.playerName(team.optString("ManOfTheMatchPlayerId")) : "");
        data.put("TossWinnerWillOpt", shown ? team.optString("TossWinnerWillSelect") : "");
        data.put("MatchWinnerTeam", shown ? game.teamName(team.optString("MatchWinnerTeamId")) : "");
        data.put("PridictedScore", shown ? team.optString("PridictedScore") : "");
        putAttacked(data, user.id, targetId, matchNo);
        data.put("AvailableMissile", availableMissiles());
        return LeagueServer.ok("Success", data);
    }

    /** What the signed-in user may fire at a target in a match: the attacked flags and the missiles. */
    private Object availableAttacks(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserID");
        String matchNo = request.get("MatchNo");
        String targetId = request.get("RequestedUserID");
        if (server.game.team(targetId, matchNo) == null) {
            return LeagueServer.fail("User has not created team yet.");
        }
        JSONObject data = new JSONObject();
        putAttacked(data, user.id, targetId, matchNo);
        data.put("AvailableMissile", availableMissiles());
        return LeagueServer.ok("Success", data);
    }

    /**
     * Fires a missile ("By" at "On" in "MatchNo"): the cost (Ruby, rounded) comes off By's rubies;
     * a target's shield takes it when the target holds one and the missile can be shielded (Shield
     * "1"), using up that shield; else it does its Power in percent off the part's war points. Each
     * part of a target takes one missile per attacker. Data: UserCoins, Massage, DamageDone.
     */
    private Object fireMissile(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("By");
        Game game = server.game;
        String matchNo = request.get("MatchNo");
        String targetId = request.get("On");
        JSONObject match = game.match(matchNo);
        JSONObject missile = missile(request.get("MissileID"));
        JSONObject team = game.team(targetId, matchNo);
        if (match == null || missile == null) {
            return LeagueServer.fail("Missile not found.");
        }
        if (team == null || targetId.equals(user.id)) {
            return LeagueServer.fail("User has not created team yet.");
        }
        if (game.status(match).equals("Completed")) {
            return LeagueServer.fail("The war of match " + matchNo + " is over.");
        }
        String part = Game.TARGETS[Integer.parseInt(missile.getString("MissileFor")) - 1];
        String target = server.teamName(targetId);
        synchronized (game.attacks) {
            for (JSONObject attack : game.attacks) {
                if (attack.optString("AttackerId").equals(user.id) && attack.optString("TargetId").equals(targetId)
                        && attack.optString("MatchNo").equals(matchNo) && attack.optString("MissileFor").equals(part)) {
                    return LeagueServer.fail("You have already fired.");
                }
            }
            int cost = (int) Math.round(Double.parseDouble(missile.getString("Ruby")));
            if (!server.wallet.spendRubies(user, cost, MISSILE_ENUM, matchNo, missile.getString("MisssileName") + " on " + target)) {
                return LeagueServer.fail("You do not have enough rubies.");
            }
            int shields = team.optInt("AvailableShield");
            boolean blocked = missile.optInt("Shield") > 0 && shields > 0;
            if (blocked) {
                team.put("AvailableShield", String.valueOf(shields - 1));
            }
            game.attacks.add(attack(user.id, targetId, matchNo, missile, blocked, System.currentTimeMillis()));
            String message = blocked ? "A shield of " + target + " blocked your " + missile.getString("MisssileName") + "."
                    : missile.getString("MisssileName") + " hit " + target + ": " + missile.getString("Power")
                    + "% of the war points gone.";
            JSONObject data = new JSONObject().put("UserCoins", String.valueOf(user.rubies)).put("Massage", message)
                    .put("DamageDone", String.valueOf(!blocked));
            return LeagueServer.ok(message, data);
        }
    }

    /** The missiles fired at the signed-in user in a match, newest first, with the attacker's team and picture. */
    private Object liveWarActivity(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        JSONArray rows = new JSONArray();
        for (JSONObject attack : attacks(request.get("MatchNo"))) {
            if (attack.optString("TargetId").equals(user.id)) {
                LeagueServer.User by = server.users.get(attack.optString("AttackerId"));
                rows.put(new JSONObject().put("ProfilePic", by.profilePic).put("TeamName", by.teamName)
                        .put("IsSuccessful", successful(attack)).put("MissileName", attack.optString("MissileName"))
                        .put("FireTime", attack.optString("FireTime")));
            }
        }
        return LeagueServer.ok("Success", new JSONObject().put("MatchActivity", rows));
    }

    /** The signed-in user's war in a match: AttackByMe (TeamName = target) and AttackOnMe (TeamName = attacker). */
    private Object warActivity(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        JSONArray byMe = new JSONArray(), onMe = new JSONArray();
        for (JSONObject attack : attacks(request.get("MatchNo"))) {
            boolean mine = attack.optString("AttackerId").equals(user.id);
            if (mine || attack.optString("TargetId").equals(user.id)) {
                (mine ? byMe : onMe).put(new JSONObject()
                        .put("TeamName", server.teamName(attack.optString(mine ? "TargetId" : "AttackerId")))
                        .put("MissileName", attack.optString("MissileName")).put("IsSuccessful", successful(attack))
                        .put("FireTime", attack.optString("FireTime")));
            }
        }
        return LeagueServer.ok("Success", new JSONObject().put("AttackByMe", byMe).put("AttackOnMe", onMe));
    }

    /** Every missile fired in a match, newest first, a page (PageNumber from 1, PageSize rows) at a time. */
    private Object fullWarTransaction(LeagueServer.Request request) throws Exception {
        int page, size;
        try {
            page = Integer.parseInt(request.get("PageNumber"));
            size = Integer.parseInt(request.get("PageSize"));
        } catch (NumberFormatException e) {
            return LeagueServer.fail("Invalid page.");
        }
        if (page < 1 || size < 1) {
            return LeagueServer.fail("Invalid page.");
        }
        List<JSONObject> all = attacks(request.get("MatchNo"));
        JSONArray rows = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JSONObject attack = all.get(i);
            rows.put(new JSONObject().put("AttackBy", server.teamName(attack.optString("AttackerId")))
                    .put("AttackOn", server.teamName(attack.optString("TargetId"))).put("MissileName", attack.optString("MissileName"))
                    .put("IsSuccessful", successful(attack)).put("AttackTime", attack.optString("FireTime")));
        }
        JSONObject data = new JSONObject().put("FullActivity", rows).put("NextPage", all.size() > page * size ? "Yes" : "No");
        return LeagueServer.ok("Success", data);
    }
}