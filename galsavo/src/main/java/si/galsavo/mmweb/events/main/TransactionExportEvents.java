/*
 * Defines the transaction export events, and only the write success and form-view events carry
 * data. Unlike the other holders in this package, this outer class is not abstract, so it can be
 * instantiated.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.TransactionExport;
import si.galsavo.mm.entities.VTransactionExport;
import si.galsavo.webcommon.events.base.MainEvents;

public class TransactionExportEvents {

	public static class InsertTransactionExportEvent { }

	public static class EditTransactionExportEvent { }

	public static class TransactionExportWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<TransactionExport> { }

    public static class ShowTransactionExportManagerViewEvent { }
    
	public static class ShowExportTransactionFormViewEvent {
		private VTransactionExport transactionExport;

		/**
		 * The no-argument constructor passes null, so getTransactionExport returns null. There is
		 * only one one-argument constructor, so the null needs no cast.
		 */
		public ShowExportTransactionFormViewEvent() {
			this(null);
		}
		
		public ShowExportTransactionFormViewEvent(VTransactionExport transactionExport) {
			this.transactionExport = transactionExport;
		}

		public VTransactionExport getTransactionExport() {
			return transactionExport;
		}
	}

}
