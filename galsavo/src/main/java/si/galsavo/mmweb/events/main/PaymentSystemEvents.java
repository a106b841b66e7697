/*
 * Declares payment system events. Unlike most holders in this package, none of them extend a
 * MainEvents base. Two carry String payloads that are fixed at construction, and the POS success
 * type is an empty marker.
 */
package si.galsavo.mmweb.events.main;

public abstract class PaymentSystemEvents {
	
	/**
	 * All three fields are final and this is the only constructor, so action, type and hash must
	 * be given together. None of them is checked for null.
	 */
	public static class CreatePaymentLinkAndTemplateFromActionAndHashEvent {
		
		private final String action;
		private final String type;
		private final String hash;
		
		public CreatePaymentLinkAndTemplateFromActionAndHashEvent(String action, String type, String hash) {
			super();
			this.action = action;
			this.type = type;
			this.hash = hash;
		}
		
		public String getAction() {
			return action;
		}
		public String getType() {
			return type;
		}
		public String getHash() {
			return hash;
		}		
	}
	
	/**
	 * html is final and stored exactly as passed; a null value passes through to getHtml
	 * unchanged.
	 */
	public static class HtmlReadyEvent {
		
		private final String html;
		
		public HtmlReadyEvent(String html) {
			super();
			this.html = html;
		}
		
		public String getHtml() {
			return html;
		}
	}
	
	public static class PaymentSystemPosResponseSuccessEvent { }
	
}
