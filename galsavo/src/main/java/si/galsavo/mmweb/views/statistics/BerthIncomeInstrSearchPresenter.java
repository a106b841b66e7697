/*
 * Runs the berth income statistics window: it binds one shared BerthIncomeInstr filter bean to the
 * view's form, attaches a lazily paged table and handles the events the window posts. The same
 * filter instance goes to view.init and to the table presenter, so values typed into the form are
 * what the handlers read. The two refresh events start asynchronous statistics calculations
 * through the EJB proxy. Search reloads the table from its first page, and clear empties the form.
 */
package si.galsavo.mmweb.views.statistics;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.mm.entities.BerthIncomeInstr;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.BerthIncomeInstrEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class BerthIncomeInstrSearchPresenter extends BasePresenter {

	private BerthIncomeInstrSearchView view;
	/**
	 * Filter bean that the form fields edit and the refresh handlers read; it is handed to the
	 * table presenter too.
	 */
	private BerthIncomeInstr berthIncomeInstrFilterData;
	/**
	 * Stays null until the last step of init, so performSearch and the search handler depend on
	 * the constructor having finished.
	 */
	private BerthIncomeInstrTablePresenter berthIncomeInstrTablePresenter;

	public BerthIncomeInstrSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, BerthIncomeInstrSearchView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Must exist before init, because view.init binds the form to this instance.
		berthIncomeInstrFilterData = new BerthIncomeInstr();
		init();
	}

	/**
	 * Order matters: the form is built before the table is added, so the table lands below the
	 * filter row and buttons, and the first page is loaded only once the table exists.
	 */
	private void init(){
		view.setViewCaption(getProxy().getTranslation("BERTH_INCOME"));
		setDefaultFilterValues();
		view.init(berthIncomeInstrFilterData, getDataSourceMap());
		setFieldsVisibility();
		addBerthIncomeInstrTableAndPerformSearch();
	}

	private void setDefaultFilterValues() {
	}

	/**
	 * A fresh empty map, so the field creator gets no list data sources for any field.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}

	private void setFieldsVisibility() {
	}

	public void performSearch(){
		berthIncomeInstrTablePresenter.goToFirstPageAndSearch();
		berthIncomeInstrTablePresenter.search();
		view.showResultsOnSearch();
	}

	private void addBerthIncomeInstrTableAndPerformSearch() {
		berthIncomeInstrTablePresenter = view.addBerthIncomeInstrTable(getProxy(), berthIncomeInstrFilterData);
		berthIncomeInstrTablePresenter.goToFirstPageAndSearch();
	}

	/**
	 * Both calculateType and calculateId must be set to recalculate a single item: it is queued in
	 * the statistics builder and then calculated asynchronously with the flag true. If either is
	 * null, for example a type with no id, an online calculation starts with null arguments
	 * instead.
	 */
	@Subscribe
	public void handleEvent(BerthIncomeInstrEvents.RefreshBerthIncomeEvent event){
		if (!Objects.isNull(berthIncomeInstrFilterData.getCalculateType())
				&& !Objects.isNull(berthIncomeInstrFilterData.getCalculateId())) {
			getEjbProxy().getStatisticsCaller().addToStatisticsBuilder(getMarinaProxy(), berthIncomeInstrFilterData.getCalculateType(), berthIncomeInstrFilterData.getCalculateId());
			getEjbProxy().getStatisticsCaller().calculateOneAsynchronous(getMarinaProxy(), berthIncomeInstrFilterData.getCalculateType(), berthIncomeInstrFilterData.getCalculateId(), true);
		} else {
			getEjbProxy().getStatisticsCaller().calculateOnlineAsynchronous(getMarinaProxy(), null, null);
		}
	}

	@Subscribe
	public void handleEvent(BerthIncomeInstrEvents.RefreshFullBerthIncomeEvent event){
		// With no calculation date, the error text is the two translations joined by ": " and
		// nothing is calculated.
		if (Objects.isNull(berthIncomeInstrFilterData.getDateCalculate())) {
			view.showError(getMarinaProxy().getTranslation("MISSING_DATA") + ": " + getMarinaProxy().getTranslation("DATE_FROM"));
		} else {
			// The LocalDate from the form is converted to java.util.Date for the call, and the
			// remaining arguments are null and false.
			getEjbProxy().getStatisticsCaller().calculateBerthFullIncomeForPeriod(getMarinaProxy(), DateUtils.convertLocalDateToDate(berthIncomeInstrFilterData.getDateCalculate()), null, false);
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event){
		// Resets paging so a new search never stays on a page past the end of the new results.
		berthIncomeInstrTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event){
		view.clearAllFormFields();
	}


	public BerthIncomeInstrTablePresenter getBerthIncomeInstrTablePresenter() {
		return berthIncomeInstrTablePresenter;
	}
}
