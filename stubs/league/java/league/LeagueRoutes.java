/*
 * Part of the league server stand-in (see LeagueServer): the master league and its auctions.
 *
 * A league has eight spots, an entry fee (paid from the user's winnings, the rest through Razorpay)
 * and two halves ("stacks", each a range of match numbers). In each half the members bid rubies on
 * the season's players: a bid puts the player in auction, every bid or update closes the auction 60
 * minutes later, and then the highest valid bidder acquires the player (a bid is invalid when the
 * bidder's rubies are short or the half's team value would pass 1000 rubies); the rubies are spent
 * then. A member's points in a half are the points of the players acquired in it, over the half's
 * matches; impact players are players taken from another member for one match.
 */
package league;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LeagueRoutes {

    /** The members of a league, the minimum bid, and a half's ruby limit. */
    public static final int POOL_SIZE = 8, MIN_BID = 10, HALF_RUBIES = 1000;
    /** The time an auction stays open after its latest bid. */
    public static final long AUCTION_MILLIS = 60 * 60000L;
    /** The smallest entry fee of a league a user creates. */
    public static final double MIN_FEE = 300;
    /** Passbook type of master league entries (fees, acquisitions, releases). */
    static final String ENUM = "7";


    /** A player put up for auction in one half, with its bids (user id to rubies, in bid order). */
    public static class Lot {
        public String stackId, playerId;
        public final Map<String, Integer> bids = new LinkedHashMap<>();
        public long closesAt;
        /** Set once the player is acquired: who got it, at what cost, when. */
        public String winner;
        public int cost;
    }

    public static class League {
        public String id, name, code, type, createdBy;
        public double fee;
        public final List<String> members = new ArrayList<>();
        public final Map<String, Long> joined = new HashMap<>();
        /** The halves: {StackId, From, To}. */
        public final List<JSONObject> stacks = new ArrayList<>();
        public final List<Lot> lots = new ArrayList<>();
        /** Impact players: {From, To (user ids), PlayerID, MatchNo, Cost, Requested}. */
        public final List<JSONObject> impacts = new ArrayList<>();
    }

    private final LeagueServer server;
    /** Leagues by id, in creation order. */
    public final Map<String, League> leagues = new LinkedHashMap<>();
    /** Team names of league members who are not app users (seed only). */
    public final Map<String, String> others = new HashMap<>();
    private final JSONArray halves;
    private int nextLeague = 400;

    LeagueRoutes(LeagueServer server) {
        this.server = server;
        JSONObject seed = server.seed.optJSONObject("masterLeague");
        halves = seed.optJSONArray("halves");
        try {
            seedLeagues(seed);
        } catch (Exception e) {
            throw new IllegalStateException("league-seed.json masterLeague", e);
        }
        server.authRoute("LeagueApi/LeagueList", this::leagueList);
        server.authRoute("LeagueApi/LeagueInfo", this::leagueInfo);
        server.authRoute("LeagueApi/JoinLeaque", this::joinLeague);
        server.authRoute("LeagueApi/CreateLeaque", this::createLeague);
        server.authRoute("LeagueApi/LeagueParticipantDetail", this::participants);
        server.authRoute("LeagueApi/AuctionList", this::auctionList);
        server.authRoute("LeagueApi/AddEditBid", this::addEditBid);
        server.authRoute("LeagueApi/PlayerLetItGo", this::letItGo);
        server.authRoute("LeagueApi/UpdatedLeagueUserDetail", this::memberDetail);
        server.authRoute("LeagueApi/MasterLeagueDetails", this::memberStacks);
        server.authRoute("LeagueApi/MasterLeagueTeamDetails", this::teamDetail);
        server.authRoute("UpdatedAPI/TodaysPlayingPlayerByLeagueId", this::todaysPlayers);
        server.authRoute("ImpactAPI/GetImpactPlayer", this::impactPlayers);
        server.authRoute("ImpactAPI/GetReleasePlayer", this::releasablePlayers);
        server.authRoute("ImpactAPI/ReleasePlayer", this::releasePlayer);
        server.authRoute("ImpactAPI/RetainPlayerForAndroid", this::retainPlayers);
    }

    /** The league part of a running stand-in. */
    public static LeagueRoutes of(LeagueServer server) {
        return server.leagues;
    }

    private void seedLeagues(JSONObject seed) throws Exception {
        JSONArray members = seed.getJSONArray("members");
        for (int i = 0; i < members.length(); i++) {
            others.put(members.getJSONObject(i).getString("UserId"), members.getJSONObject(i).getString("TeamName"));
        }
        long now = System.currentTimeMillis();
        JSONArray seedLeagues = seed.getJSONArray("leagues");
        for (int i = 0; i < seedLeagues.length(); i++) {
            JSONObject s = seedLeagues.getJSONObject(i);
            League league = newLeague(s.getString("LeagueId"), s.getString("LeagueName"), s.getDouble("EntryFee"),
                    s.getString("Type"), s.getString("UniqueCode"), idOf(s.getString("CreatedBy")));
            JSONArray names = s.getJSONArray("Members");
            for (int m = 0; m < names.length(); m++) {
                String id = idOf(names.getString(m));
                league.members.add(id);
                league.joined.put(id, now - s.optLong("JoinedHoursAgo") * 3600000L);
            }
            JSONArray lots = s.optJSONArray("Lots");
            for (int l = 0; lots != null && l < lots.length(); l++) {
                JSONObject o = lots.getJSONObject(l);
                Lot lot = new Lot();
                lot.stackId = league.stacks.get(o.getInt("Half") - 1).getString("StackId");
                lot.playerId = o.getString("PlayerID");
                JSONArray bids = o.getJSONArray("Bids");
                for (int b = 0; b < bids.length(); b++) {
                    lot.bids.put(idOf(bids.getJSONArray(b).getString(0)), bids.getJSONArray(b).getInt(1));
                }
                lot.closesAt = now + o.getLong("ClosesInHours") * 3600000L;
                if (o.has("Winner")) {
                    lot.winner = idOf(o.getString("Winner"));
                    lot.cost = lot.bids.get(lot.winner);
                }
                league.lots.add(lot);
            }
            JSONArray impacts = s.optJSONArray("Impacts");
            for (int m = 0; impacts != null && m < impacts.length(); m++) {
                JSONObject o = impacts.getJSONObject(m);
                league.impacts.add(new JSONObject().put("From", idOf(o.getString("From"))).put("To", idOf(o.getString("To")))
                        .put("PlayerID", o.getString("PlayerID")).put("MatchNo", o.getString("MatchNo"))
                        .put("Cost", o.getString("Cost")).put("Requested", o.getString("Requested")));
            }
        }
    }

    private String idOf(String teamName) {
        LeagueServer.User user = server.userByTeamName(teamName);
        if (user != null) {
            return user.id;
        }
        for (Map.Entry<String, String> other : others.entrySet()) {
            if (other.getValue().equals(teamName)) {
                return other.getKey();
            }
        }
        throw new IllegalArgumentException("no team " + teamName);
    }

    private League newLeague(String id, String name, double fee, String type, String code, String createdBy) throws Exception {
        League league = new League();
        league.id = id;
        league.name = name;
        league.fee = fee;
        league.type = type;
        league.code = code;
        league.createdBy = createdBy;
        for (int h = 0; h < halves.length(); h++) {
            league.stacks.add(new JSONObject().put("StackId", id + (h + 1)).put("From", halves.getJSONArray(h).getInt(0))
                    .put("To", halves.getJSONArray(h).getInt(1)));
        }
        leagues.put(id, league);
        return league;
    }

    /** A member's team name. */
    public String teamName(String userId) {
        return server.users.containsKey(userId) ? server.teamName(userId) : others.getOrDefault(userId, "");
    }

    /** The last completed match number (0 before any). */
    public int lastCompleted() {
        JSONObject last = server.game.lastCompleted();
        return last == null ? 0 : last.optInt("MatchNo");
    }

    // ---- auctions ----

    public synchronized Lot lot(League league, String stackId, String playerId) {
        for (Lot lot : league.lots) {
            if (lot.stackId.equals(stackId) && lot.playerId.equals(playerId)) {
                return lot;
            }
        }
        return null;
    }

    /** Rubies a member has spent on the players acquired in a half. */
    public synchronized int usedRubies(League league, String stackId, String userId) {
        int used = 0;
        for (Lot lot : league.lots) {
            if (lot.stackId.equals(stackId) && userId.equals(lot.winner)) {
                used += lot.cost;
            }
        }
        return used;
    }

    /** A member's acquired players in a half. */
    public synchronized List<Lot> team(League league, String stackId, String userId) {
        List<Lot> team = new ArrayList<>();
        for (Lot lot : league.lots) {
            if (lot.stackId.equals(stackId) && userId.equals(lot.winner)) {
                team.add(lot);
            }
        }
        return team;
    }

    private static List<Map.Entry<String, Integer>> byBid(Lot lot) {
        List<Map.Entry<String, Integer>> order = new ArrayList<>(lot.bids.entrySet());
        order.sort((a, b) -> b.getValue() - a.getValue());
        return order;
    }

    /** Ends the auctions whose time is over: the highest valid bid acquires the player. */
    private void closeDue(League league) throws Exception {
        long now = System.currentTimeMillis();
        for (Lot lot : new ArrayList<>(league.lots)) {
            if (lot.winner != null || lot.closesAt > now) {
                continue;
            }
            for (Map.Entry<String, Integer> bid : byBid(lot)) {
                if (usedRubies(league, lot.stackId, bid.getKey()) + bid.getValue() > HALF_RUBIES) {
                    continue;
                }
                LeagueServer.User user = server.users.get(bid.getKey());
                if (user != null && !server.wallet.spendRubies(user, bid.getValue(), ENUM, "",
                        "Master League: " + server.game.playerName(lot.playerId) + " acquired in " + league.name)) {
                    continue;
                }
                lot.winner = bid.getKey();
                lot.cost = bid.getValue();
                break;
            }
            if (lot.winner == null) {
                league.lots.remove(lot);
            }
        }
    }

    private JSONObject stack(League league, String stackId) {
        for (JSONObject stack : league.stacks) {
            if (stack.optString("StackId").equals(stackId)) {
                return stack;
            }
        }
        return null;
    }

    /** The given half, or when none is given (the older league detail), the half of the next match to be completed. */
    private JSONObject stackOrCurrent(League league, String stackId) {
        if (!stackId.isEmpty()) {
            return stack(league, stackId);
        }
        for (JSONObject stack : league.stacks) {
            if (stack.optInt("To") > lastCompleted()) {
                return stack;
            }
        }
        return league.stacks.get(league.stacks.size() - 1);
    }

    // ---- points ----

    private List<JSONObject> playedMatches(JSONObject stack) {
        List<JSONObject> played = new ArrayList<>();
        for (JSONObject match : server.game.matches.values()) {
            int no = match.optInt("MatchNo");
            if (no >= stack.optInt("From") && no <= stack.optInt("To") && !server.game.status(match).equals("Upcoming")) {
                played.add(match);
            }
        }
        return played;
    }

    private int playerPoints(JSONObject stack, String playerId) {
        int points = 0;
        for (JSONObject match : playedMatches(stack)) {
            points += server.game.playerPoints(match, playerId);
        }
        return points;
    }

    private int teamMatchPoints(League league, JSONObject stack, String userId, JSONObject match) {
        int points = 0;
        for (Lot lot : team(league, stack.optString("StackId"), userId)) {
            points += server.game.playerPoints(match, lot.playerId);
        }
        return points;
    }

    /** {points, 100+ matches, 200+ matches} of a member's team in a half. */
    private int[] stackScore(League league, JSONObject stack, String userId) {
        int[] score = new int[3];
        for (JSONObject match : playedMatches(stack)) {
            int points = teamMatchPoints(league, stack, userId, match);
            score[0] += points;
            if (points >= 200) {
                score[2]++;
            } else if (points >= 100) {
                score[1]++;
            }
        }
        return score;
    }

    private int impactPoints(League league, String userId) {
        int points = 0;
        for (JSONObject impact : league.impacts) {
            JSONObject match = server.game.match(impact.optString("MatchNo"));
            if (impact.optString("To").equals(userId) && match != null) {
                points += server.game.playerPoints(match, impact.optString("PlayerID"));
            }
        }
        return points;
    }

    /** 2 points for each ruby left unused in a half that is over. */
    private int rubyBonus(League league, String userId) {
        int bonus = 0;
        for (JSONObject stack : league.stacks) {
            if (stack.optInt("To") <= lastCompleted()) {
                bonus += 2 * (HALF_RUBIES - usedRubies(league, stack.optString("StackId"), userId));
            }
        }
        return bonus;
    }

    private int performanceBonus(League league, String userId) {
        int bonus = 0;
        for (JSONObject stack : league.stacks) {
            int[] score = stackScore(league, stack, userId);
            bonus += 5 * score[1] + 15 * score[2];
        }
        return bonus;
    }

    /** A member's league points: the halves, the bonuses and the impact players. */
    public synchronized int totalPoints(League league, String userId) {
        int total = performanceBonus(league, userId) + rubyBonus(league, userId) + impactPoints(league, userId);
        for (JSONObject stack : league.stacks) {
            total += stackScore(league, stack, userId)[0];
        }
        return total;
    }

    private List<String> standings(final League league) {
        List<String> ranked = new ArrayList<>(league.members);
        final Map<String, Integer> points = new HashMap<>();
        for (String id : ranked) {
            points.put(id, totalPoints(league, id));
        }
        ranked.sort((a, b) -> points.get(b) - points.get(a));
        return ranked;
    }

    // ---- requests ----

    private League member(LeagueServer.Request request, String leagueKey) throws Exception {
        League league = leagues.get(request.get(leagueKey));
        if (league == null || !league.members.contains(request.user.id)) {
            return null;
        }
        closeDue(league);
        return league;
    }

    private static final String NOT_MEMBER = "You are not a member of this league.";

    private synchronized Object leagueList(LeagueServer.Request request) throws Exception {
        String userId = request.user.id;
        JSONArray mine = new JSONArray(), open = new JSONArray();
        for (League league : leagues.values()) {
            closeDue(league);
            if (league.members.contains(userId)) {
                JSONArray participants = new JSONArray();
                for (String id : standings(league)) {
                    int used = 0;
                    for (JSONObject stack : league.stacks) {
                        used += usedRubies(league, stack.optString("StackId"), id);
                    }
                    participants.put(new JSONObject().put("UserId", id).put("TeamName", teamName(id))
                            .put("TotalPoints", String.valueOf(totalPoints(league, id))).put("UsedRubies", String.valueOf(used)));
                }
                mine.put(new JSONObject().put("LeagueId", league.id).put("EntryFee", Game.format(league.fee))
                        .put("LeagueName", league.name).put("AuctionOn", String.valueOf(league.members.size() >= POOL_SIZE))
                        .put("UniqueCode", league.code).put("PoolSize", String.valueOf(POOL_SIZE))
                        .put("NumberOfParticipants", String.valueOf(league.members.size())).put("LeagueParticipants", participants));
            } else if (league.type.equals("1") && league.members.size() < POOL_SIZE) {
                open.put(new JSONObject().put("EntryFee", Game.format(league.fee)).put("LeagueId", league.id)
                        .put("NumberOfParticipants", String.valueOf(league.members.size())).put("PoolSize", String.valueOf(POOL_SIZE)));
            }
        }
        return LeagueServer.ok("Success", new JSONObject().put("MyLeague", mine).put("Available", open));
    }

    private synchronized Object leagueInfo(LeagueServer.Request request) throws Exception {
        String code = request.get("UniqueCode").trim();
        for (League league : leagues.values()) {
            if (!league.code.equals("0") && league.code.equalsIgnoreCase(code)) {
                if (league.members.contains(request.user.id)) {
                    return LeagueServer.fail("You have already joined this league.");
                }
                if (league.members.size() >= POOL_SIZE) {
                    return LeagueServer.fail("This league is full.");
                }
                return LeagueServer.ok("Success", new JSONObject().put("InitiatedBy", teamName(league.createdBy))
                        .put("Rupees", Game.format(league.fee)).put("LeagueId", league.id).put("LeagueName", league.name));
            }
        }
        return LeagueServer.fail("Invalid league code.");
    }

    /**
     * Takes an entry fee: NeedToPay rupees were paid through Razorpay (with its TransactionID), the
     * rest comes from the winnings. Returns why it could not, or null.
     */
    private String payFee(LeagueServer.User user, double fee, LeagueServer.Request request, String note) throws Exception {
        double paid;
        try {
            paid = Double.parseDouble(request.get("NeedToPay").trim());
        } catch (NumberFormatException e) {
            return "Invalid amount.";
        }
        String transaction = request.get("TransactionID");
        if (paid > 0 && !ContestRoutes.paid(transaction)) {
            return "Payment not found.";
        }
        double fromWinnings = Math.max(0, fee - paid);
        if (!server.wallet.spendRupees(user, "UsedAmount", fromWinnings, ENUM, note)) {
            return "Your winnings are not enough to pay the entry fee.";
        }
        return null;
    }

    private synchronized Object joinLeague(LeagueServer.Request request) throws Exception {
        League league = leagues.get(request.get("LeaqueId"));
        if (league == null) {
            return LeagueServer.fail("League not found.");
        }
        if (league.members.contains(request.user.id)) {
            return LeagueServer.fail("You have already joined this league.");
        }
        if (league.members.size() >= POOL_SIZE) {
            return LeagueServer.fail("This league is full.");
        }
        String refused = payFee(request.user, league.fee, request, "Master League entry fee: " + league.name);
        if (refused != null) {
            return LeagueServer.fail(refused);
        }
        league.members.add(request.user.id);
        league.joined.put(request.user.id, System.currentTimeMillis());
        return LeagueServer.ok("You have joined " + league.name + ".", new JSONObject().put("LeagueId", league.id));
    }

    private synchronized Object createLeague(LeagueServer.Request request) throws Exception {
        double fee;
        try {
            fee = Double.parseDouble(request.get("EntryFees").trim());
        } catch (NumberFormatException e) {
            return LeagueServer.fail("Entry fee should be 300 or more.");
        }
        String name = request.get("LeagueName").trim();
        if (fee < MIN_FEE) {
            return LeagueServer.fail("Entry fee should be 300 or more.");
        }
        if (name.isEmpty()) {
            return LeagueServer.fail("Enter League Name");
        }
        String type = request.get("Type").equals("1") ? "1" : "2";
        String refused = payFee(request.user, fee, request, "Master League entry fee: " + name);
        if (refused != null) {
            return LeagueServer.fail(refused);
        }
        String id = String.valueOf(nextLeague++);
        League league = newLeague(id, name, fee, type, type.equals("1") ? "0" : "ML" + id, request.user.id);
        league.members.add(request.user.id);
        league.joined.put(request.user.id, System.currentTimeMillis());
        String message = type.equals("1") ? "Your league " + name + " is created."
                : "Your league " + name + " is created. Join code: " + league.code;
        return LeagueServer.ok(message, new JSONObject().put("LeagueId", id).put("UniqueCode", league.code));
    }

    private synchronized Object participants(LeagueServer.Request request) throws Exception {
        League league = member(request, "LeagueId");
        if (league == null) {
            return LeagueServer.fail(NOT_MEMBER);
        }
        JSONArray rows = new JSONArray();
        for (String id : standings(league)) {
            JSONArray stacks = new JSONArray();
            for (JSONObject stack : league.stacks) {
                String stackId = stack.optString("StackId");
                stacks.put(new JSONObject().put("StackId", stackId).put("From", stack.optString("From"))
                        .put("To", stack.optString("To")).put("Points", String.valueOf(stackScore(league, stack, id)[0]))
                        .put("UsedRubies", String.valueOf(usedRubies(league, stackId, id))));
            }
            LeagueServer.User user = server.users.get(id);
            rows.put(new JSONObject().put("UserId", id).put("TeamName", teamName(id))
                    .put("TotalPoints", String.valueOf(totalPoints(league, id)))
                    .put("ProfileImage", user == null ? "" : user.profilePic).put("StackWiseDetail", stacks));
        }
        return LeagueServer.ok("Success", new JSONObject().put("LastUpdatedMatchNo", String.valueOf(lastCompleted()))
                .put("LeagueParticipants", rows));
    }

    private JSONObject lotRow(Lot lot, String leader) throws Exception {
        JSONObject player = server.game.player(lot.playerId);
        return new JSONObject().put("TeamName", teamName(leader)).put("PlayerName", player.optString("PlayerName"))
                .put("PlayerId", lot.playerId).put("AcquiredDate", Game.date(lot.closesAt))
                .put("PlayerTeam", server.game.teamName(player.optString("TeamId")));
    }

    private synchronized Object auctionList(LeagueServer.Request request) throws Exception {
        League league = member(request, "LeagueId");
        if (league == null) {
            return LeagueServer.fail(NOT_MEMBER);
        }
        if (league.members.size() < POOL_SIZE) {
            return LeagueServer.fail("Auction will be available once everyone joins.");
        }
        JSONObject stack = stackOrCurrent(league, request.get("StackId"));
        if (stack == null) {
            return LeagueServer.fail("Invalid half.");
        }
        String stackId = stack.optString("StackId");
        List<Lot> open = new ArrayList<>();
        JSONArray inAuction = new JSONArray(), available = new JSONArray(), acquired = new JSONArray(), used = new JSONArray();
        for (Lot lot : league.lots) {
            if (lot.stackId.equals(stackId) && lot.winner == null) {
                open.add(lot);
            }
        }
        open.sort((a, b) -> Long.compare(a.closesAt, b.closesAt));
        for (Lot lot : open) {
            JSONArray bidders = new JSONArray();
            for (Map.Entry<String, Integer> bid : lot.bids.entrySet()) {
                bidders.put(new JSONObject().put("UserId", bid.getKey()).put("UserName", teamName(bid.getKey()))
                        .put("Ruby", String.valueOf(bid.getValue())));
            }
            inAuction.put(lotRow(lot, byBid(lot).get(0).getKey()).put("InAuctionParticipants", bidders));
        }
        for (JSONObject squad : server.game.squads.values()) {
            JSONArray players = squad.getJSONArray("Players");
            for (int i = 0; i < players.length(); i++) {
                String playerId = players.getJSONObject(i).getString("PlayerID");
                if (lot(league, stackId, playerId) == null) {
                    available.put(new JSONObject().put("PlayerName", players.getJSONObject(i).getString("PlayerName"))
                            .put("PlayerId", playerId).put("PlayerTeam", squad.getString("Name")));
                }
            }
        }
        for (Lot lot : league.lots) {
            if (lot.stackId.equals(stackId) && lot.winner != null) {
                JSONArray bidders = new JSONArray();
                for (Map.Entry<String, Integer> bid : byBid(lot)) {
                    bidders.put(new JSONObject().put("UserName", teamName(bid.getKey())).put("Ruby", String.valueOf(bid.getValue())));
                }
                acquired.put(lotRow(lot, lot.winner).put("Participants", bidders));
            }
        }
        for (String id : league.members) {
            used.put(new JSONObject().put("TeamName", teamName(id)).put("Points", String.valueOf(usedRubies(league, stackId, id))));
        }
        return LeagueServer.ok("Success", new JSONObject().put("InAuction", inAuction).put("Available", available)
                .put("Aquire", acquired).put("UsedRubies", used));
    }

    private synchronized Object addEditBid(LeagueServer.Request request) throws Exception {
        League league = member(request, "LeagueId");
        if (league == null) {
            return LeagueServer.fail(NOT_MEMBER);
        }
        JSONObject stack = stack(league, request.get("LeagueStackId"));
        JSONObject player = server.game.player(request.get("PlayerID"));
        if (stack == null) {
            return LeagueServer.fail("Invalid half.");
        }
        if (player == null) {
            return LeagueServer.fail("Player not found.");
        }
        int rubies;
        try {
            rubies = Integer.parseInt(request.get("Ruby").trim());
        } catch (NumberFormatException e) {
            rubies = 0;
        }
        if (rubies < MIN_BID) {
            return LeagueServer.fail("A bid should be at least " + MIN_BID + " rubies.");
        }
        LeagueServer.User user = request.user;
        if (user.rubies < rubies) {
            return LeagueServer.fail("You do not have enough rubies. Your balance is " + user.rubies + " rubies.");
        }
        String stackId = stack.optString("StackId");
        if (usedRubies(league, stackId, user.id) + rubies > HALF_RUBIES) {
            return LeagueServer.fail("Your team value cannot go beyond " + HALF_RUBIES + " rubies in a half.");
        }
        Lot lot = lot(league, stackId, player.getString("PlayerID"));
        if (lot != null && lot.winner != null) {
            return LeagueServer.fail(player.getString("PlayerName") + " is already acquired.");
        }
        if (lot == null) {
            lot = new Lot();
            lot.stackId = stackId;
            lot.playerId = player.getString("PlayerID");
            league.lots.add(lot);
        }
        boolean update = lot.bids.containsKey(user.id);
        lot.bids.put(user.id, rubies);
        lot.closesAt = System.currentTimeMillis() + AUCTION_MILLIS;
        String message = (update ? "Your bid for " : "You bid for ") + player.getString("PlayerName") + " is " + rubies + " rubies.";
        return LeagueServer.ok(message, new JSONObject().put("PlayerId", lot.playerId).put("Ruby", String.valueOf(rubies)));
    }

    private synchronized Object letItGo(LeagueServer.Request request) throws Exception {
        League league = member(request, "LeagueId");
        if (league == null) {
            return LeagueServer.fail(NOT_MEMBER);
        }
        JSONObject stack = stack(league, request.get("LeagueStackId"));
        Lot lot = stack == null ? null : lot(league, stack.optString("StackId"), request.get("PlayerID"));
        if (lot == null || lot.winner != null || !lot.bids.containsKey(request.user.id)) {
            return LeagueServer.fail("You have no bid on this player.");
        }
        lot.bids.remove(request.user.id);
        if (lot.bids.isEmpty()) {
            league.lots.remove(lot);
        }
        return LeagueServer.ok("You let " + server.game.playerName(lot.playerId) + " go.", new JSONObject());
    }

    private static String day(long millis) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(millis));
    }

    private synchronized Object memberDetail(LeagueServer.Request request) throws Exception {
        League league = member(request, "LeagueId");
        String userId = request.get("UserId");
        if (league == null || !league.members.contains(userId)) {
            return LeagueServer.fail(NOT_MEMBER);
        }
        JSONArray stacks = new JSONArray();
        for (int i = 0; i < league.stacks.size(); i++) {
            JSONObject stack = league.stacks.get(i);
            int[] score = stackScore(league, stack, userId);
            int played = playedMatches(stack).size();
            stacks.put(new JSONObject().put("StackNo", String.valueOf(i + 1)).put("From", stack.optString("From"))
                    .put("To", stack.optString("To"))
                    .put("UsedRubies", String.valueOf(usedRubies(league, stack.optString("StackId"), userId)))
                    .put("HunderedPlusCount", String.valueOf(score[1])).put("TwoHunderedPlusCount", String.valueOf(score[2]))
                    .put("AveragePoints", played == 0 ? "0" : Game.format(Math.round(10.0 * score[0] / played) / 10.0))
                    .put("StackTeamPlayerPoints", String.valueOf(score[0])));
        }
        LeagueServer.User user = server.users.get(userId);
        JSONObject data = new JSONObject().put("Profile", user == null ? "" : user.profilePic)
                .put("TotalPoints", String.valueOf(totalPoints(league, userId)))
                .put("ImpactPlayerPoints", String.valueOf(impactPoints(league, userId)))
                .put("RubyBalanceBonus", String.valueOf(rubyBonus(league, userId)))
                .put("ExtraBonusPonits", String.valueOf(performanceBonus(league, userId)))
                .put("Owner", user == null ? teamName(userId) : (user.firstName + " " + user.lastName).trim())
                .put("Since", day(league.joined.get(userId))).put("Stack", stacks);
        return LeagueServer.ok("Success", data);
    }

    private JSONObject playerRow(League league, JSONObject stack, Lot lot) throws Exception {
        JSONObject player = server.game.player(lot.playerId);
        return new JSONObject().put("PlayerID", lot.playerId).put("Name", player.optString("PlayerName"))
                .put("PlayerTeam", server.game.teamName(player.optString("TeamId")))
                .put("Points", String.valueOf(playerPoints(stack, lot.playerId))).put("AcquiredCost", String.valueOf(lot.cost))
                .put("AcquiredDate", Game.date(lot.closesAt));
    }

    private JSONArray matchRows(League league, JSONObject stack, String userId) throws Exception {
        JSONArray matches = new JSONArray();
        for (JSONObject match : playedMatches(stack)) {
            JSONArray detail = new JSONArray();
            for (Lot lot : team(league, stack.optString("StackId"), userId)) {
                detail.put(new JSONObject().put("PlayerID", lot.playerId).put("Name", server.game.playerName(lot.playerId))
                        .put("Points", String.valueOf(server.game.playerPoints(match, lot.playerId))));
            }
            matches.put(new JSONObject().put("MatchNo", match.optString("MatchNo"))
                    .put("Points", String.valueOf(teamMatchPoints(league, stack, userId, match))).put("PointsDetail", detail));
        }
        return matches;
    }

    private synchronized Object memberStacks(LeagueServer.Request request) throws Exception {
        League league = member(request, "LeagueId");
        String userId = request.get("UserId");
        if (league == null || !league.members.contains(userId)) {
            return LeagueServer.fail(NOT_MEMBER);
        }
        JSONArray data = new JSONArray();
        for (JSONObject stack : league.stacks) {
            JSONArray players = new JSONArray();
            for (Lot lot : team(league, stack.optString("StackId"), userId)) {
                players.put(playerRow(league, stack, lot));
            }
            data.put(new JSONObject().put("From", stack.optString("From")).put("To", stack.optString("To"))
                    .put("StackId", stack.optString("StackId")).put("Players", players).put("Match", matchRows(league, stack, userId)));
        }
        return LeagueServer.ok("Success", data);
    }

    private synchronized Object teamDetail(LeagueServer.Request request) throws Exception {
        League league = member(request, "LeagueId");
        String userId = request.get("UserId");
        if (league == null || !league.members.contains(userId)) {
            return LeagueServer.fail(NOT_MEMBER);
        }
        JSONArray players = new JSONArray(), matches = new JSONArray();
        for (JSONObject stack : league.stacks) {
            for (Lot lot : team(league, stack.optString("StackId"), userId)) {
                players.put(playerRow(league, stack, lot));
            }
            JSONArray rows = matchRows(league, stack, userId);
            for (int i = 0; i < rows.length(); i++) {
                matches.put(rows.get(i));
            }
        }
        return LeagueServer.ok("Success", new JSONObject().put("Players", players).put("Match", matches));
    }

    /** The matches of the day: live ones and those starting in the next 12 hours. */
    private List<JSONObject> todaysMatches() {
        List<JSONObject> today = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JSONObject match : server.game.matches.values()) {
            String status = server.game.status(match);
            if (status.equals("Live") || status.equals("Upcoming") && server.game.startMillis(match) - now <= 12 * 3600000L) {
                today.add(match);
            }
        }
        return today;
    }

    private synchronized Object todaysPlayers(LeagueServer.Request request) throws Exception {
        League league = member(request, "LeaguerId");
        if (league == null) {
            return LeagueServer.fail(NOT_MEMBER);
        }
        JSONArray users = new JSONArray();
        for (String id : league.members) {
            JSONArray playing = new JSONArray();
            for (JSONObject match : todaysMatches()) {
                for (JSONObject stack : league.stacks) {
                    if (match.optInt("MatchNo") < stack.optInt("From") || match.optInt("MatchNo") > stack.optInt("To")) {
                        continue;
                    }
                    for (Lot lot : team(league, stack.optString("StackId"), id)) {
                        String teamId = server.game.player(lot.playerId).optString("TeamId");
                        if (teamId.equals(match.optString("TeamA")) || teamId.equals(match.optString("TeamB"))) {
                            playing.put(new JSONObject().put("PlayerName", server.game.playerName(lot.playerId))
                                    .put("TeamName", server.game.teamName(teamId)));
                        }
                    }
                }
            }
            users.put(new JSONObject().put("TeamName", teamName(id)).put("TodaysPlayingPlayers", playing));
        }
        return LeagueServer.ok("Success", new JSONObject().put("LeagueUsers", users));
    }

    // ---- impact players, release, retain ----

    private synchronized Object impactPlayers(LeagueServer.Request request) throws Exception {
        League league = member(request, "LeagueId");
        if (league == null) {
            return LeagueServer.fail(NOT_MEMBER);
        }
        JSONArray given = new JSONArray(), taken = new JSONArray();
        for (JSONObject impact : league.impacts) {
            JSONObject player = server.game.player(impact.optString("PlayerID"));
            JSONObject row = new JSONObject().put("Cost", impact.optString("Cost")).put("Player", player.optString("PlayerName"))
                    .put("Team", server.game.teamName(player.optString("TeamId"))).put("MatchNo", impact.optString("MatchNo"));
            if (impact.optString("From").equals(request.user.id)) {
                given.put(row);
            } else if (impact.optString("To").equals(request.user.id)) {
                taken.put(row.put("From", teamName(impact.optString("From"))).put("Requested", impact.optString("Requested")));
            }
        }
        return LeagueServer.ok("Success", new JSONObject().put("Given", given).put("Taken", taken));
    }

    /** The rubies a released player gives back: half its cost. */
    public static int releaseCost(Lot lot) {
        return lot.cost / 2;
    }

    private synchronized Object releasablePlayers(LeagueServer.Request request) throws Exception {
        League league = member(request, "LeagueId");
        if (league == null) {
            return LeagueServer.fail(NOT_MEMBER);
        }
        JSONArray list = new JSONArray();
        for (JSONObject stack : league.stacks) {
            if (stack.optInt("To") <= lastCompleted()) {
                continue;
            }
            for (Lot lot : team(league, stack.optString("StackId"), request.user.id)) {
                JSONObject player = server.game.player(lot.playerId);
                list.put(new JSONObject().put("ReleaseCost", String.valueOf(releaseCost(lot)))
                        .put("ReleaseAfter", String.valueOf(Math.max(lastCompleted(), stack.optInt("From") - 1)))
                        .put("Player", player.optString("PlayerName")).put("Team", server.game.teamName(player.optString("TeamId")))
                        .put("AcquiredIn", String.valueOf(lot.cost)));
            }
        }
        return LeagueServer.ok("Success", new JSONObject().put("List", list));
    }

    private synchronized Object releasePlayer(LeagueServer.Request request) throws Exception {
        League league = member(request, "LeagueId");
        if (league == null) {
            return LeagueServer.fail(NOT_MEMBER);
        }
        JSONObject stack = stack(league, request.get("StackId"));
        Lot lot = stack == null ? null : lot(league, stack.optString("StackId"), request.get("PlayerId"));
        if (lot == null || !request.user.id.equals(lot.winner)) {
            return LeagueServer.fail("This player is not in your team.");
        }
        if (stack.optInt("To") <= lastCompleted()) {
            return LeagueServer.fail("This half is over.");
        }
        league.lots.remove(lot);
        int refund = releaseCost(lot);
        String name = server.game.playerName(lot.playerId);
        server.wallet.creditRubies(request.user, refund, ENUM, "", "", "Master League: " + name + " released in " + league.name);
        String message = name + " is released. " + refund + " rubies are added to your account.";
        return LeagueServer.ok(message, new JSONObject().put("Result", message));
    }

    private synchronized Object retainPlayers(LeagueServer.Request request) throws Exception {
        League league = member(request, "LeagueId");
        if (league == null) {
            return LeagueServer.fail(NOT_MEMBER);
        }
        JSONObject target = stack(league, request.get("StackId"));
        int index = league.stacks.indexOf(target);
        if (index < 1) {
            return LeagueServer.fail("Players are retained for the next half only.");
        }
        String targetId = target.optString("StackId"), fromId = league.stacks.get(index - 1).optString("StackId");
        List<Lot> kept = new ArrayList<>();
        for (String key : new String[]{"Player1Id", "Player2Id"}) {
            String playerId = request.get(key);
            if (playerId.isEmpty()) {
                continue;
            }
            Lot lot = lot(league, fromId, playerId);
            if (lot == null || !request.user.id.equals(lot.winner)) {
                return LeagueServer.fail("Only players of your team can be retained.");
            }
            if (lot.cost < 60) {
                return LeagueServer.fail("Only players acquired for 60 rubies or more can be retained.");
            }
            if (lot(league, targetId, playerId) != null) {
                return LeagueServer.fail(server.game.playerName(playerId) + " is already in the next half.");
            }
            kept.add(lot);
        }
        if (kept.isEmpty()) {
            return LeagueServer.fail("Select a player to retain.");
        }
        List<String> names = new ArrayList<>();
        for (Lot lot : kept) {
            Lot retained = new Lot();
            retained.stackId = targetId;
            retained.playerId = lot.playerId;
            retained.bids.put(request.user.id, lot.cost);
            retained.closesAt = System.currentTimeMillis();
            retained.winner = request.user.id;
            retained.cost = lot.cost;
            league.lots.add(retained);
            names.add(server.game.playerName(lot.playerId));
        }
        String message = String.join(" and ", names) + (names.size() > 1 ? " are" : " is") + " retained for the next half.";
        return LeagueServer.ok(message, new JSONObject().put("Result", message));
    }
}
