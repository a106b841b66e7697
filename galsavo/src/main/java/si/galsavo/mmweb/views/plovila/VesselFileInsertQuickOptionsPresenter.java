/*
 * Shows a small options window for adding a vessel file, with buttons to take a photo or upload a
 * file. The caption and both buttons are set at construction. Either button event closes this
 * window and opens the vessel file form for the same file entity, with CAMERA or FILE_SYSTEM as
 * the source and upload left enabled.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class VesselFileInsertQuickOptionsPresenter extends BasePresenter {

	private VesselFileInsertQuickOptionsView view;
	/**
	 * Held only to be handed unchanged to the file form that either button opens.
	 */
	private DatotekePlovil datotekePlovil;
	
	public VesselFileInsertQuickOptionsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, 
			VesselFileInsertQuickOptionsView view, DatotekePlovil datotekePlovil) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.datotekePlovil = datotekePlovil;
		init();
	}

	private void init() {
		view.setViewCaption(new StringBuilder(String.valueOf(getProxy().getTranslation("OPTION_NP"))).append(" - ")
				.append(getProxy().getTranslation("FILE_NP")).toString());
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setTakePhotoButtonVisible(true);
		view.setUploadFileButtonVisible(true);
	}

	@Subscribe
	public void handleEvent(VesselFileEvents.TakePhotoEvent event) {
		view.closeView();
		view.showVesselFilesFormProxyView(datotekePlovil, FileSourceType.CAMERA, false);
	}
	
	@Subscribe
	public void handleEvent(VesselFileEvents.UploadFileEvent event) {
		view.closeView();
		view.showVesselFilesFormProxyView(datotekePlovil, FileSourceType.FILE_SYSTEM, false);
	}
}
