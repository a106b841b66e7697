/*
 * Builds the insert and edit buttons for the warehouse manager and places them beside the table's
 * page navigation. Each button posts its insert or edit event to the presenter event bus, where
 * the presenter handles it. Opening the location form is handed to the view shower together with
 * the same bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.SLokacije;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class WarehouseManagerViewImpl extends WarehouseSearchViewImpl implements WarehouseManagerView {

	private InsertButton insertWarehouseButton;
	private EditButton editWarehouseButton;
		
	public WarehouseManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void initView() {
		// The buttons exist only after initView has run, so the enabled and visible setters would
		// hit null fields if called earlier.
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertWarehouseButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new WarehouseEvents.InsertWarehouseEvent());
		editWarehouseButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new WarehouseEvents.EditWarehouseEvent());
		
		buttonsLayout.addComponents(new Component[]{insertWarehouseButton, editWarehouseButton});
		// Added ahead of the navigation controls in the table's own paging component, so the
		// buttons sit next to the paging controls.
		getWarehouseTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		this.close();
	}

	@Override
	public void setInsertWarehouseButtonEnabled(boolean enabled) {
		insertWarehouseButton.setEnabled(enabled);
	}

	@Override
	public void setEditWarehouseButtonEnabled(boolean enabled) {
		editWarehouseButton.setEnabled(enabled);
	}

	@Override
	public void setInsertWarehouseButtonVisible(boolean visible) {
		insertWarehouseButton.setVisible(visible);
	}

	@Override
	public void setEditWarehouseButtonVisible(boolean visible) {
		editWarehouseButton.setVisible(visible);
	}

	@Override
	public void showWarehouseFormView(SLokacije sLocations) {
		// The form is opened with this view's presenter event bus, the bus this screen's presenter
		// listens on.
		getProxy().getViewShower().showWarehouseFormView(getPresenterEventBus(), sLocations);
	}
}
