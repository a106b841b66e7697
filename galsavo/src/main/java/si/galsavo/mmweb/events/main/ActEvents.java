/*
 * Holds one event that asks for the act manager view, optionally naming a table; the no-argument
 * constructor leaves the name null.
 */
package si.galsavo.mmweb.events.main;

public abstract class ActEvents {

	public static class ShowActManagerViewEvent {
		private String tableName;

		public ShowActManagerViewEvent() {
		}

		public ShowActManagerViewEvent(String tableName) {
			this.tableName = tableName;
		}

		public String getTableName() {
			return tableName;
		}
	}
}
