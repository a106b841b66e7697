/*
 * Vaadin window for the owner account list: it builds the lazy account table with its own
 * presenter and puts the insert, edit and direct-debit authorization buttons into the table's page
 * navigation. Each button carries the event the manager presenter handles, and messages and child
 * windows are delegated to the proxy's window manager and view shower using the presenter bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.RacuniKupcev;
import si.galsavo.mm.entities.VRacuniKupcev;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerAccountEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class OwnerAccountManagerViewImpl extends BaseViewWindowImpl implements OwnerAccountManagerView {
	
	private InsertButton insertOwnerAccountButton;
	private EditButton editOwnerAccountButton;
	private ControlButton directDebitAuthButton;
	private OwnerAccountTableViewImpl ownerAccountTableViewImpl;

	public OwnerAccountManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	/**
	 * The table view gets a new private EventBus as its view bus. Its presenter gets this window's
	 * presenter bus as its main bus, so events it posts there can reach the manager presenter.
	 * Only the table component is added to the layout.
	 */
	@Override
	public OwnerAccountTablePresenter addOwnerAccountTable(ProxyData proxyData, VRacuniKupcev racuniKupcevFilterData) {
		EventBus localEventBus = new EventBus();
		ownerAccountTableViewImpl = new OwnerAccountTableViewImpl(localEventBus, getProxy());
		OwnerAccountTablePresenter tablePresenter = new OwnerAccountTablePresenter(getPresenterEventBus(), localEventBus,
				proxyData, ownerAccountTableViewImpl, racuniKupcevFilterData);
		getLayout().addComponent(ownerAccountTableViewImpl.getLazyCustomTable());
		return tablePresenter;
	}
	
	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertOwnerAccountButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerAccountEvents.InsertOwnerAccountEvent());
		editOwnerAccountButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new OwnerAccountEvents.EditOwnerAccountEvent());
		// This button gets a translated caption, while Insert and Edit take only the locale.
		directDebitAuthButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("DIRECT_DEBIT_AUTHORIZATION"),
				new OwnerAccountEvents.DirectDebitAuthorizationEvent());
		
		buttonsLayout.addComponents(new Component[] { insertOwnerAccountButton, editOwnerAccountButton, directDebitAuthButton });
		
		ownerAccountTableViewImpl.getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showQuestion(String senderId, String message, FileByteData fileByteData) {
		// The presenter bus is passed so that the dialog's answer can come back to the presenter,
		// along with the sender id and attachment.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, message, fileByteData);
	}
	
	@Override
	public void setInsertOwnerAccountButtonEnabled(boolean enabled) {
		insertOwnerAccountButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditOwnerAccountButtonEnabled(boolean enabled) {
		editOwnerAccountButton.setEnabled(enabled);
	}
	
	@Override
	public void setDirectDebitAuthButtonEnabled(boolean enabled) {
		directDebitAuthButton.setEnabled(enabled);
	}
	
	@Override
	public void setDirectDebitAuthButtonVisible(boolean visible) {
		directDebitAuthButton.setVisible(visible);
	}
	
	@Override
	public void showOwnerAccountFormView(RacuniKupcev racuniKupcev) {
		// Child windows get this window's presenter bus, so their save and delete success events
		// reach OwnerAccountManagerPresenter.
		getProxy().getViewShower().showOwnerAccountFormView(getPresenterEventBus(), racuniKupcev);
	}
			
	@Override
	public void showOwnerAccountQuickOptionsView(VRacuniKupcev racuniKupcev) {
		getProxy().getViewShower().showOwnerAccountQuickOptionsView(getPresenterEventBus(), racuniKupcev);
	}
}
