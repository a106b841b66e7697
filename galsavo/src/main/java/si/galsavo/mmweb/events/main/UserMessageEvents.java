/*
 * Groups nested event types that carry no data.
 */
package si.galsavo.mmweb.events.main;

public class UserMessageEvents {

	//UserMessageView
	public static class UserMessageOkEvent {
		
		/**
		 * With no fields to set, the event's class is its only information.
		 */
		public UserMessageOkEvent() {
			
		}
	}
}
