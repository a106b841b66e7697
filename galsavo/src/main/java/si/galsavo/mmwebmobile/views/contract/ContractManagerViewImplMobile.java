/*
 * Mobile contract list that inherits its search behaviour from ContractSearchViewImplMobile and
 * adds insert and edit actions. addButtons places both buttons in the navigation bar's right slot.
 * Each button posts its ContractEvents instance on the presenter bus, and the presenter answers
 * with showContractFormView. The enable and visibility setters need addButtons to have run first,
 * or they throw NullPointerException.
 */
package si.galsavo.mmwebmobile.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.views.contract.ContractManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class ContractManagerViewImplMobile extends ContractSearchViewImplMobile implements ContractManagerView {

	private InsertButton insertContractButton;
	private EditButton editContractButton;
	
	public ContractManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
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
		// Both buttons have empty captions, so they appear without text in the navigation bar.
		insertContractButton = new InsertButton(getPresenterEventBus(), "", new ContractEvents.InsertContractEvent());
		editContractButton = new EditButton(getPresenterEventBus(), "", new ContractEvents.EditContractEvent());
		
		buttonsLayout.addComponents(new Component[] { insertContractButton, editContractButton });
		setRightComponent(buttonsLayout);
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
	}

	@Override
	public void showContractFormView(MPogodbe mPogodbe) {
		getProxy().getViewShowerMobile().showContractFormView(getPresenterEventBus(), mPogodbe);
	}
}
