/*
 * Wraps a MobileResponseData in an event; the no-argument constructor leaves it null, so receivers
 * get null from the getter in that case.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.common.data.MobileResponseData;

public class MobileEvents {

	public static class MobileResponseEvent {

		private MobileResponseData mobileResponseData;

		public MobileResponseEvent() {
			super();
		}

		public MobileResponseEvent(MobileResponseData mobileResponseData) {
			super();
			this.mobileResponseData = mobileResponseData;
		}

		public MobileResponseData getMobileResponseData() {
			return mobileResponseData;
		}
	}
}
