/*
 * Part of the league server stand-in (see LeagueServer): sign-in, registration, password reminder
 * and mobile verification.
 */
package league;

import org.json.JSONObject;

class AccountRoutes {

    private final LeagueServer server;

    AccountRoutes(LeagueServer server) {
        this.server = server;
        server.route("UpdatedAPI/Login", this::login);
        server.route("p3Lapi/ForgotPassword", this::forgotPassword);
        server.route("UpdatedAPI/Register", this::register);
        server.route("UpdatedAPI/SendOTP", this::sendOtp);
        server.route("MobileAPI/ResendOTP", this::resendOtp);
        server.route("MobileApi/OTPVarification", this::verifyOtp);
    }

    private static JSONObject session(LeagueServer.User user) throws Exception {
        JSONObject data = new JSONObject();
        data.put("Id", user.id);
        data.put("Token", user.token);
        data.put("OTPVarified", user.mobileVerified ? "True" : "False");
        data.put("MobileNumber", user.mobile);
        return data;
    }

    private Object login(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = server.userByTeamName(request.get("UserName"));
        if (user == null || !user.password.equals(request.get("Password"))) {
            return LeagueServer.fail("Invalid Teamname or Password.");
        }
        server.signIn(user);
        if (!user.mobileVerified) {
            return LeagueServer.envelope("0", LeagueServer.VERIFICATION_PENDING, session(user));
        }
        return LeagueServer.ok("Login successful.", session(user));
    }

    private Object forgotPassword(LeagueServer.Request request) {
        LeagueServer.User user = server.userByTeamName(request.get("TeamName"));
        if (user == null) {
            return LeagueServer.fail("No team found with the name " + request.get("TeamName") + ".");
        }
        String email = user.email == null ? "" : user.email;
        int at = email.indexOf('@');
        String shown = at > 1 ? email.charAt(0) + "****" + email.substring(at) : email;
        return LeagueServer.ok("Success", "Your password has been sent to your registered email " + shown + ".");
    }

    private Object register(LeagueServer.Request request) throws Exception {
        String teamName = request.get("TeamName").trim();
        if (teamName.length() < 3 || request.get("Password").length() < 3) {
            return LeagueServer.fail("Team Name and Password must be 3 to 20 characters long.");
        }
        if (server.userByTeamName(teamName) != null) {
            return LeagueServer.fail("Team Name " + teamName + " is already taken.");
        }
        LeagueServer.User user = server.addUser(teamName, request.get("Password"), request.get("MobileNumber"));
        user.firstName = request.get("FirstName");
        user.lastName = request.get("LastName");
        user.email = request.get("EmailAddress");
        user.zip = request.get("ZipCode");
        user.country = request.get("Country");
        user.countryCode = request.get("CountryCode");
        server.signIn(user);
        JSONObject data = new JSONObject();
        data.put("Id", user.id);
        data.put("Token", user.token);
        return LeagueServer.ok("Registered successfully.", data);
    }

    private LeagueServer.User user(LeagueServer.Request request) {
        return server.users.get(request.get("UserId"));
    }

    private Object sendOtp(LeagueServer.Request request) {
        LeagueServer.User user = user(request);
        if (user == null) {
            return LeagueServer.fail("User not found.");
        }
        String mobile = request.get("MobileNo").trim();
        if (!mobile.matches("[0-9]{6,15}")) {
            return LeagueServer.fail("Please enter a valid mobile number.");
        }
        user.mobile = mobile;
        user.countryCode = request.get("CountryCode");
        server.sendOtp(user);
        return LeagueServer.ok("OTP sent to " + user.countryCode + " " + mobile + ".", null);
    }

    private Object resendOtp(LeagueServer.Request request) {
        LeagueServer.User user = user(request);
        if (user == null) {
            return LeagueServer.fail("User not found.");
        }
        server.sendOtp(user);
        return LeagueServer.ok("OTP sent to your registered mobile number.", null);
    }

    private Object verifyOtp(LeagueServer.Request request) {
        LeagueServer.User user = user(request);
        if (user == null || user.otp == null || !user.otp.equals(request.get("OTP"))) {
            return LeagueServer.fail("Invalid OTP. Please try again.");
        }
        user.mobileVerified = true;
        user.otp = null;
        return LeagueServer.ok("Your mobile number is verified. Please login again.", null);
    }
}
