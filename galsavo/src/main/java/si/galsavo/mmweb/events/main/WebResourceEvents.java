/*
 * Declares the web resource event types as nested classes of an abstract holder; the success types
 * bind MainEvents bases to WebResource and VWebResource.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.VWebResource;
import si.galsavo.mm.entities.WebResource;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class WebResourceEvents {
	
	public static class ConfirmWebResourceSelectionEvent {}
	
	public static class InsertWebResourceEvent {}
	
	public static class EditWebResourceEvent {}
	
	public static class WebResourceWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<WebResource>{}
	
	public static class WebResourceSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<VWebResource> {}
	
	public static class ShowWebResourceManagerViewEvent {}
	
	public static class ShowWebResourceEvent {
		
		/**
		 * Set only by the constructor, since no setter exists; the string is stored unchecked, so
		 * null or empty reaches getUrl.
		 */
		private String url;
		
		public ShowWebResourceEvent(String url) {
			this.url = url;
		}
		
		public String getUrl() {
			return url;
		}
		
	}

	
}
