/*
 * Runs the berth income search window. On construction it sets the caption, fills missing dates
 * with defaults, builds the filter form over the bean, then adds the table and runs the first
 * search. The filter bean is shared with the table presenter, so every count and page fetch reads
 * its current dates and berth ids. The Search event reloads from page one; the Clear event only
 * empties the date fields.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class ServiceBerthIncomeSearchPresenter extends BasePresenter {

	private ServiceBerthIncomeSearchView view;
	private ServiceBerthIncomeTablePresenter serviceBerthIncomeTablePresenter;
	private MStorBerthIncome serviceBerthIncomeFilterData;

	public ServiceBerthIncomeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceBerthIncomeSearchView view, MStorBerthIncome serviceBerthIncomeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceBerthIncomeFilterData = serviceBerthIncomeFilterData;
		init();
	}
	
	/**
	 * setDefaultFilterValues runs before view.init, so the form is built over a bean that already
	 * has its dates. The table is added last, so it sits below the filters and buttons.
	 */
	private void init() {
		setViewCaption();
		setDefaultFilterValues();
		view.init(serviceBerthIncomeFilterData, null);
		addTableAndPerformSearch();
	}
	
	private void setViewCaption() {
		// Only the first berth id names the caption. An empty or null list passes null to
		// findEntity.
		Nnprivez berth = getEjbProxy().getUtils().findEntity(Nnprivez.class, Utils.isNotNullOrEmpty(serviceBerthIncomeFilterData.getIdPrivezList()) ?
				serviceBerthIncomeFilterData.getIdPrivezList().get(0) : null);
		String berthMark = (Objects.nonNull(berth) && StringUtils.isNotBlank(berth.getNPriveza())) ?
				berth.getNPriveza() : null;
		// For example, a translation "Income" and berth mark "A1" give "Income - A1". With no
		// berth found or a blank mark, the caption is just "Income".
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("POTENTIAL_BERTH_INCOME"))).
				append(StringUtils.isNotBlank(berthMark) ? new StringBuilder(" - ").append(berthMark).toString() : "").toString();
		view.setViewCaption(caption);
	}
	
	private void setDefaultFilterValues() {
		if(Objects.isNull(serviceBerthIncomeFilterData.getDateFromFilter())) {
			// With neither date set, both become the current database date, so the search covers a
			// single day. If only dateFrom is set, dateTo copies it.
			serviceBerthIncomeFilterData.setDateFromFilter(getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
		if (Objects.isNull(serviceBerthIncomeFilterData.getDateToFilter())) {
			serviceBerthIncomeFilterData.setDateToFilter(serviceBerthIncomeFilterData.getDateFromFilter());
		}
	}
	
	private void addTableAndPerformSearch() {
		serviceBerthIncomeTablePresenter = view.addServiceBerthIncomeTable(getProxy(), serviceBerthIncomeFilterData);
		serviceBerthIncomeTablePresenter.goToFirstPageAndSearch();
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Returns to the first page, since changed filters can shrink the result count below the
		// current page.
		serviceBerthIncomeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only the form fields are cleared; no search runs until the user searches again.
		view.clearAllFormFields();
	}

	public ServiceBerthIncomeTablePresenter getServiceBerthIncomeTablePresenter() {
		return serviceBerthIncomeTablePresenter;
	}

	public MStorBerthIncome getServiceBerthIncomeFilterData() {
		return serviceBerthIncomeFilterData;
	}

}
