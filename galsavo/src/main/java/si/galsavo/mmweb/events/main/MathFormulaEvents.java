/*
 * Signals insert, edit, and manager open and close for math formulas; only the write-success event
 * is typed, by extending the shared generic write event with MathFormula.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.MathFormula;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class MathFormulaEvents {

	public static class InsertMathFormulaEvent {}
	public static class EditMathFormulaEvent {}
	
	public static class MathFormulaWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MathFormula> {}
	
	public static class MathFormulaManagerViewCloseEvent {}
	public static class ShowMathFormulaManagerViewEvent {}

}
