/*
 * Drives the camera search window. The constructor captions the view, builds the filter form
 * around the given filter bean, attaches a lazy table presenter bound to that same bean and runs
 * the first search. Search clicks rerun the query from page one, and clear clicks empty the form
 * fields.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VNcardCamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class NcardCameraSearchPresenter extends BasePresenter {

	private NcardCameraSearchView view;
	private NcardCameraTablePresenter ncardCameraTablePresenter;
	
	/**
	 * The same object goes to the form and to the table presenter, which reads it on every query.
	 */
	private VNcardCamera filterData;
	
	public NcardCameraSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, NcardCameraSearchView view, VNcardCamera filterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.filterData = filterData;
		
		view.setViewCaption(proxy.getTranslation("CAMERA_USERS"));
		// Runs before addNcardCameraTable so that the search layout is added to the window layout
		// above the table.
		view.init(filterData, null);
		ncardCameraTablePresenter = view.addNcardCameraTable(getProxy(), filterData);
		ncardCameraTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Restarting at the first page keeps the page index valid when a new filter returns fewer
		// rows than before.
		ncardCameraTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public NcardCameraTablePresenter getNcardCameraTablePresenter() {
		return ncardCameraTablePresenter;
	}
	
	public VNcardCamera getFilterData() {
		return filterData;
	}
}
