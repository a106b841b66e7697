/*
 * Adds insert and edit buttons to the owner-type search window, placed in the table's pagination
 * bar ahead of the navigation controls. Each button carries its OwnerTypeEvents instance and the
 * presenter event bus. Opening the form is handed to the view shower with the same bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerTypeManagerViewImpl extends OwnerTypeSearchViewImpl implements OwnerTypeManagerView {

	/**
	 * Both buttons are null until initView, so the enable setters must be called after it, as
	 * OwnerTypeManagerPresenter does.
	 */
	private InsertButton insertOwnerTypeButton;
	private EditButton editOwnerTypeButton;
	
	public OwnerTypeManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertOwnerTypeButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerTypeEvents.InsertOwnerTypeEvent());
		editOwnerTypeButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerTypeEvents.EditOwnerTypeEvent());
		buttonsLayout.addComponents(new Component[] { insertOwnerTypeButton, editOwnerTypeButton });
		// Needs the owner-type table to exist already; the search presenter adds it during
		// construction.
		getOwnerTypeTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertOwnerTypeButtonEnabled(boolean enabled) {
		insertOwnerTypeButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditOwnerTypeButtonEnabled(boolean enabled) {
		editOwnerTypeButton.setEnabled(enabled);
	}

	@Override
	public void showOwnerTypeFormView(Nnvrskup nnvrskup) {
		// The dialog is given this screen's presenter event bus.
		getProxy().getViewShower().showOwnerTypeFormView(getPresenterEventBus(), nnvrskup);
	}
}
