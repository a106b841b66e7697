/*
 * Vaadin window that shows the SDavek form. init first binds the entity to a BeanFieldGroup and a
 * FieldCreator fed with the presenter's choice lists, then lays ten fields out in a two-column
 * grid above the common buttons layout. Messages are passed to the window manager. The
 * required-field setters look fields up in the bound group, so they work only after init has run.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class TaxRateFormViewImpl extends BaseViewWindowImpl implements TaxRateFormView {

	private BeanFieldGroup<SDavek> sDavekForm;
	private FieldCreator<SDavek> sDavekFieldCreator;

	private CommonButtonsLayout commonButtonsLayout;
	
	public TaxRateFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(SDavek sDavek, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the layout, because initLayout creates every field through
		// sDavekFieldCreator.
		initFormsAndFieldCreators(sDavek, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SDavek sDavek, Map<String, ListDataSource<?>> dataSourceMap) {
		sDavekForm = getProxy().getWebUtilityManager().createFormForBean(SDavek.class, sDavek);
		// The creator gets the bound group, the presenter bus, the entity and dataSourceMap, which
		// supplies choice options keyed by property id, such as "vrsta".
		sDavekFieldCreator = new FieldCreator<>(SDavek.class, sDavekForm, dataSourceMap, getPresenterEventBus(), sDavek, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 6, getProxy().getStyleGenerator());
		
		// Fields are created by property id from the bound group; the required-field setters later
		// fetch "opis" and "stopnja" by these same ids.
		Component opisField = sDavekFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = sDavekFieldCreator.createComponentByPropertyID("interniOpis");
		Component stopnjaField = sDavekFieldCreator.createComponentByPropertyID("stopnja");
		Component quantityAmountField = sDavekFieldCreator.createComponentByPropertyID("quantityAmount");
		Component vrstaField = sDavekFieldCreator.createComponentByPropertyID("vrsta");
		Component extIdField = sDavekFieldCreator.createComponentByPropertyID("extId");
		Component taxCodeField = sDavekFieldCreator.createComponentByPropertyID("taxCode");
		Component invoiceTaxChangeField = sDavekFieldCreator.createComponentByPropertyID("invoiceTaxChange");
		Component privzetoField = sDavekFieldCreator.createComponentByPropertyID("privzeto");
		Component aktField = sDavekFieldCreator.createComponentByPropertyID("akt");
		
		// Placement uses column 0 on the left and 1 on the right over rows 0 to 5; vrsta and akt
		// each sit alone in their row.
		int row = 0;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		
		row++;
		contentGrid.addComponent(vrstaField, 0, row);
		
		row++;
		contentGrid.addComponent(stopnjaField, 0, row);
		contentGrid.addComponent(quantityAmountField, 1, row);
		
		row++;
		contentGrid.addComponent(taxCodeField, 0, row);
		contentGrid.addComponent(extIdField, 1, row);
		
		row++;
		contentGrid.addComponent(invoiceTaxChangeField, 0, row);
		contentGrid.addComponent(privzetoField, 1, row);
		
		row++;
		contentGrid.addComponent(aktField, 0, row);
		
		// Bottom-left alignment moves these three fields to the bottom of their cells instead of
		// Vaadin's default top-left.
		contentGrid.setComponentAlignment(invoiceTaxChangeField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(privzetoField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The grid is added first, so the buttons appear below the fields.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors hand the presenter bus to the window manager, while notifications
		// take only the message.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setOpisFieldInputRequired() {
		// Needs init to have run; before that sDavekForm is null and this call throws a
		// NullPointerException.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDavekForm.getField("opis"));
	}

	@Override
	public void setStopnjaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(sDavekForm.getField("stopnja"));
	}
}
