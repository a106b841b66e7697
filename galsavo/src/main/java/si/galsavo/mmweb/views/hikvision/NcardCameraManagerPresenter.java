/*
 * Adds card camera management on top of the camera search screen. A table selection opens the
 * camera assignment form for the filter's card, a successful save reloads the table from page one,
 * and the access log request opens the event log filtered to the selected row's camera. The last
 * selected row is kept between events.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.HikEvent;
import si.galsavo.mm.entities.NcardCamera;
import si.galsavo.mm.entities.VNcardCamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CardCameraUserEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class NcardCameraManagerPresenter extends NcardCameraSearchPresenter {
	
	private NcardCameraManagerView view;
	/**
	 * Null when nothing, or a bean of another type, is selected.
	 */
	private VNcardCamera selected;

	public NcardCameraManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NcardCameraManagerView view, VNcardCamera filterData) {
		super(globalEventBus, presenterEventBus, proxy, view, filterData);
		this.view = view;
		init();
	}
	
	private void init() {
		view.initView();
		setFieldsEnabledOrDisabled();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Enables the edit button whether or not a row is selected.
		view.setEditButtonEnabled(true);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Accepts the bean only when the event's target class is VNcardCamera or one of its
		// supertypes; anything else counts as no selection.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VNcardCamera.class)) {
			selected = (VNcardCamera) event.getSelectedBean();
		} else {
			selected = null;
		}
		setFieldsEnabledOrDisabled();
		// A selection opens the edit form straight away; clearing the selection opens nothing.
		if(selected != null) {
			doActionOnEdit();
		}
	}
	
	private void initSelectedCameras(NcardCamera cardCamera) {
		getEjbProxy().getHikVisionAccessControl().initSelectedCameras(getMarinaProxy(), cardCamera);
	}	
	
	@Subscribe
	public void handleEvent(CardCameraUserEvents.EditCameraEvent event) {
		doActionOnEdit();
	}
	
	private void doActionOnEdit() {
		// Builds a new NcardCamera for the card in the filter data, not for the selected row. Its
		// id stays null unless initSelectedCameras sets it, and a null id makes
		// NcardCameraFormPresenter treat the save as an insert.
		NcardCamera cardCamera = new NcardCamera();
		cardCamera.setNcard(getFilterData().getNcard());
		initSelectedCameras(cardCamera);
		view.showCardCameraFormView(cardCamera);
	}
	
	@Subscribe
	public void handleEvent(CardCameraUserEvents.CameraWriteToDBSuccessEvent event) { 
		// Returns to the first page, so the table shows the saved data.
		getNcardCameraTablePresenter().goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(CardEvents.CameraAccessLogEvent event) {
		HikEvent filterData = new HikEvent();	
		// With no row selected, the camera id is left unset, so the log opens with an empty
		// filter.
		if(selected != null) {
			filterData.setHikCameraId(selected.getHikCameraId());			
		}
		view.showCameraAccessLogManagerView(filterData);
	}
}
