/*
 * Drives the reservation-status search window. It fills in the default filter, binds the filter
 * bean to the view's form, creates the result table with the same filter object and runs the first
 * search. Search clicks restart the table from its first page, and clear resets only the
 * description filter.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbReservationStatus;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class FbReservationStatusSearchPresenter extends BasePresenter {

	private FbReservationStatusSearchView view;
	/**
	 * The same instance is bound to the form and given to the table presenter, which queries with
	 * it.
	 */
	private FbReservationStatus fbReservationStatusFilterData;
	private FbReservationStatusTablePresenter fbReservationStatusTablePresenter;
	
	public FbReservationStatusSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FbReservationStatusSearchView view, FbReservationStatus fbReservationStatusFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbReservationStatusFilterData = fbReservationStatusFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("RESERVATION_STATUS_NP"));
		// Runs before view.init so the form shows the default: a blank active value becomes YES.
		setDefaultFilterValues();
		// No data sources are supplied for the filter fields.
		view.init(fbReservationStatusFilterData, null);
		addFbReservationStatusTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		if(StringUtils.isBlank(fbReservationStatusFilterData.getActive())) {
			fbReservationStatusFilterData.setActive(YesNoKey.YES.engVal());
		}
	}

	private void addFbReservationStatusTableAndPerformSearch() {
		fbReservationStatusTablePresenter = view.addFbReservationStatusTable(getProxy(), fbReservationStatusFilterData);
		fbReservationStatusTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		fbReservationStatusTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the description is cleared; the active filter keeps its value.
		view.clearFieldValueById("description");
	}
	
	/**
	 * Lets subclasses refresh the table, as the manager does after a save; it is set during
	 * construction.
	 */
	public FbReservationStatusTablePresenter getFbReservationStatusTablePresenter() {
		return fbReservationStatusTablePresenter;
	}
}
