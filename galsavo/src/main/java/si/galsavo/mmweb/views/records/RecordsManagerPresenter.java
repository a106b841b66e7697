/*
 * Builds and runs a window listing VKnjizbe rows for a fixed filter. On construction it sets the
 * translated caption, has the view create the paged table presenter, runs the first search, and
 * then fills the footer. The footer shows the summed bznesek and dznesek amounts over the whole
 * unpaged result, formatted for the user's locale. Event bus handlers rerun the search and totals
 * after a payment detail write succeeds, and pass a selected VKnjizbe row on for per-record
 * handling.
 */
package si.galsavo.mmweb.views.records;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.utils.FormatUtils;
import si.galsavo.mm.entities.VKnjizbe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PaymentDetailEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class RecordsManagerPresenter extends BasePresenter {

	private RecordsManagerView view;
	private VKnjizbe knjizbeFilterData;

	private RecordsTablePresenter recordsTablePresenter;
		
	public RecordsManagerPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, RecordsManagerView view,
			VKnjizbe knjizbeFilterData) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.knjizbeFilterData = knjizbeFilterData;
		// Runs last because init reads view and knjizbeFilterData, which must already be assigned.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("RECORD_NP"));
		addOrRemoveComponents();
	}
	
	private void addOrRemoveComponents() {
		recordsTablePresenter = view.addRecordsTable(getProxy(), knjizbeFilterData);
		recordsTablePresenter.goToFirstPageAndSearch();
		refreshFooterValues();
	}
	
	private void refreshFooterValues() {
		// Totals cover every row matching the filter, not just the visible page. An empty list
		// gives zero totals because reduce starts from BigDecimal.ZERO.
		List<VKnjizbe> knjizbeList = recordsTablePresenter.getAllResultList();
		BigDecimal totalDebet = knjizbeList.stream().map(VKnjizbe::getBznesek).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal totalCredit = knjizbeList.stream().map(VKnjizbe::getDznesek).reduce(BigDecimal.ZERO, BigDecimal::add);
		Map<String, String> footerValues = new HashMap<>();
		footerValues.put("bznesek", FormatUtils.formatNumberByLocale(totalDebet, getProxy().getLocale()));
		footerValues.put("dznesek", FormatUtils.formatNumberByLocale(totalCredit, getProxy().getLocale()));
		view.setTableFooterValues(footerValues);
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		VKnjizbe selectedDetail = null;
		// Ignores deselection (null bean) and selections from tables whose target class is not
		// VKnjizbe or a supertype of it.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VKnjizbe.class)) {
			selectedDetail = (VKnjizbe) event.getSelectedBean();
		}
		if (Objects.nonNull(selectedDetail)) {
			doActionOnSelectedRecord(selectedDetail);
		}
	}
	
	private void doActionOnSelectedRecord(VKnjizbe selectedDetail) {
	}
	
	@Subscribe
	public void handleEvent(PaymentDetailEvents.PaymentDetailWriteToDBSuccessEvent event) {
		// Going back to page one and recomputing totals keeps the footer consistent with the
		// refreshed rows.
		recordsTablePresenter.goToFirstPageAndSearch();
		refreshFooterValues();
	}
}
