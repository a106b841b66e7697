/*
 * Declares berth-income-instruction event types. The write-success event stays generic in T, so
 * the entity type is chosen where the event is created rather than fixed here.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class BerthIncomeInstrEvents {

	public static class InsertBerthIncomeInstrEvent {}

	public static class EditBerthIncomeInstrEvent {}

	public static class BerthIncomeInstrWriteToDBSuccessEvent<T> extends MainEvents.WriteToDbSucessEvent<T> {}

	public static class ShowBerthIncomeInstrManagerViewEvent {}

	public static class RefreshBerthIncomeEvent {}

	public static class RefreshFullBerthIncomeEvent {}

}
