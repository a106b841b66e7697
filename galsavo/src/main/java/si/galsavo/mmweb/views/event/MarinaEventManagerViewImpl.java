/*
 * Builds the marina event manager window on top of the search view. initView creates an insert and
 * an edit button from the presenter event bus, the locale and an event object each, and places
 * them in the lazy table's page navigation bar. The presenter then toggles the buttons through the
 * two setters and opens forms through showMarinaEventFormView, which hands off to the proxy's view
 * shower.
 */
package si.galsavo.mmweb.views.event;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MarinaEvent;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.MarinaEventEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

/**
 * Search window for marina events with insert and edit buttons added to the table's paging bar.
 */
public class MarinaEventManagerViewImpl extends MarinaEventSearchViewImpl implements MarinaEventManagerView {

	/**
	 * Both buttons are created only in initView, so the enable setters need initView to have run
	 * first.
	 */
	private InsertButton insertMarinaEventButton;
	private EditButton editMarinaEventButton;
	
	public MarinaEventManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertMarinaEventButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new MarinaEventEvents.InsertMarinaEventEvent());
		editMarinaEventButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new MarinaEventEvents.EditMarinaEventEvent());
		
		buttonsLayout.addComponents(insertMarinaEventButton, editMarinaEventButton);
		
		// Puts the buttons to the left of the page navigation of the lazy table, not in a separate
		// row.
		getMarinaEventTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertMarinaEventButtonEnabled(boolean enabled) {
		insertMarinaEventButton.setEnabled(enabled);
	}

	@Override
	public void setEditMarinaEventButtonEnabled(boolean enabled) {
		editMarinaEventButton.setEnabled(enabled);
	}
	
	@Override
	public void showMarinaEventFormView(MarinaEvent marinaEvent) {
		// The form gets this window's presenter bus, so it shares the bus the manager presenter
		// listens on.
		getProxy().getViewShower().showMarinaEventFormView(getPresenterEventBus(), marinaEvent);
	}

}
