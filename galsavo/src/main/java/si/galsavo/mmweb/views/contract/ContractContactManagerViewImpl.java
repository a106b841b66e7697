/*
 * Places an insert button and an edit button in the contact table's page navigation bar. Each
 * button carries the event that ContractContactManagerPresenter handles when it is clicked.
 * Opening the form is handed to the view shower along with this view's presenter bus.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.ContractContact;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ContractContactManagerViewImpl extends ContractContactSearchViewImpl implements ContractContactManagerView {

	/**
	 * Both buttons are null until initView runs, so the enable setters depend on it.
	 */
	private InsertButton insertContractContactButton;
	private EditButton editContractContactButton;
	
	public ContractContactManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		insertContractContactButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ContractEvents.InsertContractContactEvent());
		editContractContactButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ContractEvents.EditContractContactEvent());
		buttonsLayout.addComponents(new Component[]{insertContractContactButton, editContractContactButton});
		
		// Needs the table view created by addContractContactTable. The presenter calls initView
		// only after the superclass presenter has added the table.
		getContractContactTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void showNotification(String msg) {
		getProxy().getWindowManager().showNotification(msg);
	}
	
	@Override
	public void showWarning(String warningMsg) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warningMsg);
	}

	@Override
	public void setInsertContractContactButtonEnabled(boolean enabled) {
		insertContractContactButton.setEnabled(enabled);
	}

	@Override
	public void setEditContractContactButtonEnabled(boolean enabled) {
		editContractContactButton.setEnabled(enabled);
	}
	
	@Override
	public void showContractContactFormView(ContractContact contractContact) {
		// The form gets this view's presenter bus, which ties it to the same bus the manager's
		// view uses.
		getProxy().getViewShower().showContractContactFormView(getPresenterEventBus(), contractContact);
	}

}
