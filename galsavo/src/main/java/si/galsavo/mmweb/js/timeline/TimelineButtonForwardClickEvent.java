/*
 * Data-less marker that TimelineComponentJS posts for each onButtonForwardClick call.
 */
package si.galsavo.mmweb.js.timeline;

public class TimelineButtonForwardClickEvent {

	public TimelineButtonForwardClickEvent() {
	}

}
