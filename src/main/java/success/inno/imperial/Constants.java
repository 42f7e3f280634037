/*
 * Shared string constants for a notification channel and for the server base URL, which the
 * imperial.ip system property can override.
 */
package success.inno.imperial;

public class Constants {


    public static final String CHANNEL_ID = "my_channel_01";
    public static final String CHANNEL_NAME = "Waghaa";
    public static final String CHANNEL_DESCRIPTION = "Waghaa";

    public static final String IP = System.getProperty("imperial.ip", "http://app-backend.example/admin/mobile_app/");


}
