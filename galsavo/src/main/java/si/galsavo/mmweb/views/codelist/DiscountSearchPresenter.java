/*
 * Drives the discount search window over VNnpopust rows. Construction fills in a default active
 * flag, initialises the view with the filter bean and a service list, then has the view create the
 * table presenter and runs a first search. The form and the table query share one filter instance.
 * A search click restarts at page one. A clear click resets only the service field and leaves the
 * active flag as it is.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.VNnpopust;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class DiscountSearchPresenter extends BasePresenter {
	
	private DiscountSearchView view;
	private VNnpopust nnpopustFilterData;
	
	private DiscountTablePresenter discountTablePresenter;
	
	public DiscountSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, DiscountSearchView view,  
			VNnpopust nnpopustFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnpopustFilterData = nnpopustFilterData;
		init();
	}
	
	/**
	 * setDefaultFilterValues runs before view.init, so the form is built over a bean that already
	 * holds the default active value.
	 */
	private void init() {
		view.setViewCaption(getProxy().getTranslation("DISCOUNT_NP"));
		setDefaultFilterValues();
		view.init(nnpopustFilterData, getDataSourceMap());
		addDiscountTableAndPerformSearch();
	}
	
	/**
	 * Writes into the caller's bean: a blank active value becomes YES's engVal, and any non-blank
	 * value, such as one the caller chose, is kept.
	 */
	private void setDefaultFilterValues() {
		if (StringUtils.isBlank(nnpopustFilterData.getActive())) {
			nnpopustFilterData.setActive(YesNoKey.YES.engVal());
		}		
	}
		
	/**
	 * The service options are MNnstomar entries whose "akt" equals YES, ordered by "opis". They
	 * are keyed storitev, the same property id the view builds its service field from.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		dataSourceMap.put("storitev", 
				new ListDataSource<>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(MNnstomar.class, "akt", YesNoKey.YES.engVal(), "opis"), MNnstomar.class));
		
		return dataSourceMap;
	}

	private void addDiscountTableAndPerformSearch() {
		discountTablePresenter = view.addDiscountTable(getProxy(), nnpopustFilterData);
		discountTablePresenter.goToFirstPageAndSearch();		
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		discountTablePresenter.goToFirstPageAndSearch();		
		view.showResultsOnSearch();
	}
	
	/**
	 * Only storitev is emptied; the active field keeps its value, such as the YES default set at
	 * start.
	 */
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearFieldValueById("storitev");	
	}

	public DiscountTablePresenter getDiscountTablePresenter() {
		return discountTablePresenter;
	}

	public DiscountSearchView getDiscountSearchView() {
		return view;
	}

	/**
	 * Returns the live filter instance, not a copy, so changes made through it affect the next
	 * table query.
	 */
	public VNnpopust getNnpopustFilterData() {
		return nnpopustFilterData;
	}

	
}
