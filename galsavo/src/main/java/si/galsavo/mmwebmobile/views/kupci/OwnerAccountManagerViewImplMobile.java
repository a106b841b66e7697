/*
 * Shows a list of owner accounts in a mobile navigation view with insert and edit buttons, and
 * opens the account form on request. addOwnerAccountTable creates a table view and its presenter,
 * wiring them to a new local EventBus as well as to the view's presenter bus. It then places the
 * table's lazy component in the layout and returns the presenter to the caller. addButtons creates
 * the insert and edit buttons, and the enable setters need it to have run first. Dialogs go
 * through the mobile window manager, and the form is opened through the proxy's view shower.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.OwnerAccountEvents;
import si.galsavo.mmweb.views.kupci.OwnerAccountManagerView;
import si.galsavo.mmweb.views.kupci.OwnerAccountTablePresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerAccountManagerViewImplMobile extends BaseViewNavigationImplMobile implements OwnerAccountManagerView {

	private InsertButton insertOwnerAccountButton;
	private EditButton editOwnerAccountButton;
	/**
	 * Set by addOwnerAccountTable; null before that call.
	 */
	private OwnerAccountTableViewImplMobile ownerAccountTableViewImpl;

	public OwnerAccountManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public OwnerAccountTablePresenter addOwnerAccountTable(ProxyData proxyData, VRacuniKupcev racuniKupcevFilterData) {
		// A new bus for each table carries the table view's own events. The table presenter gets
		// both this bus and the presenter bus.
		EventBus localEventBus = new EventBus();
		ownerAccountTableViewImpl = new OwnerAccountTableViewImplMobile(localEventBus, getProxy());
		OwnerAccountTablePresenter tablePresenter = new OwnerAccountTablePresenter(getPresenterEventBus(),
				localEventBus, proxyData, ownerAccountTableViewImpl, racuniKupcevFilterData);
		// Only the table's lazy component is added to the layout, not the table view object
		// itself.
		getLayout().addComponent(ownerAccountTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Both buttons get an empty caption, the presenter bus and a new event instance of their
		// own type.
		insertOwnerAccountButton = new InsertButton(getPresenterEventBus(), "", new OwnerAccountEvents.InsertOwnerAccountEvent());
		editOwnerAccountButton = new EditButton(getPresenterEventBus(), "", new OwnerAccountEvents.EditOwnerAccountEvent());
		buttonsLayout.addComponents(insertOwnerAccountButton, editOwnerAccountButton);
		// The buttons go to the right side of the navigation bar, as a horizontal row with
		// spacing.
		setRightComponent(buttonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void showQuestion(String senderId, String question, FileByteData fileByteData) {
		// Passes the sender ID, question text and file data to the window manager unchanged,
		// together with the presenter bus.
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question, fileByteData);
	}

	@Override
	public void setInsertOwnerAccountButtonEnabled(boolean enabled) {
		// Requires addButtons to have run, because the button is created there.
		insertOwnerAccountButton.setEnabled(enabled);
	}

	@Override
	public void setEditOwnerAccountButtonEnabled(boolean enabled) {
		editOwnerAccountButton.setEnabled(enabled);
	}
	
	@Override
	public void setDirectDebitAuthButtonEnabled(boolean enabled) {
		
	}

	@Override
	public void setDirectDebitAuthButtonVisible(boolean visible) {
		
	}

	@Override
	public void showOwnerAccountFormView(RacuniKupcev racuniKupcev) {
		// Hands the bean and the presenter bus to the view shower, which opens the form.
		getProxy().getViewShowerMobile().showOwnerAccountFormView(getPresenterEventBus(), racuniKupcev);
	}

	@Override
	public void showOwnerAccountQuickOptionsView(VRacuniKupcev racunKupcevForDirectDebit) {
		
	}
}
