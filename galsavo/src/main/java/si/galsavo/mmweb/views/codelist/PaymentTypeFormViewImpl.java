/*
 * Vaadin window for the payment-type form. init binds the given Nncard to a BeanFieldGroup, builds
 * one field per property ID through a FieldCreator that is given the presenter's list map and
 * event bus, and lays the fields out in a bordered grid above the common buttons. The remaining
 * methods are thin calls the presenter makes by property ID, and they look fields up in that same
 * field group, so init must run first. Messages are shown through the shared window manager.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PaymentTypeFormViewImpl extends BaseViewWindowImpl implements PaymentTypeFormView {

	/**
	 * Null until init runs; each setField... method dereferences it, so calling one earlier throws
	 * a NullPointerException.
	 */
	private BeanFieldGroup<Nncard> nncardForm;
	private FieldCreator<Nncard> nncardFieldCreator;

	public PaymentTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nncard nncard, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nncard, dataSourceMap);
		initLayout();
	}

	/**
	 * The field group must exist before the FieldCreator, which receives it together with the list
	 * map and the presenter bus; the presenter later reaches the created fields through
	 * nncardForm.getField using the same property IDs.
	 */
	private void initFormsAndFieldCreators(Nncard nncard, Map<String, ListDataSource<?>> dataSourceMap) {
		nncardForm = getProxy().getWebUtilityManager().createFormForBean(Nncard.class, nncard);
		nncardFieldCreator = new FieldCreator<>(Nncard.class, nncardForm, dataSourceMap, getPresenterEventBus(), nncard,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid is 3 columns by 9 rows: rows 0 to 6 hold three fields each, while row 7 holds
		// only paymentTransactions and row 8 only active, both in column 0.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 9, getProxy().getStyleGenerator());

		// The property IDs that have lists in the presenter's data source map (vrstaDenarja,
		// nknjizba, storitev, cardIssuer, usePaymentSystem, rounding, voucherType) must match the
		// IDs used here.
		Component idCardsField = nncardFieldCreator.createComponentByPropertyID("idCards");
    	Component vrstaDenarjaField = nncardFieldCreator.createComponentByPropertyID("vrstaDenarja");
    	Component nknjizbaField = nncardFieldCreator.createComponentByPropertyID("nknjizba");
    	
    	Component opisField = nncardFieldCreator.createComponentByPropertyID("opis");
    	Component interniOpisField = nncardFieldCreator.createComponentByPropertyID("interniOpis");
    	Component valutaField = nncardFieldCreator.createComponentByPropertyID("valuta");
    	
    	Component provizijaField = nncardFieldCreator.createComponentByPropertyID("provizija");
    	Component storitevField = nncardFieldCreator.createComponentByPropertyID("storitev");
    	Component transactionFeeField = nncardFieldCreator.createComponentByPropertyID("transactionFee");
    	
    	Component cardIssuerField = nncardFieldCreator.createComponentByPropertyID("cardIssuer");
    	Component usePaymentSystemField = nncardFieldCreator.createComponentByPropertyID("usePaymentSystem");
    	Component roundingField = nncardFieldCreator.createComponentByPropertyID("rounding");
    	
    	Component extCodeField = nncardFieldCreator.createComponentByPropertyID("extCode");
    	Component extDescField = nncardFieldCreator.createComponentByPropertyID("extDescription");
    	Component voucherTypeField = nncardFieldCreator.createComponentByPropertyID("voucherType");
    	
    	Component refundField = nncardFieldCreator.createComponentByPropertyID("refund");
    	Component vblagajniField = nncardFieldCreator.createComponentByPropertyID("vblagajni");
    	Component receivedPaymentField = nncardFieldCreator.createComponentByPropertyID("receivedPayment");

    	Component allowPrepaymentField = nncardFieldCreator.createComponentByPropertyID("allowPrepayment");
    	Component foodAndBeverageField = nncardFieldCreator.createComponentByPropertyID("foodAndBeverage");
    	Component charterField = nncardFieldCreator.createComponentByPropertyID("charter");
    	
    	Component paymentTransactionField = nncardFieldCreator.createComponentByPropertyID("paymentTransactions");
    	
    	Component activeField = nncardFieldCreator.createComponentByPropertyID("active");
    	
    	// row is incremented before each band, so the last band lands on index 8, the final row of
    	// the 9-row grid; another band would need a larger grid, because GridLayout rejects
    	// coordinates outside its size.
    	int row = 0;
    	contentGrid.addComponent(idCardsField, 0, row);
    	contentGrid.addComponent(vrstaDenarjaField, 1, row);
    	contentGrid.addComponent(nknjizbaField, 2, row);
    	
    	row++;
    	contentGrid.addComponent(opisField, 0, row);
    	contentGrid.addComponent(interniOpisField, 1, row);
    	contentGrid.addComponent(valutaField, 2, row);
    	
    	row++;
    	contentGrid.addComponent(provizijaField, 0, row);
    	contentGrid.addComponent(storitevField, 1, row);
    	contentGrid.addComponent(transactionFeeField, 2, row);
    	
    	row++;
    	contentGrid.addComponent(cardIssuerField, 0, row);
    	contentGrid.addComponent(usePaymentSystemField, 1, row);
    	contentGrid.addComponent(roundingField, 2, row);

		row++;
		contentGrid.addComponent(extCodeField, 0, row);
		contentGrid.addComponent(extDescField, 1, row);
		contentGrid.addComponent(voucherTypeField, 2, row);
    	
		row++;
		contentGrid.addComponent(refundField, 0, row);
    	contentGrid.addComponent(vblagajniField, 1, row);
    	contentGrid.addComponent(receivedPaymentField, 2, row);
    	
		row++;
		contentGrid.addComponent(allowPrepaymentField, 0, row);
		contentGrid.addComponent(foodAndBeverageField, 1, row);
		contentGrid.addComponent(charterField, 2, row);
    	
		row++;
    	contentGrid.addComponent(paymentTransactionField, 0, row);
    	
		row++;
		contentGrid.addComponent(activeField, 0, row);
    	
		// Built on the presenter bus, where the form presenter subscribes to confirm and cancel
		// click events.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are also given the presenter bus, while notifications are not.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

    @Override
    public void showNotification(String notification) {
    	getProxy().getWindowManager().showNotification(notification);
    }

    @Override
    public void closeView() {
    	close();
    }

    @Override
	public void setFieldInputRequredById(String id) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nncardForm.getField(id));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		nncardForm.getField(id).setEnabled(enabled);
	}

	/**
	 * Assumes the field for this ID is a BasicComboBox and selects its entry by id; the presenter
	 * passes null to clear nknjizba.
	 */
	@Override
	public void setComboBoxFieldValueById(String id, Object value) {
		((BasicComboBox) nncardForm.getField(id)).selectValueById(value);
	}

}
