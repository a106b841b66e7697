/*
 * Declares company event types: insert, edit and show-manager markers, and a write-success event
 * fixed to Nnfirma.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class CompanyEvents {
	
	public static class InsertCompanyEvent {}

	public static class EditCompanyEvent {}

	public static class CompanyWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnfirma> {}

	public static class ShowCompanyManagerViewEvent {}

}
