/*
 * Declares events for form field properties and their types: insert and edit requests, write
 * results typed by FormFieldProperty or FormFieldPropertyType, and show-manager-view requests.
 * Only the type has a delete result, which extends the generic delete base. No class here has a
 * field.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class FormFieldPropertyEvents {

	public static class InsertFormFieldPropertyEvent {}
	
	public static class EditFormFieldPropertyEvent {}
	
	public static class FormFieldPropertyWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FormFieldProperty> {}
	
	public static class ShowFormFieldPropertyManagerViewEvent {}
	
	public static class InsertFormFieldPropertyTypeEvent {}
	
	public static class EditFormFieldPropertyTypeEvent {}
	
	public static class FormFieldPropertyTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<FormFieldPropertyType> {}
	
	public static class FormFieldPropertyTypeDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<FormFieldPropertyType> {}
	
	public static class ShowFormFieldPropertyTypeManagerViewEvent {}
}
