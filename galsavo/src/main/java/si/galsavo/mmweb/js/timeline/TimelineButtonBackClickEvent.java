/*
 * Data-less marker that TimelineComponentJS posts for each onButtonBackClick call.
 */
package si.galsavo.mmweb.js.timeline;

public class TimelineButtonBackClickEvent {

	public TimelineButtonBackClickEvent() {
	}
}
