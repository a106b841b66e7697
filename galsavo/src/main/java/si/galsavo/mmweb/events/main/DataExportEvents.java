/*
 * Event classes for data export code lists: payload-less insert, edit and show-manager markers, a
 * write-success event typed to NndataExport, and one event that carries the record to show in a
 * form.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.NndataExport;
import si.galsavo.mm.entities.VNndataExport;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class DataExportEvents {

	public static class InsertDataExportCodelistEvent {}

	public static class EditDataExportCodelistEvent {}

	public static class DataExportCodelistWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NndataExport> {}

	public static class ShowDataExportCodelistManagerViewEvent {}

	/**
	 * The constructor stores whatever record it is given, including null, and the event offers no
	 * setter to change it afterwards.
	 */
	public static class ShowDataExportFormViewEvent {
		private VNndataExport dataExport;

		public ShowDataExportFormViewEvent(VNndataExport dataExport) {
			this.dataExport = dataExport;
		}

		public VNndataExport getDataExport() {
			return dataExport;
		}
	}
}
