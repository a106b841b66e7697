/*
 * Drives the report search window: the constructor sets the caption, builds the form from the
 * filter bean with category and timer data option lists, shows or hides the timer filter, creates
 * the results table presenter and runs a first search. Later searches come from the search button
 * or from a change to the category or timer data field; the clear button only empties the form.
 * viewInitialized stays false while the constructor runs, so field change events fired while the
 * form is filled are ignored.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.TimerData;
import si.galsavo.mm.entities.VPorocila;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ReportSearchPresenter extends BasePresenter {

	private ReportSearchView view;

	private ReportTablePresenter reportTablePresenter;
	
	private VPorocila porocilaFilterData;
	
	/**
	 * Flips to true only after init, which also lets subclass constructors rely on field changes
	 * searching from then on.
	 */
	private boolean viewInitialized = false;
	
	public ReportSearchPresenter(EventBus wuEventBus, EventBus eventBus, ProxyData proxy, 
			ReportSearchView view, VPorocila porocilaFilterData) {
		super(wuEventBus, eventBus, proxy, view);
		this.view = view;
		this.porocilaFilterData = porocilaFilterData;
		this.viewInitialized = false;
		init();
		this.viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("REPORT_NP"));
		view.init(porocilaFilterData, getDataSourceMap());
		setFieldsVisibility();
		// Must be assigned before search, which calls through it.
		reportTablePresenter = view.addReportTable(getProxy(), porocilaFilterData);
		search();
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys match the filter bean's property ids; categories are those allowed for the current
		// user, timer data are active, user created entries of type REPORT_GENERATE.
		dataSourceMap.put("idKategorija", new ListDataSource<>(getProxy().getEjbProxy().getReportCategory()
				.getAllCategoriesForUser(getProxy().getNuser()), Kategorije.class));
		dataSourceMap.put("idTimerData", new ListDataSource<>(getEjbProxy().getTimerData().getActiveUserCreatedTimerDataByIdType(TimerData.TimerIdType.REPORT_GENERATE), TimerData.class));
		return dataSourceMap;
	}
	
	private void setFieldsVisibility() {
		view.setIdTimerDataFieldVisible(Utils.getPrimitiveFromBoolean(porocilaFilterData.getShowTimerDataFilter()));
	}
	
	private void search() {
		// Goes back to page one before the view shows results, so a new filter never lands on a
		// stale page.
		reportTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		// Both fields trigger the same search; changes to any other property are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idKategorija")) {
			search();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idTimerData")) {
			search();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		search();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only empties the form; no search follows until the user asks for one.
		view.clearAllFormFields();
	}

	public ReportTablePresenter getReportTablePresenter() {
		return reportTablePresenter;
	}
	
	public VPorocila getPorocilaFilterData() {
		return porocilaFilterData;
	}

}
