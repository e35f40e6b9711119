package eu.teltanex.getposition.utils;

import android.util.Patterns;

/**
 * Input checks for the forms: an email address, a password of at least 6 characters (the length
 * that R.string.password_wrong_less6 asks for) and an IMEI of exactly 15 digits.
 */
public class Validators {
    public static boolean emailValidate(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean passwordValidate(String password) {
        return password != null && password.length() >= 6;
    }

    public static boolean imeiValidate(String imei) {
        return imei != null && imei.matches("[0-9]{15}");
    }
}
