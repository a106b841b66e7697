/*
 * Handles the options window for a location's file record: it captions the window with the
 * location's name and, for each uploaded file, stores its bytes as the header, footer or signature
 * blob of the selected record, chosen by the upload component's id.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.nio.file.Files;
import java.util.Objects;

import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.NnlocationFiles;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FileUploadedEvent;

public class LocationFilesClickOptionsPresenter extends BasePresenter {

	/**
	 * These ids are given to the view's upload components and come back on each FileUploadedEvent;
	 * the handler compares against them to pick the blob type.
	 */
	public static final String HEADER_BUTTON_ID = "headerButtonId";
	public static final String FOOTER_BUTTON_ID = "footerButtonId";
	public static final String SIGNATURE_BUTTON_ID = "signatureButtonId";
	
	private LocationFilesClickOptionsView view;
	private NnlocationFiles locationFilesSelected;
	
	public LocationFilesClickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			LocationFilesClickOptionsView view, NnlocationFiles locationFilesSelected) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.locationFilesSelected = locationFilesSelected;
		init();
	}

	private void init() {
		Nnlocation location = getEjbProxy().getUtils().findEntity(Nnlocation.class, locationFilesSelected.getNnlocationId());
		// Falls back to the numeric location id as text when no location entity is found, so the
		// caption is still filled.
		String locationName = Objects.nonNull(location) ? location.getOpis() : locationFilesSelected.getNnlocationId().toString(); 
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + locationName);
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setUploadHeaderButtonVisible(true);
		view.setUploadFooterButtonVisible(true);
		view.setUploadSignatureButtonVisible(true);
	}

	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		byte[] fileContent = null;
		try {
			// If reading fails, nothing is saved and no notice is shown.
			fileContent = Files.readAllBytes(event.getFile().toPath());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// The id picks the blob slot: an upload from the component with id footerButtonId, for
		// example, fails the first test, matches the second and is stored as FOOTER under the
		// selected record's id, type and location id.
		if (event.getId().equals(HEADER_BUTTON_ID)) {
			getEjbProxy().getLocation().saveLocationFilesBlobByIdAndType(locationFilesSelected.getId(), locationFilesSelected.getType(), 
					locationFilesSelected.getNnlocationId(), NnlocationFiles.LocationBlobType.HEADER, fileContent);
		}
		if (event.getId().equals(FOOTER_BUTTON_ID)) {
			getEjbProxy().getLocation().saveLocationFilesBlobByIdAndType(locationFilesSelected.getId(), locationFilesSelected.getType(),
					locationFilesSelected.getNnlocationId(), NnlocationFiles.LocationBlobType.FOOTER, fileContent);
		}
		if (event.getId().equals(SIGNATURE_BUTTON_ID)) {
			getEjbProxy().getLocation().saveLocationFilesBlobByIdAndType(locationFilesSelected.getId(), locationFilesSelected.getType(),
					locationFilesSelected.getNnlocationId(), NnlocationFiles.LocationBlobType.SIGNATURE, fileContent);
		}
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

}
