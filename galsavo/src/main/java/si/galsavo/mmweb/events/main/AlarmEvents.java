/*
 * Groups event classes for alarm data and alarm checks. They cover insert, edit, confirm and
 * retire requests, success notices, show requests for the manager, details and recipients views,
 * and a form close event. Only the two write-success events carry an entity type, through their
 * generic argument.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.AlarmCheck;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class AlarmEvents {
	
	public static class InsertAlarmDataEvent {}
	
	public static class EditAlarmDataEvent {}
	
	public static class AlarmDataWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<AlarmData> {}
	
	public static class AlarmConfirmSuccessEvent{}
	
	public static class AlarmRetireSuccessEvent{}
	
	public static class ConfirmAndSendEmailEvent{}
	
	public static class ConfirmAlarmDataEvent{}
	
	public static class ConfirmAlarmsEvent{}
	
	public static class RetireAlarmEvent{}
	
	public static class AlarmShowFormViewCloseEvent {}
	
	public static class ShowAlarmManagerViewEvent {}
	
	public static class ShowAlarmDetailsEvent{}
	
	public static class ShowAllAlarmRecipientsEvent{}
	
	public static class InsertAlarmCheckEvent{}
	
	public static class EditAlarmCheckEvent{}
	
	/**
	 * Shares its base with AlarmDataWriteToDBSuccessEvent but is typed on AlarmCheck, so the two
	 * differ by class and by type argument.
	 */
	public static class AlarmCheckWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<AlarmCheck> {}
	
	public static class ShowAlarmCheckManagerViewEvent {}
	
	
}
