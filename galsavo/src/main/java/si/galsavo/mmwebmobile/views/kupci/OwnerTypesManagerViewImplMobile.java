/*
 * Mobile screen for managing owner types: a lazily loaded owner-types table plus insert and edit
 * buttons in the right side of the navigation bar. addOwnerTypesTable builds the table view and
 * its presenter and hands that presenter back to the caller. addButtons creates the buttons that
 * the enable setters later toggle, so it must run before them. Insert and edit clicks, and
 * requests to open the form, go through the outer presenter event bus.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.KupciVrsta;
import si.galsavo.mm.entities.VKupciVrsta;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerTypeEvents;
import si.galsavo.mmweb.views.kupci.OwnerTypesManagerView;
import si.galsavo.mmweb.views.kupci.OwnerTypesTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerTypesManagerViewImplMobile extends BaseViewNavigationImplMobile implements OwnerTypesManagerView {

	private InsertButton insertOwnerTypesButton;
	private EditButton editOwnerTypesButton;
	
	private OwnerTypesTableViewImplMobile ownerTypesTableViewImpl;

	public OwnerTypesManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public OwnerTypesTablePresenter addOwnerTypesTable(ProxyData proxyData, VKupciVrsta kupciVrstaFilterData) {
		// A new bus is made on each call to keep the table view's events apart from the manager's
		// bus; the table presenter is given both the local bus and the outer presenter bus.
		EventBus localEventBus = new EventBus();
		ownerTypesTableViewImpl = new OwnerTypesTableViewImplMobile(localEventBus, getProxy());
		OwnerTypesTablePresenter ownerTypesTablePresenter = new OwnerTypesTablePresenter(getPresenterEventBus(), localEventBus, 
				proxyData, ownerTypesTableViewImpl, kupciVrstaFilterData, 15);
		
		// Only the table view's lazy table component goes into this layout. Calling this method
		// again adds a second table and overwrites the ownerTypesTableViewImpl field.
		getLayout().addComponent(ownerTypesTableViewImpl.getLazyCustomTable());
		return ownerTypesTablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Both buttons have empty captions; each is given the presenter bus and the event it
		// stands for.
		insertOwnerTypesButton = new InsertButton(getPresenterEventBus(), "", new OwnerTypeEvents.InsertOwnerTypesEvent());
		editOwnerTypesButton = new EditButton(getPresenterEventBus(), "", new OwnerTypeEvents.EditOwnerTypesEvent());
		
		buttonsLayout.addComponents(insertOwnerTypesButton, editOwnerTypesButton);
		
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setInsertOwnerTypesButtonEnabled(boolean enabled) {
		insertOwnerTypesButton.setEnabled(enabled);
	}

	@Override
	public void setEditOwnerTypesButtonEnabled(boolean enabled) {
		editOwnerTypesButton.setEnabled(enabled);
	}

	@Override
	public void showOwnerTypesFormView(KupciVrsta kupciVrsta) {
		// Opening the form is handed to the mobile view shower, which gets the presenter bus and
		// the selected owner type.
		getProxy().getViewShowerMobile().showOwnerTypesFormView(getPresenterEventBus(), kupciVrsta);
	}

}
