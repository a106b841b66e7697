/*
 * Mobile taxpayer manager that reuses the taxpayer search view it extends and overrides initView
 * to put insert and edit buttons into the right side of the navigation bar. The buttons and the
 * form request use the presenter event bus. The enable and visibility setters need initView to
 * have run, because the button fields are null until then.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.TaxpayerEvents;
import si.galsavo.mmweb.views.kupci.TaxpayerManagerView;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

@SuppressWarnings("serial")
public class TaxpayerManagerViewImplMobile extends TaxpayerSearchViewImplMobile implements TaxpayerManagerView {

	private InsertButton insertTaxpayerButton;
	private EditButton editTaxpayerButton;
	
	public TaxpayerManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Both buttons have empty captions; each is given the presenter bus and the taxpayer event
		// it stands for.
		insertTaxpayerButton = new InsertButton(getPresenterEventBus(), "", new TaxpayerEvents.InsertTaxpayerEvent());
		editTaxpayerButton = new EditButton(getPresenterEventBus(), "", new TaxpayerEvents.EditTaxpayerEvent());
		
		buttonsLayout.addComponents(insertTaxpayerButton, editTaxpayerButton);
		
		setRightComponent(buttonsLayout);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setInsertTaxpayerButtonEnabled(boolean enabled) {
		insertTaxpayerButton.setEnabled(enabled);
	}

	@Override
	public void setEditTaxpayerButtonEnabled(boolean enabled) {
		editTaxpayerButton.setEnabled(enabled);
	}

	@Override
	public void setInsertTaxpayerButtonVisible(boolean visible) {
		insertTaxpayerButton.setVisible(visible);
	}

	@Override
	public void setEditTaxpayerButtonVisible(boolean visible) {
		editTaxpayerButton.setVisible(visible);
	}

	@Override
	public void showTaxpayerFormView(Taxpayer taxpayer) {
		// Opening the form is handed to the mobile view shower, which gets the presenter bus
		// together with the taxpayer.
		getProxy().getViewShowerMobile().showTaxpayerFormView(getPresenterEventBus(), taxpayer);
	}

}
