/*
 * Tax-rate search view with insert and edit buttons. initView places the two buttons in a spaced
 * row before the table's page navigation. Each button is built with the presenter bus and the
 * event it stands for. Opening the form is passed to the view shower along with this view's
 * presenter bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import si.galsavo.mm.entities.SDavek;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;

public class TaxRateManagerViewImpl extends TaxRateSearchViewImpl implements TaxRateManagerView {

	private InsertButton insertTaxRateButton;
	private EditButton editTaxRateButton;
	
	public TaxRateManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The buttons exist only after initView, so the enable setters below assume it has run.
		insertTaxRateButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new TaxEvents.InsertTaxRateEvent());
		editTaxRateButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new TaxEvents.EditTaxRateEvent());
		
		buttonsLayout.addComponents(new Component[] { insertTaxRateButton, editTaxRateButton });
		// Placing the row before the paging controls keeps both buttons on the table's navigation
		// bar rather than in a separate layout.
		getTaxRateTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setInsertTaxRateButtonEnabled(boolean enabled) {
		insertTaxRateButton.setEnabled(enabled);
	}

	@Override
	public void setEditTaxRateButtonEnabled(boolean enabled) {
		editTaxRateButton.setEnabled(enabled);
	}
	
	@Override
	public void showTaxRateFormView(SDavek sDavek) {
		// The form is opened with this view's presenter bus, not a new one.
		getProxy().getViewShower().showTaxRateFormView(getPresenterEventBus(), sDavek);
	}

}
