/*
 * Carries no data, so only its type identifies it among events.
 */
package si.galsavo.webmobilecommon.events.base;

public class NavigationBackwardEvent {
}
