/*
 * Drives a quick-options window for one selected report: on construction it sets a translated
 * caption, and when a ShowActManagerViewEvent arrives it closes the window and opens the act
 * manager for that report.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class ReportSelectionQuickOptionsPresenter extends BasePresenter {

	private ReportSelectionQuickOptionsView view;
	private Porocila porocilaSelected;
	
	public ReportSelectionQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReportSelectionQuickOptionsView view, Porocila porocilaSelected) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.porocilaSelected = porocilaSelected;
		view.setViewCaption(proxy.getTranslation("OPTION_NP") 
				+ " - " + proxy.getTranslation("REPORT_NS"));
		setButtonsVisibility();
	}

	private void setButtonsVisibility() {
	}
	
	@Subscribe
	public void handleEvent(ActEvents.ShowActManagerViewEvent event) {
		view.closeView();
		// The filter pairs the event's table name with the selected report's id as text, so
		// porocilaSelected and its id must be non-null.
		view.showActManagerView(new VAct(event.getTableName(), porocilaSelected.getIdPorocila().toString()));
	}
	
}
