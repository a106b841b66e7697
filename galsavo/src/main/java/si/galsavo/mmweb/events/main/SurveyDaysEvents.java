/*
 * Defines the survey events for three entity kinds, SurveyDays, SurveySend and SurveyServices.
 * Each kind has insert, edit, write-success and manager-view events, and only SurveySend also has
 * a delete event. The remaining events are empty actions for adding or removing services,
 * processing survey events, and opening links or owners.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.SurveyDays;
import si.galsavo.mm.entities.SurveySend;
import si.galsavo.mm.entities.SurveyServices;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class SurveyDaysEvents {

	public static class InsertSurveyDaysEvent { }

	public static class EditSurveyDaysEvent { }

	public static class SurveyDaysWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SurveyDays> { }

	public static class ShowSurveyDaysManagerViewEvent { }
	
	public static class InsertSurveySendEvent { }

	public static class EditSurveySendEvent { }

	public static class DeleteSurveySendEvent { }

	public static class SurveySendWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SurveySend> { }

	public static class ShowSurveySendManagerViewEvent { }
	
	public static class InsertSurveyServicesEvent { }
	
	public static class EditSurveyServicesEvent { }
	
	public static class SurveyServicesWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<SurveyServices> { }
	
	public static class ShowSurveyServicesManagerViewEvent { }
	
	public static class AddServiceToSurveysEvent { }
	
	public static class RemoveServiceFromSurveysEvent { }
	
	public static class ShowSurveyEventsManagerViewEvent { }
	
	public static class ProcessSurveyEventsEvent { }
	
	public static class SendSurveyToQualtricsEvent { }

	public static class OpenSurveyLinkEvent { }

	public static class OpenOwnerEvent { }

}
