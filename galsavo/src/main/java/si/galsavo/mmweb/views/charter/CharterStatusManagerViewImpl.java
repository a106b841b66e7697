/*
 * Adds insert and edit buttons to the charter status search view and opens the form window for a
 * given entity. Both buttons sit in one horizontal layout placed before the table's page
 * navigation. Each click posts its own event to the presenter event bus, where the manager
 * presenter handles it.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.CharterStatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ReservationCharterEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class CharterStatusManagerViewImpl extends CharterStatusSearchViewImpl implements CharterStatusManagerView {

	/**
	 * Null until initView runs, so the setters below require initView to have been called.
	 */
	private InsertButton insertCharterStatusButton;
	private EditButton editCharterStatusButton;
	
	public CharterStatusManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Clicking posts this event instance to the presenter event bus.
		insertCharterStatusButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ReservationCharterEvents.InsertCharterStatusEvent());
		editCharterStatusButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ReservationCharterEvents.EditCharterStatusEvent());
		
		buttonsLayout.addComponents(new Component[] { insertCharterStatusButton, editCharterStatusButton });
		// Needs the charter status table view to exist already, so it must follow
		// addCharterStatusTable.
		getCharterStatusTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setInsertCharterStatusButtonEnabled(boolean enabled) {
		insertCharterStatusButton.setEnabled(enabled);
	}

	@Override
	public void setEditCharterStatusButtonEnabled(boolean enabled) {
		editCharterStatusButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertCharterStatusButtonVisible(boolean visible) {
		// Hides the button without changing its enabled state.
		insertCharterStatusButton.setVisible(visible);
	}

	@Override
	public void showCharterStatusFormView(CharterStatus charterStatus) {
		// The form is given this view's presenter bus.
		getProxy().getViewShower().showCharterStatusFormView(getPresenterEventBus(), charterStatus);
	}
	
}
