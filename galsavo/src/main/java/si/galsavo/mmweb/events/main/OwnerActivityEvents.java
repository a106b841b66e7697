/*
 * Event types for two record kinds, Activity and ActivitiesMail, each with insert and edit signals
 * and write and delete success events typed through the shared generic bases. Further empty
 * signals cover completing activities, printing labels with completion, confirming with an alarm,
 * and opening the manager and search views.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.Activity;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class OwnerActivityEvents {

	public static class InsertOwnerActivityEvent {}
	public static class EditOwnerActivityEvent {}

	public static class OwnerActivityWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Activity> {}
	public static class OwnerActivityDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<Activity> {}
	
	/**
	 * Unlike the write and delete events, completion success carries no entity type, so listeners
	 * learn only that it happened.
	 */
	public static class OwnerActivityCompleteSuccessEvent {}

	public static class ShowOwnerActivityManagerViewEvent {}

	public static class ConfirmOwnerActivityAndInsertAlarmEvent {}
	public static class CompleteSelectedActivitiesEvent {}
	public static class PrintLabelsAndCompleteSelectedActivitiesEvent {}

	public static class InsertOwnerActivitiesMailEvent {}
	public static class EditOwnerActivitiesMailEvent {}

	public static class OwnerActivitiesMailWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<ActivitiesMail> {}
	public static class OwnerActivitiesMailDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<ActivitiesMail> {}

	public static class ShowOwnerActivitiesMailManagerViewEvent {}
	public static class ShowOwnerActivitiesMailSearchViewEvent {}

}
