/*
 * Stand-in for the ImageWatcher picture viewer library (not served by any registry): the app only
 * declares a field of this type.
 */
package byc.imagewatcher;

public class ImageWatcherHelper {
}
