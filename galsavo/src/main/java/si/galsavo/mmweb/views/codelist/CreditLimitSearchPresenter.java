/*
 * Runs a credit limit search over a VCreditLimit filter bean. The constructor does all the setup:
 * it sets the caption, defaults active to YES when the filter's active value is blank, builds the
 * view's filter fields with the type list, then adds the result table and runs a first search. The
 * same filter object goes to both the view and the table, so the search button reruns the table
 * from page one with whatever the filter holds at that moment. Subclasses reach the table
 * presenter and the filter through the getters.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.CreditLimitType;
import si.galsavo.mm.entities.VCreditLimit;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class CreditLimitSearchPresenter extends BasePresenter {

	private CreditLimitSearchView view;
	private VCreditLimit creditLimitFilterData;
	
	private CreditLimitTablePresenter creditLimitTablePresenter;
	
	public CreditLimitSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxyData, 
			CreditLimitSearchView view, VCreditLimit creditLimitFilterData) {
		super(globalEventBus, presenterEventBus, proxyData, view);
		this.view = view;
		this.creditLimitFilterData = creditLimitFilterData;
		init();
	}
	
	private void init() { 
		view.setViewCaption(getProxy().getTranslation("CREDIT_LIMIT_NP"));
		setDefaultFilterValues();
		view.init(creditLimitFilterData, getDataSourceMap());
		addCreditLimitTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
		// Only a blank value is replaced, so an explicit active value from the caller is kept.
		if(StringUtils.isBlank(creditLimitFilterData.getActive())) {
			creditLimitFilterData.setActive(YesNoKey.YES.engVal());
		}
	} 

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		dataSourceMap.put("idType", 
				new ListDataSource<CreditLimitType>(getEjbProxy().getSifranti().getAllActiveEntriesOrdered(CreditLimitType.class, 
						"active", YesNoKey.YES.engVal(), "description"), CreditLimitType.class));
		
		return dataSourceMap;
	}

	private void addCreditLimitTableAndPerformSearch() {
		// The view creates the table's presenter, which receives the same filter instance.
		creditLimitTablePresenter = view.addCreditLimitTable(getProxy(), creditLimitFilterData);
		creditLimitTablePresenter.goToFirstPageAndSearch();
	}
	
	/*
	 * =======================================================================
	 * button handlers
	 * =======================================================================
	 */

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		creditLimitTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the type field is cleared; other filter fields keep their values.
		view.clearFieldValueById("idType");
	}
	
	/*
	 * =======================================================================
	 * GETTERS
	 * =======================================================================
	 */
	
	public CreditLimitTablePresenter getCreditLimitTablePresenter() {
		return creditLimitTablePresenter;
	}
	
	public CreditLimitSearchView getCreditLimitSearchView() {
		return view;
	}
	
	public VCreditLimit getCreditLimitFilterData() {
		return creditLimitFilterData;
	}
}
