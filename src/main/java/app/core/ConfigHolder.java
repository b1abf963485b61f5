/*
 * Static shared key set of five short keys, built when the class loads.
 */
package app.core;

public class ConfigHolder {

    public static KeySet keys = KeySet.of("nm", "p", "s", "hd", "d");
}
