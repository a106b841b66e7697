/*
 * Carries one form submission: the form id and its data as a JSON string that is stored without
 * being parsed.
 */
package si.galsavo.mmweb.events.main;

public abstract class WebPageEvents {

	public static class FormSubmitEvent {
		private String id;
		private String jsonData;

		public FormSubmitEvent(String id, String jsonData) {
			this.id = id;
			this.jsonData = jsonData;
		}

		public String getId() {
			return id;
		}

		public String getJsonData() {
			return jsonData;
		}
	}
}
