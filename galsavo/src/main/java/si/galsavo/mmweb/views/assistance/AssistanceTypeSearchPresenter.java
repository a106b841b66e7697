/*
 * Drives the assistance type search window. The same Nnassistance instance is the bean behind the
 * filter form and the filter handed to the table presenter, so values written into it shape the
 * next count and result queries. The constructor sets the caption, fills default filter values,
 * builds the form, attaches the table and runs the first search, in that order.
 */
package si.galsavo.mmweb.views.assistance;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnassistance;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class AssistanceTypeSearchPresenter extends BasePresenter {

	private AssistanceTypeSearchView view;
	
	private AssistanceTypeTablePresenter assistanceTypeTablePresenter;
	private Nnassistance assistanceFilterData;
	
	public AssistanceTypeSearchPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy,
			AssistanceTypeSearchView view, Nnassistance nnassistance) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.assistanceFilterData = nnassistance;
		
		view.setViewCaption(proxy.getTranslation("ASSISTANCE_NS"));
		// Defaults go in before view.init so the form shows them, and before the first search so
		// the query uses them.
		setDefaultFilterValues(nnassistance);
		view.init(nnassistance, null);
		assistanceTypeTablePresenter = view.addAssistanceTypeTable(getProxy(), nnassistance);
		assistanceTypeTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues(Nnassistance assistanceFilterData) {
		if(StringUtils.isBlank(assistanceFilterData.getAkt())) {
			// A blank akt becomes YesNoKey.YES.engVal(); an akt that is already set is kept as it
			// is.
			assistanceFilterData.setAkt(YesNoKey.YES.engVal());
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Each new search restarts from the first page before the view is told to show results.
		assistanceTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public AssistanceTypeTablePresenter getAssistanceTypeTablePresenter() {
		return assistanceTypeTablePresenter;
	}

	public Nnassistance getAssistanceFilterData() {
		return assistanceFilterData;
	}
}
