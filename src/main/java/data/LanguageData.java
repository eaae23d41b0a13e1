/*
 * Fixed language codes for LanguagesFragment; the getter hands out a copy, so a caller can't
 * change the shared order.
 */
package data;

/** The languages that a user can say they speak. */
public class LanguageData {

    private static final String[] languageCodes =
            {"fr", "en", "ar", "de", "es", "it", "nl", "pt", "ru", "tr", "zh"};

    /** ISO 639-1 codes, in the order of the languages picker's rows. */
    public static String[] getLanguageCodes() {
        return languageCodes.clone();
    }
}
