/*
 * Defines the SMS template events. Templates report success on two different bases:
 * WriteToDbSucessEvent after a save, and SelectionSucessEvent after a template is chosen. The tag,
 * export and test events are empty, so only their types tell them apart.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class SmsTemplateEvents {

	public static class InsertSmsTemplateEvent { }

	public static class EditSmsTemplateEvent { }	

	public static class SmsTemplateWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SmsTemplate> { }
	
	public static class SmsTemplateSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<SmsTemplate> { }

    public static class ShowSmsTemplateManagerViewEvent { }

	public static class ShowQueryManagerViewEvent { }
    
    public static class ExportSmsTemplatesEvent { }
    
    public static class TestSmsTemplateEvent { }

	public static class AddValueTagEvent { }

	public static class AddReceiverTagEvent { }

	public static class AddContentTagEvent { }
}
