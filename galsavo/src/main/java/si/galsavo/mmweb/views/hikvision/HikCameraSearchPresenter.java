/*
 * Sets up a camera search screen. Blank filter fields get defaults, the filter is bound to the
 * view's form, and the view creates a table presenter around that same filter object, which then
 * runs the first search. Because the table reads the shared filter on every query, a search click
 * only restarts paging from the first page.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.HikCamera;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class HikCameraSearchPresenter extends BasePresenter{

	private HikCameraSearchView view;
	private HikCameraTablePresenter cameraTablePresenter;
	private HikCamera filterData;


	public HikCameraSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, HikCameraSearchView view, HikCamera filterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.filterData = filterData;
		view.setViewCaption(proxy.getTranslation("HIKVISION_ACCESS_CONTROL"));
		setDefaultFilterValues(filterData);
		// No data source map is supplied, so the view receives null.
		view.init(filterData, null);
		this.cameraTablePresenter = view.addCameraTable(getProxy(), filterData);
		cameraTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues(HikCamera filterData) {
		// Only blank values are replaced, so filter values set by the caller survive. Access
		// control defaults to no and act to yes.
		if(StringUtils.isBlank(filterData.getAccessControl())){
			filterData.setAccessControl(YesNoKey.NO.engVal());
		}
		
		if(StringUtils.isBlank(filterData.getAct())){
			filterData.setAct(YesNoKey.YES.engVal());
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		cameraTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	/**
	 * Subclasses use this to rerun the search, for example after a save.
	 */
	public HikCameraTablePresenter getCameraTablePresenter() {
		return cameraTablePresenter;
	}


	public HikCamera getFilterData() {
		return filterData;
	}
}
