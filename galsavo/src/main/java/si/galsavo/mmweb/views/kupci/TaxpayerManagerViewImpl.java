/*
 * A taxpayer search window with insert and edit buttons added to the table's page-navigation bar.
 * Each button is given its taxpayer event and the presenter bus. showTaxpayerFormView opens the
 * form window through the view shower, passing that same bus.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.TaxpayerEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class TaxpayerManagerViewImpl extends TaxpayerSearchViewImpl implements TaxpayerManagerView {
	
	private InsertButton insertTaxpayerButton;
	private EditButton editTaxpayerButton;

	public TaxpayerManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		insertTaxpayerButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new TaxpayerEvents.InsertTaxpayerEvent());
		editTaxpayerButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new TaxpayerEvents.EditTaxpayerEvent());
		buttonsLayout.addComponents(new Component[]{insertTaxpayerButton, editTaxpayerButton});
		
		// The table view comes from the superclass. The button setters use the fields created
		// here, so initView must run before any of them.
		getTaxpayerTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);		

	}

	@Override
	public void closeView() {
		this.close();		
	}

	@Override
	public void setInsertTaxpayerButtonEnabled(boolean enabled) {
		this.insertTaxpayerButton.setEnabled(enabled);
	}
	
	@Override
	public void setEditTaxpayerButtonEnabled(boolean enabled) {
		this.editTaxpayerButton.setEnabled(enabled);		
	}
	
	@Override
	public void setInsertTaxpayerButtonVisible(boolean visible) {
		this.insertTaxpayerButton.setVisible(visible);
	}
	
	@Override
	public void setEditTaxpayerButtonVisible(boolean visible) {
		this.editTaxpayerButton.setVisible(visible);		
	}
	
	@Override
	public void showTaxpayerFormView(Taxpayer taxpayer) {
		getProxy().getViewShower().showTaxpayerFormView(getPresenterEventBus(), taxpayer);
	}

}
