/*
 * Every field is static, so all UserSession instances share one set of values, and a setter called
 * on any instance changes what every reader sees. Only the auth token is private, and it leaves
 * the class only through getAuthToken.
 */
package com.torrofen.model;

/**
 * The signed-in user's session, kept in memory while the app runs. Screens read the static fields;
 * the sign-in and registration replies fill them through the setters.
 */
public class UserSession {

    /**
     * The fields start as empty text rather than null, so string methods on them work before
     * sign-in.
     */
    public static String userId = "";
    public static String loggedInUserId = "";
    public static String phoneNumber = "";
    public static String otpVerified = "";
    public static String cashBalance = "";
    public static String bonusBalance = "";
    public static String maxParticipants = "";
    public static String balanceA = "";
    public static String balanceB = "";
    public static String entryFee = "";
    public static String matchNumber = "";
    public static String upcomingMatchNo = "";
    public static String teamAName = "";
    public static String teamBName = "";

    private static String authToken = "";

    public void setCustomerId(String customerId) {
        setUserId(customerId);
    }

    /**
     * Writes both userId and loggedInUserId, so the two hold the same id after this call or after
     * setCustomerId.
     */
    public void setUserId(String id) {
        userId = id;
        loggedInUserId = id;
    }

    /**
     * setUserToken and setToken both replace the one authToken, and the later call wins.
     */
    public void setUserToken(String token) {
        authToken = token;
    }

    public void setToken(String token) {
        authToken = token;
    }

    public static String getAuthToken() {
        return authToken;
    }

    public static void setOtpVerified(String verified) {
        otpVerified = verified;
    }

    public static void setPhoneNumber(String phone) {
        phoneNumber = phone;
    }
}
