/*
 * Gathers the report, print-module, print-translation and batch-print event types under one
 * abstract holder. Most are empty classes told apart only by type. The write-success types bind
 * the shared generic base to PrintModuli, PrintPrevod, Porocila or BatchPrint, and print
 * translations alone also get a delete-success type. Three classes carry a value fixed at
 * construction: a statistics flag, an optional program type, or a BatchPrint.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class ReportEvents {
	public static class CreatePrintModuleEvent {}
	
	public static class InsertPrintModuleEvent {}
	
	public static class EditPrintModuleEvent {}
	
	public static class PrintModuleWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<PrintModuli> {}
	
	public static class ShowPrintModuleManagerViewEvent {}

	public static class InsertPrintTranslationEvent {}
	
	public static class EditPrintTranslationEvent {}
	
	public static class PrintTranslationWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<PrintPrevod> {}
	
	/**
	 * Print translations are the only entity here with a delete-success type, built on the delete
	 * base rather than the write base.
	 */
	public static class PrintTranslationDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<PrintPrevod> {}

	public static class InsertReportEvent {}
	
	public static class EditReportEvent {}
	
	public static class ShowReportEvent {}
	
	public static class ReportWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Porocila> {}
	
	public static class SendReportByEmailEvent {}

	public static class ShowDepartmentReportCategoryViewEvent {}
	
	public static class ShowReportManagerViewEvent {
		/**
		 * Final and set only by the single constructor, so every instance keeps the flag it was
		 * created with.
		 */
		private final boolean statistics;
		public ShowReportManagerViewEvent(boolean statistics) {
			this.statistics = statistics;
		}
		public boolean isStatistics() {
			return statistics;
		}
	}

	public static class ShowReportGenerateViewEvent {}
	
	public static class ShowReportSelectionViewEvent {
		private final Kategorije.ProgramType programType;
		/**
		 * Delegates with null, so an instance built this way returns null from getProgramType;
		 * readers must treat null as "no program type given".
		 */
		public ShowReportSelectionViewEvent() {
			this(null);
		}
		public ShowReportSelectionViewEvent(Kategorije.ProgramType programType) {
			this.programType = programType;
		}
		public Kategorije.ProgramType getProgramType() {
			return programType;
		}
	}
	
	public static class BatchPrintWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<BatchPrint> {}
	
	public static class ShowBatchPrintManagerViewEvent {}

	public static class ShowBatchPrintFormViewEvent {}
	
	public static class BatchPrintFormViewCloseEvent {}
	
	public static class BatchPrintSelectionSuccessEvent {
		/**
		 * Final and never checked, so a null passed in is returned unchanged by getBatchPrint.
		 */
		private final BatchPrint batchPrint;
		public BatchPrintSelectionSuccessEvent(BatchPrint batchPrint) {
			this.batchPrint = batchPrint;
		}
		public BatchPrint getBatchPrint() {
			return batchPrint;
		}
	}
}
