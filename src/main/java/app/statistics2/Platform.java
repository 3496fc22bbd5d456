/*
 * Names three client platforms: Android, iOS and web.
 */
package app.statistics2;

public enum Platform {

    ANDROID,

    IOS,

    WEB


}
