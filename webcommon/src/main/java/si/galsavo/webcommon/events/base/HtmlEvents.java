/*
 * Holder for an event that carries an element count as a Long, which may be null.
 */
package si.galsavo.webcommon.events.base;

public abstract class HtmlEvents {

	public static class ElementsCountEvent {
		private Long count;

		public ElementsCountEvent(Long count) {
			this.count = count;
		}

		public Long getCount() {
			return count;
		}
	}
}
