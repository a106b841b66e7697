/*
 * Groups the vessel type (Nntip) event types. Markers cover insert, edit, delete and showing or
 * closing the manager view, there are typed write and delete success events, and one event carries
 * a list of selected vessel type codes.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.webcommon.events.base.MainEvents.DeleteFromDbSucessEvent;
import si.galsavo.webcommon.events.base.MainEvents.WriteToDbSucessEvent;

public abstract class VesselTypeEvents {

	public static class InsertVesselTypeEvent {}
	
	public static class EditVesselTypeEvent {}
	
	public static class DeleteVesselTypeEvent {}
	
	public static class VesselTypeWriteToDBSuccessEvent extends WriteToDbSucessEvent<Nntip> {}
	
	public static class VesselTypeDeleteFromDBSuccessEvent extends DeleteFromDbSucessEvent<Nntip> {}
	
	public static class VesselTypeManagerViewCloseEvent {}
	
	public static class ShowVesselTypeManagerViewEvent {}

	/**
	 * The code list is stored as passed, with no copy and no null check, and it has no setter; an
	 * empty list is carried unchanged.
	 */
	public static class SelectedVesselTypeCodesEvent {
		private List<String> selectedVesselTypeCodes;

		public SelectedVesselTypeCodesEvent(List<String> selectedVesselTypeCodes) {
			this.selectedVesselTypeCodes = selectedVesselTypeCodes;
		}

		public List<String> getSelectedVesselTypeCodes() {
			return selectedVesselTypeCodes;
		}
	}
}
