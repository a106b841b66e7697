/*
 * Declares car-park-calculation event types: empty markers for insert, edit and showing the
 * manager view, plus write- and delete-success events fixed to CarparkCalc.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.CarparkCalc;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class CarParkEvents {

	public static class InsertCarParkCalcEvent {}

	public static class EditCarParkCalcEvent {}

	public static class CarParkCalcWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<CarparkCalc> {}

	public static class CarParkCalcDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<CarparkCalc> {}

	public static class ShowCarParkCalcManagerViewEvent {}
}
