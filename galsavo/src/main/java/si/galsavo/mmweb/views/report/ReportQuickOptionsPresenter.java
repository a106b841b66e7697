/*
 * Sets up the quick options window for a clicked report: the caption joins two translations, the
 * history button is always shown and the edit button only when the user has the POPRAVIPOROCILO
 * right. Each of the two button events closes the window and then posts the same event object
 * again on the global event bus, so a subscriber outside this window can act on it.
 */
package si.galsavo.mmweb.views.report;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class ReportQuickOptionsPresenter extends BasePresenter {

	private ReportQuickOptionsView view;
	
	public ReportQuickOptionsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, 
			ReportQuickOptionsView view) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		view.setViewCaption(proxy.getTranslation("OPTION_NP") + " - " + proxy.getTranslation("REPORT_NS"));
		setButtonsVisibility();
	}

	private void setButtonsVisibility() {
		view.setShowReportHistoryButtonVisible(true);
		view.setEditReportButtonVisible(getProxy().doesUserHaveRight(RightsPravica.POPRAVIPOROCILO));
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowBatchPrintManagerViewEvent event) {
		// The window closes before the event is passed on, so any view opened by a handler is not
		// left behind this one.
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.EditReportEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
}
