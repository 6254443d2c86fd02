/*
 * Part of the league server stand-in (see LeagueServer): the main screen and its tabs (upcoming
 * matches, earnings and withdrawals, rubies bought or converted from earnings, both passbooks), and
 * the Razorpay order ids that paid checkouts carry.
 */
package league;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

class HomeRoutes {

    /** Enum of a withdrawal claim and of earnings converted to rubies, in the passbooks. */
    static final String WITHDRAW = "6", CONVERSION = "7";

    private final LeagueServer server;
    private final JSONObject seed;
    /** Razorpay orders made for checkouts so far. */
    private int orders;
    /** Payment ids already credited, so one payment buys one stack. */
    private final List<String> payments = new ArrayList<>();

    HomeRoutes(LeagueServer server) {
        this.server = server;
        JSONObject own = server.seed.optJSONObject("settings");
        seed = own == null ? new JSONObject() : own;
        server.authRoute("MobileAPI/HomeScreen", this::homeScreen);
        server.authRoute("UpdatedAPI/GetUpcomingContest", this::upcomingContest);
        server.authRoute("UpdatedAPI/MyEarning1", this::myEarning);
        server.authRoute("ContestApi/Addclaim", this::addClaim);
        server.authRoute("AddCoinAgainstClaim", this::addCoinAgainstClaim);
        server.authRoute("UpdatedAPI/RubyStackPurchase", this::rubyStackPurchase);
        server.authRoute("p3Lapi/RazorpayOrderIdGenerate", this::razorpayOrder);
        server.authRoute("p3Lapi/UserINRPassbook", request -> passbook(request, true));
        server.authRoute("UserPassbook", request -> passbook(request, false));
        // The seed's balances open each passbook, so the passbooks add up to them.
        try {
            for (LeagueServer.User user : server.users.values()) {
                if (user.rubies > 0) {
                    user.rubyPassbook.add(Wallet.entry(user, String.valueOf(user.rubies), "0", null, true, null, "Opening balance"));
                }
                for (String key : Wallet.WON) {
                    Double won = user.earnings.get(key);
                    if (won != null && won > 0) {
                        user.inrPassbook.add(Wallet.entry(user, Game.format(won), "0", null, true, null, key.replaceAll("([a-z])([A-Z])", "$1 $2")));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object homeScreen(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        Game game = server.game;
        JSONObject lastMatch = game.lastCompleted();
        JSONObject played = null;
        for (JSONObject match : game.matches("Completed")) {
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

    /** The upcoming matches, each with whether the user has made a team for it. */
    private Object upcomingContest(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        Game game = server.game;
        JSONArray upcoming = new JSONArray();
        for (JSONObject match : game.matches("Upcoming")) {
            String matchNo = match.getString("MatchNo");
            upcoming.put(new JSONObject().put("MatchId", match.getString("MatchId")).put("MatchNo", matchNo)
                    .put("MatchDate", match.getString("MatchDatetime"))
                    .put("TeamA", game.teamName(match.getString("TeamA"))).put("TeamB", game.teamName(match.getString("TeamB")))
                    .put("TeamALogo", game.squad(match.getString("TeamA")).getString("Logo"))
                    .put("TeamBLogo", game.squad(match.getString("TeamB")).getString("Logo"))
                    .put("TeamCreated", String.valueOf(game.team(user.id, matchNo) != null)));
        }
        return LeagueServer.ok("Success", new JSONObject().put("UpcomingContest", upcoming));
    }

    private boolean seasonCompleted() {
        return server.game.matches("Completed").size() == server.game.matches.size();
    }

    /** The user's rupees by kind, and the scoreboard prize the season's rank would win now. */
    private Object myEarning(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        Wallet wallet = server.wallet;
        JSONObject data = new JSONObject();
        for (String key : Wallet.WON) {
            data.put(key, Game.format(wallet.amount(user, key)));
        }
        JSONArray prizes = seed.optJSONArray("scoreboardPrizes");
        int rank = Game.rank(server.game.ranking(null), user.id);
        double estimate = prizes != null && rank > 0 && rank <= prizes.length() ? prizes.getDouble(rank - 1) : 0;
        data.put("EstimateWinning", Game.format(estimate))
                .put("UsedAmount", Game.format(wallet.amount(user, "UsedAmount")))
                .put("Withdraw", Game.format(wallet.amount(user, "Withdraw")))
                .put("WithdrawCharges", seasonCompleted() ? "0" : seed.optString("withdrawCharges", "0"))
                .put("SeasonCompleted", seasonCompleted() ? "Yes" : "No")
                .put("Cashback", Game.format(wallet.amount(user, "Cashback")));
        return LeagueServer.ok("Success", data);
    }

    /** A withdrawal: only to approved bank details, at least the minimum, at most the earning. */
    private Object addClaim(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("Userid");
        double amount;
        try {
            amount = Double.parseDouble(request.get("Amount"));
        } catch (NumberFormatException e) {
            return LeagueServer.fail("Invalid amount.");
        }
        if (!user.accountApproved) {
            return LeagueServer.fail("Your bank details are not verified yet.");
        }
        if (amount <= seed.optInt("minimumWithdraw")) {
            return LeagueServer.fail("The amount to withdraw must be more than ₹" + seed.optInt("minimumWithdraw") + ".");
        }
        if (!server.wallet.spendRupees(user, "Withdraw", amount, WITHDRAW, "Withdrawn to your bank account")) {
            return LeagueServer.fail("Sorry! You don't have enough money.");
        }
        String charge = seasonCompleted() ? "0" : seed.optString("withdrawCharges", "0");
        return LeagueServer.ok("Your withdrawal request of ₹" + Game.format(amount) + " is received. ₹" + charge
                + " processing charge applies. The amount reaches your bank account in 7 working days.", null);
    }

    /** Earnings to rubies: each rupee gives 3 rubies (the app's own count, "Ruby", is not trusted). */
    private Object addCoinAgainstClaim(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        int amount;
        try {
            amount = Integer.parseInt(request.get("Amount").trim());
        } catch (NumberFormatException e) {
            return LeagueServer.fail("Invalid amount.");
        }
        if (amount < 1) {
            return LeagueServer.fail("You don't have enough money for conversion.");
        }
        int rubies = amount * 3;
        synchronized (server.wallet) {
            if (!server.wallet.spendRupees(user, "UsedAmount", amount, CONVERSION, "Converted to " + rubies + " rubies")) {
                return LeagueServer.fail("You don't have enough money for conversion.");
            }
            server.wallet.creditRubies(user, rubies, CONVERSION, "", "", "Converted from ₹" + amount + " earnings");
        }
        return LeagueServer.ok("Congratulations, you got " + rubies + " rubies.",
                new JSONObject().put("Coins", String.valueOf(user.rubies)));
    }

    /** A ruby stack paid through Razorpay: the stack must be one on sale, each payment used once. */
    private Object rubyStackPurchase(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        String paymentId = request.get("TransactionID");
        JSONObject stacks = seed.optJSONObject("rubyStacks");
        String rubies = request.get("Ruby");
        if (stacks == null || !stacks.has(rubies) || !stacks.getString(rubies).equals(request.get("Cost"))) {
            return LeagueServer.fail("No such ruby stack.");
        }
        synchronized (payments) {
            if (paymentId.isEmpty() || payments.contains(paymentId)) {
                return LeagueServer.fail("Payment not found.");
            }
            payments.add(paymentId);
        }
        server.wallet.creditRubies(user, Integer.parseInt(rubies), "4", "", paymentId,
                rubies + " rubies bought for ₹" + request.get("Cost"));
        return LeagueServer.ok(rubies + " rubies added to your account.",
                new JSONObject().put("Coin", String.valueOf(user.rubies)));
    }

    /** A Razorpay order for an amount in paise, which the checkout then carries. */
    private synchronized Object razorpayOrder(LeagueServer.Request request) throws Exception {
        String amount = request.get("amount");
        if (!amount.matches("[1-9][0-9]*")) {
            return LeagueServer.fail("Invalid amount.");
        }
        // The order id is built locally from a running count and the user id, and no call goes to
        // Razorpay, whose real order ids are issued by its Orders API, so a checkout opened with
        // this id is not backed by a Razorpay order.
        String orderId = "order_" + (++orders) + "u" + request.user.id;
        return new JSONObject().put("ReturnCode", "1").put("Description", "Success").put("OrderId", orderId);
    }

    /** A passbook, newest entry first: rupees (INR) or rubies. */
    private Object passbook(LeagueServer.Request request, boolean rupees) throws Exception {
        LeagueServer.User user = request.self("UID");
        JSONArray transactions = new JSONArray();
        synchronized (server.wallet) {
            List<JSONObject> entries = rupees ? user.inrPassbook : user.rubyPassbook;
            for (int i = entries.size() - 1; i >= 0; i--) {
                transactions.put(entries.get(i));
            }
        }
        return LeagueServer.ok("Success", new JSONObject().put("Transactions", transactions));
    }
}
