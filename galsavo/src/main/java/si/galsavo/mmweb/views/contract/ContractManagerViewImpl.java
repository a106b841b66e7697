/*
 * Contract search view that adds insert and edit buttons in front of the table's page navigation.
 * The two buttons are created in addButtons with the presenter event bus and the insert or edit
 * contract event instance. Their setters dereference the fields, so addButtons has to run first,
 * and the presenter's init does this. The quick-options and contract form views open through the
 * proxy's view shower with the presenter event bus. The view caption is set directly on this view.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ContractManagerViewImpl extends ContractSearchViewImpl implements ContractManagerView {

	private InsertButton insertContractButton;
	private EditButton editContractButton;
	
	public ContractManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void addButtons() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Both buttons carry the event instance that ContractManagerPresenter subscribes to for
		// insert and for edit.
		insertContractButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new ContractEvents.InsertContractEvent());
		editContractButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new ContractEvents.EditContractEvent());
		buttonsLayout.addComponents(insertContractButton, editContractButton);
		
		// The buttons go in front of the table's page navigation controls.
		getContractTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void setInsertContractButtonEnabled(boolean enabled) {
		insertContractButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditContractButtonEnabled(boolean enabled) {
		editContractButton.setEnabled(enabled);
	}
	
	@Override
	public void setInsertContractButtonVisible(boolean visible) {
		insertContractButton.setVisible(visible);
	}
	
	@Override
	public void setEditContractButtonVisible(boolean visible) {
		editContractButton.setVisible(visible);
	}

	@Override
	public void showContractQuickOptionsView(Long idPogodbe) {
		getProxy().getViewShower().showContractQuickOptionsView(getPresenterEventBus(), idPogodbe);
	}

	@Override
	public void showContractFormView(MPogodbe mPogodbe) {
		// Used for both a new, pre-filled contract and a contract loaded by id.
		getProxy().getViewShower().showContractFormView(getPresenterEventBus(), mPogodbe);
	}

}
