/*
 * Drives the batch print search window. The constructor takes the caption from the report's title
 * and fills missing filter defaults. It then builds the filter form on the filter bean and adds
 * the table presenter, which runs a first search. The same VBatchPrint instance goes to the form
 * and to the table presenter, so the values edited in the form are the ones queried on each
 * search.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.VBatchPrint;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class BatchPrintSearchPresenter extends BasePresenter {
	
	private BatchPrintSearchView view;
	
	private BatchPrintTablePresenter batchPrintTablePresenter;
	
	private VBatchPrint batchPrintFilterData;

	public BatchPrintSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, BatchPrintSearchView view, VBatchPrint batchPrintFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.batchPrintFilterData = batchPrintFilterData;
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		// No data source map is passed, so the filter form gets none.
		view.init(this.batchPrintFilterData, null);
		// Needs the form already built, because the table is appended to the window layout below
		// the filters and buttons.
		batchPrintTablePresenter = view.addBatchPrintTable(getProxy(), batchPrintFilterData);
		batchPrintTablePresenter.goToFirstPageAndSearch();
	}
	
	private String getViewCaption() {
		// Looks up the report by the filter's report id; a missing report or blank title falls
		// back to the translated default caption.
		Porocila porocila = getEjbProxy().getUtils().findEntity(Porocila.class, batchPrintFilterData.getIdPorocila());
		if(porocila != null && !StringUtils.isBlank(porocila.getNaslovPor())) {
			return StringUtils.emptyIfNull(porocila.getNaslovPor());
		}
		return getProxy().getTranslation("REPORT_NS");
	}
	
	private void setDefaultFilterValues() {
		// The date comes from the database, not the web server clock. Empty bounds become the last
		// week, from the current date minus seven days up to the current date.
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		if(Objects.isNull(batchPrintFilterData.getCreateTimeFrom())) {
			batchPrintFilterData.setCreateTimeFrom(currentDate.minusWeeks(1));
		}
		if(Objects.isNull(batchPrintFilterData.getCreateTimeTo())) {
			batchPrintFilterData.setCreateTimeTo(currentDate);
		}
		if(StringUtils.isBlank(batchPrintFilterData.getUporabnik())) {
			// A blank user filter is set to the logged-in user.
			batchPrintFilterData.setUporabnik(getProxy().getUser());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Paging returns to page 1 so a previous page index does not skip new results.
		batchPrintTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		// Only clears the form fields; no new search is run until search is clicked.
		view.clearAllFormFields();
	}

	public BatchPrintTablePresenter getBatchPrintTablePresenter() {
		return batchPrintTablePresenter;
	}

	public VBatchPrint getBatchPrintFilterData() {
		return batchPrintFilterData;
	}
}
