/*
 * Adds a "refresh full berth income" action to the berth income search presenter. The superclass
 * constructor runs first: it sets the caption, fills default dates, builds the filter form, adds
 * the table and runs the first search. Only then does this class's init add the refresh button,
 * whose place in the search buttons layout exists only after the superclass init. The filter bean
 * is the same instance the superclass and its table presenter hold, so the handler checks the
 * values the table also searches with.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MStorBerthIncome;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthIncomeInstrEvents;

public class ServiceBerthIncomeManagerPresenter extends ServiceBerthIncomeSearchPresenter {
	
	private ServiceBerthIncomeManagerView view;
	private MStorBerthIncome serviceBerthIncomeFilterData;

	public ServiceBerthIncomeManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceBerthIncomeManagerView view, MStorBerthIncome serviceBerthIncomeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, serviceBerthIncomeFilterData);
		this.view = view;
		// Same object as the superclass field, kept here to avoid going through the getter.
		this.serviceBerthIncomeFilterData = serviceBerthIncomeFilterData;
		init();
	}

	private void init() {
		view.initView();
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		// The button is hidden unless the settings enable full berth income calculation.
		view.setRefreshFullBerthIncomeButtonVisible(getEjbProxy().getSettings().isCalculateBerthFullIncome(false));
	}
	
	@Subscribe
	public void handleEvent(BerthIncomeInstrEvents.RefreshFullBerthIncomeEvent event) {
		// The checks run in order: date from, date to, then berth ids. The first missing value
		// shows one warning and stops the handler before any calculation. For example, with both
		// dates set and an empty id list, only the BERTH_NS warning appears.
		if(Objects.isNull(serviceBerthIncomeFilterData.getDateFromFilter())) {
			view.showWarning(getMarinaProxy().getTranslation("VALUE_MUST_BE_INSERTED", new String[]{getMarinaProxy().getTranslation("DATE_FROM")}));
			return;
		}
		if (Objects.isNull(serviceBerthIncomeFilterData.getDateToFilter())) {
			view.showWarning(getMarinaProxy().getTranslation("VALUE_MUST_BE_INSERTED", new String[]{getMarinaProxy().getTranslation("DATE_TO")}));
			return;
		}
		if (Utils.isNullOrEmpty(serviceBerthIncomeFilterData.getIdPrivezList())) {
			view.showWarning(getMarinaProxy().getTranslation("VALUE_MUST_BE_INSERTED", new String[]{getMarinaProxy().getTranslation("BERTH_NS")}));
			return;
		}
		
		// The filter dates are LocalDate values and are converted to Date for the statistics call.
		// The table presenter is always set, because the superclass created it during
		// construction.
		getEjbProxy().getStatisticsCaller().calculateBerthFullIncomeForPeriod(getMarinaProxy(), DateUtils.convertLocalDateToDate(serviceBerthIncomeFilterData.getDateFromFilter()),
				DateUtils.convertLocalDateToDate(serviceBerthIncomeFilterData.getDateToFilter()), serviceBerthIncomeFilterData.getIdPrivezList(), false);
		getServiceBerthIncomeTablePresenter().search();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
}
