/*
 * Location and location-file events, as static nested classes of an abstract holder class. Most
 * are memberless, so their type alone carries meaning. The ones that carry data take it in the
 * constructor and expose it through a getter with no setter. That data is a single Nnlocation or
 * NnlocationFiles, a list of either, a list of location ids, or a caller class with a
 * default-location flag.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class LocationEvents {

	public static class ConfirmLocationSelectionEvent {}

	public static class InsertLocationEvent {}
	
	public static class EditLocationEvent {}
	
	public static class LocationWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnlocation> {}
	
	public static class LocationSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Nnlocation> {}
	
	public static class ShowLocationManagerViewEvent {}
	
	public static class ShowLocationGeneratorViewEvent {}
	
	public static class ShowLocationMultipleSelectionFormViewEvent {}

	/**
	 * The only constructor requires both values. Because callerClass holds a Class object, a
	 * receiver can compare it with a class literal to find out which class was passed.
	 */
	public static class ShowLocationStateViewEvent {
		private Class<?> callerClass;
		private boolean useDefaultLocation;
		
		public ShowLocationStateViewEvent(Class<?> callerClass, boolean useDefaultLocation) {
			this.callerClass = callerClass;
			this.useDefaultLocation = useDefaultLocation;
		}
		
		public Class<?> getCallerClass() {
			return callerClass;
		}
		
		public boolean isUseDefaultLocation() {
			return useDefaultLocation;
		}

	}

	public static class LocationSearchViewClosedEvent {}
	
	public static class LocationGeneratorViewFocusEvent {}

	public static class LocationStateViewFocusEvent {}

	public static class GenerateLocationsGraphicsEvent {}
	
	public static class InsertLocationGraphicsEvent {}

	public static class DeleteLocationGraphicsEvent {}

	public static class PositionTuneLocationGraphicsEvent {}
	
	public static class SelectAllCurrentLocationsOnMultipleSelectEvent {}
	
	/**
	 * The field is final, so the reference cannot be reassigned after construction, but the
	 * Nnlocation object it points to is the one passed in and stays mutable.
	 */
	public static class SelectedLocationEvent {

	    private final Nnlocation location;

	    public SelectedLocationEvent(Nnlocation selectedlocation) {
	        this.location = selectedlocation;
	    }

	    public Nnlocation getLocation() {
	        return location;
	    }
	}
	
	/**
	 * Unlike SelectedLocationEvent, the field is not final, but with no setter it still keeps the
	 * list given to the constructor, which the caller and readers share.
	 */
	public static class SelectedLocationsEvent {

		private List<Nnlocation> locations;

		public SelectedLocationsEvent(List<Nnlocation> selectedLocations) {
			this.locations = selectedLocations;
		}

		public List<Nnlocation> getLocations() {
			return locations;
		}	
	}
	
	/**
	 * Carries location ids only, as Long values; for example, [3, 7] for two locations. A null or
	 * empty list is stored unchanged.
	 */
	public static class SelectedLocationIdsEvent {

		private List<Long> locationIds;

		public SelectedLocationIdsEvent(List<Long> selectedLocationIds) {
			this.locationIds = selectedLocationIds;
		}

		public List<Long> getLocationIds() {
			return locationIds;
		}
	}
	
	public static class ShowUserLocationViewEvent {}
	
	public static class UserLocationsWriteToDbSuccessEvent {}

	public static class ConfirmLocationFilesSelectionEvent {}

	public static class InsertLocationFilesEvent {}
	
	public static class EditLocationFilesEvent {}
	
	/**
	 * The type argument is Nnlocation, not NnlocationFiles, the same as
	 * LocationWriteToDBSuccessEvent above, so the two differ only by class; the same holds for the
	 * selection event below.
	 */
	public static class LocationFilesWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnlocation> {}
	
	public static class LocationFilesSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<Nnlocation> {}
	
	public static class UploadHeaderEvent {}

	public static class UploadFooterEvent {}	
	
	public static class UploadSignatureEvent {}	
	
	/**
	 * A final field like the one in SelectedLocationEvent, holding the single NnlocationFiles
	 * passed in.
	 */
	public static class SelectedLocationFilesEvent {

		private final NnlocationFiles locationFiles;

		public SelectedLocationFilesEvent(NnlocationFiles selectedLocationFiles) {
			this.locationFiles = selectedLocationFiles;
		}

		public NnlocationFiles getLocationFiles() {
			return locationFiles;
		}
	}
	
	public static class SelectedLocationsFilesEvent {

		private List<NnlocationFiles> locationsFiles;

		public SelectedLocationsFilesEvent(List<NnlocationFiles> selectedLocationsFiles) {
			this.locationsFiles = selectedLocationsFiles;
		}

		public List<NnlocationFiles> getLocationsFiles() {
			return locationsFiles;
		}	
	}

}
