/*
 * Extends the event-situation search window with insert and edit buttons placed in the results
 * table's page navigation bar. Each button carries the event it posts on the presenter bus, and
 * the manager presenter subscribes to those events. initView must run before the enable setters,
 * which use the buttons it creates.
 */
package si.galsavo.mmweb.views.dogodki;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.SituationEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class EventSituationManagerViewImpl extends EventSituationSearchViewImpl implements EventSituationManagerView {

	/**
	 * Null until initView; the enable setters depend on it.
	 */
	private InsertButton insertEventSituationButton;
	private EditButton editEventSituationButton;
	
	public EventSituationManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button is given the event instance it posts when clicked.
		insertEventSituationButton = new InsertButton(getPresenterEventBus(),
				getProxy().getLocale(), new SituationEvents.InsertEventSituationEvent());
		editEventSituationButton = new EditButton(getPresenterEventBus(),
				getProxy().getLocale(), new SituationEvents.EditEventSituationEvent());
		
		buttonsLayout.addComponents(new Component[]{insertEventSituationButton, editEventSituationButton});
		
		// The buttons go before the table's page navigation instead of into the window layout.
		getEventSituationTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertEventSituationButtonEnabled(boolean enabled) {
		insertEventSituationButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditEventSituationButtonEnabled(boolean enabled) {
		editEventSituationButton.setEnabled(enabled);
	}
	
	@Override
	public void showEventSituationFormView(EventSituation eventSituation) {
		// The form is opened with this window's presenter bus.
		getProxy().getViewShower().showEventSituationFormView(getPresenterEventBus(), eventSituation);
	}

}
