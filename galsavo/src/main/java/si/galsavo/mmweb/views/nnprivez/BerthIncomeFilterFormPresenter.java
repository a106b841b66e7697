/*
 * Presenter for the berth income filter form. It fills a new VStoritveIncome filter bean with
 * defaults and hands it to the view together with the income-type choices. It then reacts to
 * events on its presenter bus. Clearing either date field puts back the matching month bound,
 * worked out from the database's current date. On RefreshBerthIncomeEvent it derives the
 * berth-yield flag, closes the form and forwards the same event on the global bus; other code
 * reads the filled bean through getStoritveIncomeFilterData.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VStoritveIncome;
import si.galsavo.mm.enums.BerthIncomeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthIncomeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class BerthIncomeFilterFormPresenter extends BasePresenter {
	
	private BerthIncomeFilterFormView view;
	private VStoritveIncome storitveIncomeFilterData;

	public BerthIncomeFilterFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, BerthIncomeFilterFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.storitveIncomeFilterData = new VStoritveIncome();
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("SEARCH_NS"));
		setDefaultFieldValues();
		view.init(storitveIncomeFilterData, getDataSourceMap());
	}

	private void setDefaultFieldValues() {
		// The bean is new here, so every default applies; e.g. a current date on the 17th of a
		// 30-day month gives the 1st and the 30th, and lengthOfMonth covers February and leap
		// years.
		LocalDate dateNow = getEjbProxy().getUtils().getCurrentDBLocalDate();
		if (Objects.isNull(storitveIncomeFilterData.getDateFromFilter())) {
			storitveIncomeFilterData.setDateFromFilter(dateNow.withDayOfMonth(1));
		}
		if (Objects.isNull(storitveIncomeFilterData.getDateToFilter())) {
			storitveIncomeFilterData.setDateToFilter(dateNow.withDayOfMonth(dateNow.lengthOfMonth()));
		}
		if (Objects.isNull(storitveIncomeFilterData.getInvoiceDataFilled())) {
			storitveIncomeFilterData.setInvoiceDataFilled(true);
		}
		if (Objects.isNull(storitveIncomeFilterData.getIncomeType())) {
			storitveIncomeFilterData.setIncomeType(BerthIncomeType.BOAT_INCOME.getCode());
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("incomeType", new ListDataSource<NameValueData>(BerthIncomeType.getAvailableTypes(getMarinaProxy().getLocale()), 
				NameValueData.class));
		return dataSourceMap;
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Changes to any other property are ignored.
		if(event.getPropertyID().equals("dateFromFilter")) {
			doActionOnDateFromFilterFieldValueChange();
		} else if(event.getPropertyID().equals("dateToFilter")) {
			doActionOnDateToFilterFieldValueChange();
		}
	}

	private void doActionOnDateFromFilterFieldValueChange() {
		// Checks the bean, not the event, because the bound field has already written the cleared
		// null value into it.
		if(storitveIncomeFilterData.getDateFromFilter() == null){
			view.setDateFromFilterFieldValue(getEjbProxy().getUtils().getCurrentDBLocalDate().withDayOfMonth(1));
		}
	}
	
	private void doActionOnDateToFilterFieldValueChange() {
		if(storitveIncomeFilterData.getDateToFilter() == null) {
			LocalDate dateNow = getEjbProxy().getUtils().getCurrentDBLocalDate();
			view.setDateToFilterFieldValue(dateNow.withDayOfMonth(dateNow.lengthOfMonth()));
		}		
	}

	@Subscribe
	public void handleEvent(BerthIncomeEvents.RefreshBerthIncomeEvent event) {
		// The flag is derived before the form closes and the event is forwarded, so listeners on
		// the global bus see a complete filter.
		setCalculatedFilterValues();
		view.closeView();
		getGlobalEventBus().post(event);
	}

	private void setCalculatedFilterValues() {
		// berthYield is the negation of what StringUtils.getBoolFromEngStr makes of onlyIncome, so
		// whenever that parse gives true, berthYield is false.
		storitveIncomeFilterData.setBerthYield(!StringUtils.getBoolFromEngStr(storitveIncomeFilterData.getOnlyIncome()));
	}

	public VStoritveIncome getStoritveIncomeFilterData() {
		return storitveIncomeFilterData;
	}
	
	public BerthIncomeFilterFormView getView() {
		return view;
	}

}
