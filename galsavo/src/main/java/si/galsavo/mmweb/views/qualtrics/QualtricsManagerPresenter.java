/*
 * Extends the survey search presenter with table click handling, through subscriber methods on the
 * presenter event bus that react to row clicks and to a successful data send. A right click on a
 * survey event row opens the quick-options window, but only when the proxy reports a marina
 * master. A completed data send reruns the inherited search so the table shows fresh rows.
 */
package si.galsavo.mmweb.views.qualtrics;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.VSurveyEvents;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DataImportEvents;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class QualtricsManagerPresenter extends QualtricsSearchPresenter {
	
	private QualtricsManagerView view;
	
	public QualtricsManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			QualtricsManagerView view, VSurveyEvents surveyEventsFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, surveyEventsFilterData);
		this.view = view;
		init();
	}
	
	private void init() {
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(Objects.nonNull(event.getSelectedBean()) 
				&& event.getTargetClass().isAssignableFrom(VSurveyEvents.class)) {
			doActionOnEventSelection((VSurveyEvents) event.getSelectedBean());
		}
	}
	
	private void doActionOnEventSelection(VSurveyEvents surveyEventsSelected) {
		
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// getTargetClass must be VSurveyEvents or one of its supertypes before the cast, so clicks
		// from tables of other bean types are ignored.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VSurveyEvents.class)) {
			VSurveyEvents surveyEventsSelected = (VSurveyEvents) event.getSelectedBean();
			if(getProxy().isMarinaMaster()) {
				view.showQualtricsQuickOptionsView(surveyEventsSelected);
			}
		}
	}
	
	@Subscribe
	public void handleEvent(DataImportEvents.SuccesDataSendEvent event) {
		performSearch();
	}
}
