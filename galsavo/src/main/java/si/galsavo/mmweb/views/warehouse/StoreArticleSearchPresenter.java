/*
 * Drives a store article search over one shared VSArtikli filter bean, which is filled with
 * defaults, bound to the view's filter form and passed to the table presenter, so a change made
 * here changes what the table searches. Searches run only when group, bar code, naziv or naziv1
 * holds non-blank text. A search-button click clears the group, searches, and when exactly one
 * article comes back posts StoreSingleArticleResultEvent on the global bus. The constructor runs
 * the whole setup, so the view must be ready to init when it is passed in.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class StoreArticleSearchPresenter extends BasePresenter {
	
	private StoreArticleSearchView view;
	
	/**
	 * Created by the view in init and sharing artikliFilterData, so its searches see every filter
	 * change made here.
	 */
	private WarehouseArticleTablePresenter warehouseArticleTablePresenter;

	private VSArtikli artikliFilterData;

	public StoreArticleSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			StoreArticleSearchView view, VSArtikli artikliFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.artikliFilterData = artikliFilterData;
		
		init();
	}
	
	private void init() {
		// Defaults are set before view.init, so the form shows them from the start.
		setDefaultFilterValues(artikliFilterData);
		view.init(artikliFilterData, null);
		warehouseArticleTablePresenter = view.addWarehouseArticleTable(getProxy(), artikliFilterData);
		setFieldsVisibility();
	}
	
	private void setDefaultFilterValues(VSArtikli artikliFilterData) {
		// Only blank values are replaced, so values the caller already set are kept.
		if (StringUtils.isBlank(artikliFilterData.getSale())) {
			artikliFilterData.setSale(YesNoKey.YES.engVal());
		}
		if (StringUtils.isBlank(artikliFilterData.getVUporabi())) {
			artikliFilterData.setVUporabi(YesNoKey.YES.engVal());
		}
		if (StringUtils.isBlank(artikliFilterData.getIdLokacija())) {
			artikliFilterData.setIdLokacija(getProxy().getWarehouseId());
		}
		// A location is added only when the warehouse-by-locations setting is on; location may
		// then be empty as well.
		if (Objects.isNull(artikliFilterData.getNnlocationId()) && getEjbProxy().getSettings().isWarehouseByLocations(false)) {
			artikliFilterData.setNnlocationId(getProxy().getLocationId());
			artikliFilterData.setLocationCanBeEmpty(true);
		}
		if (Objects.isNull(artikliFilterData.getMaxNumOfRecords())) {
			// With no limit given, a search returns at most 100 records.
			artikliFilterData.setMaxNumOfRecords(100);
		}
	}
	
	private void setFieldsVisibility() {
		// The bar-code filter is shown only on the PC version; both name filters are always shown.
		view.setBarKodaFieldVisible(getProxy().isPcVersion());
		view.setNazivFieldVisible(true);
		view.setNaziv1FieldVisible(true);
	}
	
	@Subscribe
    public void handleEvent(ButtonSearchClickedEvent event) {
    	// Passing null drops any group filter, so a button search depends on bar code, naziv and
    	// naziv1 alone.
    	setGroupFilterAndPerformSearch(null);
    	// The check repeats the guard in performSearch; when no search runs, this skips the
    	// previous search's result list, which could otherwise set off the single-result event
    	// again.
    	if (isAtLeastOneFilterFilled()) {
    		doActionsAfterSearch();
    	}
    }
	
	public void setGroupFilterAndPerformSearch(String idGrupa) {
		artikliFilterData.setIdGrupa(idGrupa);
		performSearch();
	}
	
	private void performSearch() {
		if (isAtLeastOneFilterFilled()) {
			warehouseArticleTablePresenter.goToFirstPageAndSearch();
		}
	}
	
	/**
	 * True if at least one of the four filters holds non-blank text; all four blank or null gives
	 * false.
	 */
	private boolean isAtLeastOneFilterFilled() {
		if (!StringUtils.isNotBlank(artikliFilterData.getIdGrupa()) && !StringUtils.isNotBlank(artikliFilterData.getBarKoda()) 
				&& !StringUtils.isNotBlank(artikliFilterData.getNaziv()) && !StringUtils.isNotBlank(artikliFilterData.getNaziv1())) {
			return false;
		}
		return true;
	}
	
	private void doActionsAfterSearch() {
		// Only a result list of exactly one article posts the event; empty, null or larger results
		// post nothing.
		if (Utils.isNotNullOrEmpty(warehouseArticleTablePresenter.getLastResultList()) 
				&& warehouseArticleTablePresenter.getLastResultList().size() == 1) {
			getGlobalEventBus().post(new WarehouseEvents.StoreSingleArticleResultEvent(
					warehouseArticleTablePresenter.getLastResultList().get(0)));
		}
	}
	
	/**
	 * Only the three visible filters are cleared; group, location and other defaults stay. The
	 * form is rebound so the fields show the cleared values.
	 */
	public void clearVisibleFilters() {
		artikliFilterData.setBarKoda(null);
		artikliFilterData.setNaziv(null);
		artikliFilterData.setNaziv1(null);
		view.setArtikliFilterFormDataSource(artikliFilterData);
	}
	
	public StoreArticleSearchView getView() {
		return view;
	}
}
