/*
 * Part of the league server stand-in (see LeagueServer): sign-in, registration, password reminder,
 * mobile verification, the profile picture and the bank details for withdrawals.
 */
package league;

import org.json.JSONArray;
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
        server.authRoute("UpdatedAPI/GetProfileImages", this::profileImages);
        server.authRoute("UpdatedAPI/AddProfileImage", this::addProfileImage);
        server.authRoute("UpdatedAPI/DocumentUpload", this::documentUpload);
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

    private JSONArray avatars() {
        JSONObject own = server.seed.optJSONObject("settings");
        JSONArray avatars = own == null ? null : own.optJSONArray("avatars");
        return avatars == null ? new JSONArray() : avatars;
    }

    private Object profileImages(LeagueServer.Request request) throws Exception {
        request.self("UserId");
        JSONArray images = new JSONArray();
        for (int i = 0; i < avatars().length(); i++) {
            images.put(new JSONObject().put("Path", avatars().getString(i)));
        }
        return LeagueServer.ok("Success", new JSONObject().put("Images", images));
    }

    /** The picture is one of the offered avatars or an uploaded JPEG (base64), kept under the user's id. */
    private Object addProfileImage(LeagueServer.Request request) throws Exception {
        LeagueServer.User user = request.self("UserId");
        String custom = request.get("CustomImage").replaceAll("\\s", "");
        String path = request.get("ImageUrl");
        if (!custom.isEmpty()) {
            try {
                java.util.Base64.getDecoder().decode(custom);
            } catch (IllegalArgumentException e) {
                return LeagueServer.fail("The image could not be read.");
            }
            user.profilePic = "/Images/Profile/" + user.id + ".jpg";
        } else {
            boolean offered = false;
            for (int i = 0; i < avatars().length(); i++) {
                offered |= avatars().getString(i).equals(path);
            }
            if (!offered) {
                return LeagueServer.fail("Select An Avatar First");
            }
            user.profilePic = path;
        }
        return LeagueServer.ok("Profile updated successfully.", null);
    }

    /** Bank details for withdrawals; changed details wait for review again before a withdrawal. */
    private Object documentUpload(LeagueServer.Request request) {
        LeagueServer.User user = request.self("UserId");
        String pan = request.get("PANCardNo").trim().toUpperCase(java.util.Locale.ROOT);
        String ifsc = request.get("IFSC").trim().toUpperCase(java.util.Locale.ROOT);
        String account = request.get("AccountNumber").trim();
        String name = request.get("NameForAccountVarification").trim();
        if (name.isEmpty()) {
            return LeagueServer.fail("Please enter your name.");
        }
        if (!ifsc.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            return LeagueServer.fail("Please enter a valid IFSC code.");
        }
        if (!account.matches("[0-9]{9,18}")) {
            return LeagueServer.fail("Please enter a valid account number.");
        }
        if (!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]")) {
            return LeagueServer.fail("Please enter a valid PAN number.");
        }
        if (!(pan.equals(user.pan) && ifsc.equals(user.ifsc) && account.equals(user.accountNumber)
                && name.equals(user.accountName))) {
            user.accountApproved = false;
        }
        user.pan = pan;
        user.ifsc = ifsc;
        user.accountNumber = account;
        user.accountName = name;
        return LeagueServer.ok("Information submitted successfully.", null);
    }
}
