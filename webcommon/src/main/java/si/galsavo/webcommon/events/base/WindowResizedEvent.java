/*
 * Carries no size values; subscribers learn only that the event occurred.
 */
package si.galsavo.webcommon.events.base;

public class WindowResizedEvent {

}
