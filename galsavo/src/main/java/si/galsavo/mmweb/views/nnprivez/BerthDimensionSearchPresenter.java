/*
 * Sets up a berth-dimension search window around one filter entity, which the form binds and the
 * table presenter also receives. The first search runs inside the constructor. Search reruns the
 * table query from the first page, while Clear only blanks the view's filter fields.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.BerthDimension;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class BerthDimensionSearchPresenter extends BasePresenter {

	private BerthDimensionSearchView view;
	private BerthDimensionTablePresenter berthDimensionTablePresenter;
	private BerthDimension berthDimensionFilterData;
	
	public BerthDimensionSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthDimensionSearchView view, 
			BerthDimension berthDimensionFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.berthDimensionFilterData = berthDimensionFilterData;
		view.setViewCaption(proxy.getTranslation("BERTH_DIMENSIONS"));
		// Changes the caller's filter object. It runs before view.init and before the table
		// receive the filter, so both see the ACTIVE status code when no status was set.
		setDefaultFilterValues(berthDimensionFilterData);
		view.init(berthDimensionFilterData, null);
		berthDimensionTablePresenter = view.addBerthDimensionTable(getProxy(), berthDimensionFilterData);
		// Because this runs inside the constructor, a subclass constructor body runs only after
		// the first page has been requested.
		berthDimensionTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(BerthDimension berthDimensionFilterData) {
		if(berthDimensionFilterData.getStatus() == null) {
			berthDimensionFilterData.setStatus(BerthDimension.Status.ACTIVE.getCode());
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		berthDimensionTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public BerthDimensionTablePresenter getBerthDimensionTablePresenter() {
		return berthDimensionTablePresenter;
	}

	public BerthDimension getBerthDimensionFilterData() {
		return berthDimensionFilterData;
	}
	
}
