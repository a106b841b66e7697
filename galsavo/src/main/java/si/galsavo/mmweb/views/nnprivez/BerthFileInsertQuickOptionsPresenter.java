/*
 * Offers two ways to add a berth file: taking a photo or uploading one from disk. Each choice
 * closes this view and opens the upload proxy view for the same entity, with the matching source
 * and with saving on upload turned on.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class BerthFileInsertQuickOptionsPresenter extends BasePresenter {
	
	private BerthFileInsertQuickOptionsView view;
	private DatotekePrivezov datotekePrivezov;

	public BerthFileInsertQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			BerthFileInsertQuickOptionsView view, DatotekePrivezov datotekePrivezov) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.datotekePrivezov = datotekePrivezov;
		init();
	}
	
	private void init() {
		// The caption is two translated texts joined by a spaced dash.
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("FILE_NP"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setTakePhotoButtonVisible(true);
		view.setUploadFileButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(BerthFileEvents.TakePhotoEvent event) {
		// This view is closed first. Passing true to the upload view makes the file save as soon
		// as it is uploaded.
		view.closeView();
		view.showBerthFileFormProxyView(datotekePrivezov, FileSourceType.CAMERA, true);
	}
	
	@Subscribe
	public void handleEvent(BerthFileEvents.UploadFileEvent event) {
		view.closeView();
		view.showBerthFileFormProxyView(datotekePrivezov, FileSourceType.FILE_SYSTEM, true);
	}
}
