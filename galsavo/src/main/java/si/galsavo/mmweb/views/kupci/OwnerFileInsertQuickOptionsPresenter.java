/*
 * Offers a choice window for adding a file to an owner, with both the take-photo and upload
 * buttons made visible. Either choice closes this window and opens the upload proxy view for the
 * same DatotekeKupcev entity. The proxy view gets the matching source type, camera or file system,
 * with saving right after upload switched on.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class OwnerFileInsertQuickOptionsPresenter extends BasePresenter {

	private OwnerFileInsertQuickOptionsView view;
	private DatotekeKupcev datotekeKupcev;
	
	public OwnerFileInsertQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerFileInsertQuickOptionsView view, DatotekeKupcev datotekePrivezov) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.datotekeKupcev = datotekePrivezov;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("FILE_NP"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setTakePhotoButtonVisible(true);
		view.setUploadFileButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.TakePhotoEvent event) {
		// The options window closes before the upload view opens, so the two are never shown
		// together.
		view.closeView();
		view.showOwnerFileFormProxyView(datotekeKupcev, FileSourceType.CAMERA, true);
	}
	
	@Subscribe
	public void handleEvent(OwnerFileEvents.UploadFileEvent event) {
		view.closeView();
		view.showOwnerFileFormProxyView(datotekeKupcev, FileSourceType.FILE_SYSTEM, true);
	}
}
