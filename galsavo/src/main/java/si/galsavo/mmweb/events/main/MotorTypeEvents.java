/*
 * Event types for motor types: empty insert, edit, delete and show-manager signals, with write and
 * delete success events typed to NntipMotorja through the shared generic bases.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.NntipMotorja;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class MotorTypeEvents {

	public static class InsertMotorTypeEvent {}
	public static class EditMotorTypeEvent {}
	public static class DeleteMotorTypeEvent {}

	public static class MotorTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NntipMotorja> {}
	public static class MotorTypeDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<NntipMotorja> {}

	public static class ShowMotorTypeManagerViewEvent {}
}
