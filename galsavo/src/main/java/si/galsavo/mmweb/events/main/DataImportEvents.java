/*
 * Defines data-import, import-links and data-send event types as nested static classes. All but
 * one have no fields, so the class type itself is the only information each carries.
 * SpreadsheetDataImportSuccessEvent is the exception: it is built with the imported spreadsheet
 * rows and hands them back unchanged.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;

import si.galsavo.mm.utils.data.SpreadsheetImportData;

public abstract class DataImportEvents {

	public static class ShowDataImportFormViewEvent { }

	public static class DataImportSuccessEvent { }

	public static class ShowDataImportCategoryViewEvent { }

	public static class ShowSpreadsheetDataImportFormViewEvent { }

	public static class ShowImportLinksManagerFormViewEvent { }
	
	public static class ImportLinksDataExchangeEvent { }
	
	public static class SendInvoiceEvent {}
	
	public static class OpenOwnerEvent {}
	
	public static class SendDataEvent {}
	
	public static class CheckDataEvent {}
	
	public static class ConfirmImportLinksEvent {}
	
	public static class OkImportLinksEvent {}
	
	public static class ErrorImportLinksEvent {}

	public static class SuccessImportLinksEvent {}
	
	public static class SuccesDataSendEvent {}
	
	public static class SpreadsheetDataImportSuccessEvent {
		/**
		 * The constructor stores the caller's list reference without copying it, and the getter
		 * returns that same reference. A null list is accepted and returned as is.
		 */
		private final List<SpreadsheetImportData> spreadsheetImportDataList;

		public SpreadsheetDataImportSuccessEvent(List<SpreadsheetImportData> spreadsheetImportDataList) {
			this.spreadsheetImportDataList = spreadsheetImportDataList;
		}

		public List<SpreadsheetImportData> getSpreadsheetImportDataList() {
			return spreadsheetImportDataList;
		}
	}
	
}
