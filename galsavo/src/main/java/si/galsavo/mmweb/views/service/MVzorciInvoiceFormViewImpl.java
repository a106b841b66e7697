/*
 * Vaadin window implementing the invoice form view. init() binds the entity into a bean field
 * group and builds the service date, amount type and service amount fields through a FieldCreator
 * wired to the presenter bus. It stacks these fields in a one-column grid and adds Cancel, Delete
 * and Confirm buttons on that same bus. Messages are shown through the window manager, and closing
 * the view closes the window.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.math.BigDecimal;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MVzorciInvoice;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MVzorciInvoiceFormViewImpl extends BaseViewWindowImpl implements MVzorciInvoiceFormView {

	/**
	 * Created in init(); setServiceAmountFieldValue reads from it, so it must not be called before
	 * init().
	 */
	private BeanFieldGroup<MVzorciInvoice> mVzorciInvoiceForm;
	private FieldCreator<MVzorciInvoice> mVzorciInvoiceFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;

	public MVzorciInvoiceFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MVzorciInvoice mVzorciInvoice, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(mVzorciInvoice, dataSourceMap);
		initLayout();
	}

	/**
	 * The form has to exist before the FieldCreator, which receives it along with the list sources
	 * and the presenter bus.
	 */
	private void initFormsAndFieldCreators(MVzorciInvoice mVzorciInvoice, Map<String, ListDataSource<?>> dataSourceMap) {
		mVzorciInvoiceForm = getProxy().getWebUtilityManager().createFormForBean(MVzorciInvoice.class, mVzorciInvoice);
		mVzorciInvoiceFieldCreator = new FieldCreator<>(MVzorciInvoice.class, mVzorciInvoiceForm, dataSourceMap,
				getPresenterEventBus(), mVzorciInvoice, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalLayout mainContent = new VerticalLayout();
		mainContent.setSpacing(true);
		// One column and three rows, filled below at rows 0 to 2 with date, amount type and
		// amount.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 3,
				getProxy().getStyleGenerator());

		Component serviceDateField = mVzorciInvoiceFieldCreator.createComponentByPropertyID("serviceDate");
		Component amountTypeField = mVzorciInvoiceFieldCreator.createComponentByPropertyID("amountType");
		amountTypeField.setWidth(260.0f, Sizeable.Unit.POINTS);
		Component serviceAmountField = mVzorciInvoiceFieldCreator.createComponentByPropertyID("serviceAmount");

		int row = 0;
		contentGrid.addComponent(serviceDateField, 0, row);
		row += 1;
		contentGrid.addComponent(amountTypeField, 0, row);
		row += 1;
		contentGrid.addComponent(serviceAmountField, 0, row);

		mainContent.addComponent(contentGrid);
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete is enabled in both insert and edit mode; for an entry without an id the presenter
		// only posts the delete event and closes.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		getLayout().addComponents(mainContent, commonButtonsLayout);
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
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * Sets the model value through the field's converter, so the displayed text is produced from
	 * the BigDecimal; the bound field must be a TextField for the cast to succeed.
	 */
	@Override
	public void setServiceAmountFieldValue(BigDecimal amount) {
		((TextField) mVzorciInvoiceForm.getField("serviceAmount")).setConvertedValue(amount);
	}

}
