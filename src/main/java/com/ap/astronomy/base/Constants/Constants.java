/*
 * Shared static values; privacyUrl and EMAIL lack final, so any code may reassign them at run
 * time.
 */
package com.ap.astronomy.base.Constants;

public class Constants {
    public static final int NO_PASSWORD = 0;

    public static final String platform = "android";
    public static final String VX_APP_ID ="YOUR_WX_APP_ID";
    public static String privacyUrl = "https://privacy.example/pages/privacy5";
    public static String EMAIL = "contact@mail.example";


}
