/*
 * Declares the web page template event types as nested classes of an abstract holder. None
 * declares fields of its own; the write success type alone also extends a MainEvents base, bound
 * to WebPageTemplate.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class WebPageTemplateEvents {
	
	public static class InsertWebPageTemplateEvent {}
	
	public static class EditWebPageTemplateEvent {}
	
	public static class WebPageTemplateWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<WebPageTemplate>{}
	
	public static class WebPageTemplateManagerViewCloseEvent {}
	
	public static class ShowWebPageTemplateManagerViewEvent {}
	
	public static class ShowContentPreviewEvent {}
	
	public static class AddValueTagEvent {}
	
	public static class AddContentTagEvent {}
	
	public static class ExportWebPageTemplatesEvent {}

	
}
