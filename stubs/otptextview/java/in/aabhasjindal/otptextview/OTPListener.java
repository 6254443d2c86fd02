/*
 * Small working replacement for the OtpTextView library (not served by any registry here).
 */
package in.aabhasjindal.otptextview;

public interface OTPListener {

    /** Called on each change of the entered digits. */
    void onInteractionListener();

    /** Called when all digits are in. */
    void onOTPComplete(String otp);
}
