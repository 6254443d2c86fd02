/*
 * Part of the league server stand-in (see LeagueServer): each user's rubies and rupees. Rubies are
 * bought, won and spent (AddEnapDetails, by its Enum); rupees are won and spent on fees. Every
 * change is a passbook entry with the keys the passbook screens read.
 */
package league;

import org.json.JSONObject;

import java.util.Locale;

public class Wallet {

    /** The rupee amounts that make up a user's earning, as MyEarning1 reports them. */
    public static final String[] WON = {"DailyWon", "ContestWon", "LeaderboardWon", "MasterLeagueWon", "PreviousYearWon",
            "AddedAmount", "ScoreboardWon"};

    private final LeagueServer server;

    Wallet(LeagueServer server) {
        this.server = server;
        server.authRoute("AddEnapDetails", this::addEnapDetails);
        server.authRoute("p3Lapi/AddEnapDetails", this::addEnapDetails);
        server.authRoute("UpdatedAPI/UserEarningForMobile", this::userEarning);
    }

    static JSONObject entry(LeagueServer.User user, String amount, String type, String matchNo, boolean credit,
                                    String transactionId, String note) throws Exception {
        return new JSONObject().put("UserID", user.id).put("Coins", amount).put("Enum", type)
                .put("DOA", Game.date(System.currentTimeMillis())).put("MatchNo", matchNo == null ? "" : matchNo)
                .put("Credit", String.valueOf(credit)).put("TransactionID", transactionId == null ? "" : transactionId)
                .put("Note", note);
    }

    /** Adds rubies to the balance. */
    public synchronized void creditRubies(LeagueServer.User user, int coins, String type, String matchNo, String transactionId,
                                          String note) throws Exception {
        user.rubies += coins;
        user.rubyPassbook.add(entry(user, String.valueOf(coins), type, matchNo, true, transactionId, note));
    }

    /** Takes rubies from the balance; false (and nothing taken) when the balance is short. */
    public synchronized boolean spendRubies(LeagueServer.User user, int coins, String type, String matchNo, String note)
            throws Exception {
        if (coins < 0 || user.rubies < coins) {
            return false;
        }
        user.rubies -= coins;
        user.rubyPassbook.add(entry(user, String.valueOf(coins), type, matchNo, false, "", note));
        return true;
    }

    public synchronized double amount(LeagueServer.User user, String key) {
        Double value = user.earnings.get(key);
        return value == null ? 0 : value;
    }

    /** The rupees a user can spend or withdraw: all won and added, less used and withdrawn. */
    public synchronized double earning(LeagueServer.User user) {
        double total = 0;
        for (String key : WON) {
            total += amount(user, key);
        }
        return total - amount(user, "UsedAmount") - amount(user, "Withdraw");
    }

    /** Adds rupees under one of the WON keys (or "Cashback"). */
    public synchronized void creditRupees(LeagueServer.User user, String key, double amount, String type, String note)
            throws Exception {
        user.earnings.put(key, amount(user, key) + amount);
        user.inrPassbook.add(entry(user, Game.format(amount), type, "", true, "", note));
    }

    /** Takes rupees from the earning (key "UsedAmount" for fees, "Withdraw" for claims); false when short. */
    public synchronized boolean spendRupees(LeagueServer.User user, String key, double amount, String type, String note)
            throws Exception {
        if (amount < 0 || earning(user) < amount) {
            return false;
        }
        user.earnings.put(key, amount(user, key) + amount);
        user.inrPassbook.add(entry(user, Game.format(amount), type, "", false, "", note));
        return true;
    }

    /**
     * Ruby spending and crediting by Enum: 1 players' points for the season, 2 a late team change for
     * a match, 3 other users' teams, 9 a warzone reveal (all debits, Credit "false"); 4 rubies bought
     * (Credit "true", with the payment's TransactionID), 5 a rewarded video. What is paid for is kept
     * in the user's unlocks as "Enum:MatchNo".
     */
    private Object addEnapDetails(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.user;
        String type = request.get("Enum");
        String matchNo = request.get("MatchNo");
        int coins;
        try {
            coins = Integer.parseInt(request.get("Coins").trim());
        } catch (NumberFormatException e) {
            return LeagueServer.fail("Invalid ruby amount.");
        }
        String message;
        if (Boolean.parseBoolean(request.get("Credit"))) {
            if (type.equals("4") && request.get("TransactionID").isEmpty()) {
                return LeagueServer.fail("Payment not found.");
            }
            creditRubies(user, coins, type, matchNo, request.get("TransactionID"), request.get("Note"));
            message = coins + " rubies added to your account.";
        } else {
            if (!spendRubies(user, coins, type, matchNo, request.get("Note"))) {
                return LeagueServer.fail("You do not have enough rubies.");
            }
            user.unlocks.add(type + ":" + matchNo);
            message = "Congratulations. " + coins + " rubies used.";
        }
        JSONObject data = new JSONObject().put("Msg", message).put("Coins", String.valueOf(user.rubies));
        return LeagueServer.ok(message, data);
    }

    private Object userEarning(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = server.users.get(request.get("UId"));
        if (user == null) {
            return LeagueServer.fail("User not found.");
        }
        JSONObject data = new JSONObject().put("Earning", String.format(Locale.US, "%.1f", earning(user)))
                .put("Cashback", Game.format(amount(user, "Cashback")));
        return LeagueServer.ok("Success", data);
    }
}
