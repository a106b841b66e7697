/*
 * Sets up the departure reason search window: a caption, a default active filter, form binding and
 * a results table, then runs the first search. The same filter object is bound to the form and
 * passed to the table presenter. Search restarts from the first page, and clear empties the form
 * fields.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class DepartureReasonSearchPresenter extends BasePresenter {
	
	private DepartureReasonSearchView view;
	private DepartureReasonTablePresenter departureReasonTablePresenter;
	private NndepartureReason departureReasonFilterData;

	public DepartureReasonSearchPresenter(final EventBus globalEventBus, final EventBus eventBus, final ProxyData proxy,
			final DepartureReasonSearchView view, final NndepartureReason departureReasonFilterData) {
		super(globalEventBus, eventBus, proxy, view);
		this.view = view;
		this.departureReasonFilterData = departureReasonFilterData;
		view.setViewCaption(proxy.getTranslation("DEPARTURE_REASONS"));
		// A blank active filter becomes YES's engVal before binding, so the form shows it and the
		// first search uses it.
		setDefaultFilterValues(departureReasonFilterData);
		view.init(departureReasonFilterData, null);
		// Assigned here in the constructor; the manager presenter's init relies on it being set
		// before that init runs.
		departureReasonTablePresenter = view.addDepartureReasonTable(getProxy(), departureReasonFilterData);
		departureReasonTablePresenter.goToFirstPageAndSearch();
	}
	
	private void setDefaultFilterValues(NndepartureReason departureReasonFilterData) {
		if(StringUtils.isBlank(departureReasonFilterData.getAkt())) {
			departureReasonFilterData.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		departureReasonTablePresenter.goToFirstPageAndSearch();
		// The search is started before the view is asked to show the results.
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public DepartureReasonTablePresenter getDepartureReasonTablePresenter() {
		return departureReasonTablePresenter;
	}

	public NndepartureReason getDepartureReasonFilterData() {
		return departureReasonFilterData;
	}

}
