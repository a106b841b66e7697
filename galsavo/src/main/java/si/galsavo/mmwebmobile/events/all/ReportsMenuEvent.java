/*
 * Empty class with no state, so only its type distinguishes instances.
 */
package si.galsavo.mmwebmobile.events.all;

public class ReportsMenuEvent {
}
