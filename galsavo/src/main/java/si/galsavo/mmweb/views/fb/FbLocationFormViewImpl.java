/*
 * Builds a windowed edit form for a single FbLocation entity. init binds the given entity to a
 * BeanFieldGroup and wraps it in a FieldCreator. initLayout then asks that creator for one
 * component per property and arranges them in a two-column grid, with the common buttons layout
 * below. The bound field group is the state that setFieldInputRequiredById, setFieldEnabledById
 * and setFieldVisibleById rely on, so those calls only work after init has run. Warnings, errors
 * and notifications go through the proxy's window manager, and the warning and error calls also
 * pass this view's presenter event bus.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FbLocationFormViewImpl extends BaseViewWindowImpl implements FbLocationFormView {

	/**
	 * Field group bound to the entity being edited; it stays null until init runs, and each
	 * setField* method looks fields up here by property id.
	 */
	private BeanFieldGroup<FbLocation> fbLocationForm;
	private FieldCreator<FbLocation> fbLocationFieldCreator;
	
	public FbLocationFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(FbLocation fbLocation, Map<String, ListDataSource<?>> dataSourceMap) {
		// Fields must be created before initLayout runs, because the layout pulls every component
		// from fbLocationFieldCreator.
		initFormsAndFieldCreators(fbLocation, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(FbLocation fbLocation, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form binds the very FbLocation instance the caller passed in, so it edits that
		// object rather than a new one.
		fbLocationForm = getProxy().getWebUtilityManager().createFormForBean(FbLocation.class, fbLocation);
		fbLocationFieldCreator = new FieldCreator<>(FbLocation.class, fbLocationForm, dataSourceMap, getPresenterEventBus(),
				fbLocation, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid is sized 2 columns by 11 rows to match the placement below, which uses rows 0
		// through 10 in columns 0 and 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 11, getProxy().getStyleGenerator());
		Component nnlocationIdField = fbLocationFieldCreator.createComponentByPropertyID("nnlocationId");
		Component idLokacijaField = fbLocationFieldCreator.createComponentByPropertyID("idLokacija");
		Component descriptionField = fbLocationFieldCreator.createComponentByPropertyID("description");
		// Widened because description is the only field spanning both grid columns (row 1 below).
		descriptionField.setWidth(260f, Sizeable.Unit.POINTS);
		Component idFbTableField = fbLocationFieldCreator.createComponentByPropertyID("idFbTable");
		Component incomeTransferServiceField = fbLocationFieldCreator.createComponentByPropertyID("incomeTransferService");
		
		Component idPrintDeviceOrderField = fbLocationFieldCreator.createComponentByPropertyID("idPrintDeviceOrder");
		// Captions for the three print fields are built from two translated keys joined by " - ",
		// for example the device translation plus " - " plus the order translation.
		idPrintDeviceOrderField.setCaption(getProxy().getTranslation("PRINT_DEVICE_NS") + " - " + getProxy().getTranslation("ORDER_NS"));
		Component idPrintModuleOrderField = fbLocationFieldCreator.createComponentByPropertyID("idPrintModuleOrder");
		idPrintModuleOrderField.setCaption(getProxy().getTranslation("PRINT_MODULE") + " - " + getProxy().getTranslation("ORDER_NS"));
		Component idPrintDeviceInvoiceField = fbLocationFieldCreator.createComponentByPropertyID("idPrintDeviceInvoice");
		idPrintDeviceInvoiceField.setCaption(getProxy().getTranslation("PRINT_DEVICE_NS") + " - " + getProxy().getTranslation("INVOICE_NS"));
		Component quickOrderField = fbLocationFieldCreator.createComponentByPropertyID("quickOrder");
		
		Component groupExpandRatioField = fbLocationFieldCreator.createComponentByPropertyID("groupExpandRatio");
		Component groupColumnsField = fbLocationFieldCreator.createComponentByPropertyID("groupColumns");
		// Unlike the print fields, this keeps the caption the creator already set and appends " -
		// " plus a translated suffix.
		groupColumnsField.setCaption(groupColumnsField.getCaption() + " - " + getProxy().getTranslation("FB_GROUP_NP"));
		
		Component invoicePrintDialogField = fbLocationFieldCreator.createComponentByPropertyID("invoicePrintDialog");
		Component invoicePaymentFormField = fbLocationFieldCreator.createComponentByPropertyID("invoicePaymentForm");
		
		Component invoiceByPostOptionField = fbLocationFieldCreator.createComponentByPropertyID("invoiceByPostOption");
		Component splitPaymentOptionField = fbLocationFieldCreator.createComponentByPropertyID("splitPaymentOption");
		
		Component showOrderFromReservationField = fbLocationFieldCreator.createComponentByPropertyID("showOrderFromReservation");
		Component createReservationFromOrderField = fbLocationFieldCreator.createComponentByPropertyID("createReservationFromOrder");
		Component sendPaidOrderField = fbLocationFieldCreator.createComponentByPropertyID("sendPaidOrder");
		Component activeField = fbLocationFieldCreator.createComponentByPropertyID("active");
		Component registerNrField = fbLocationFieldCreator.createComponentByPropertyID("registerNr");
		
		// Placement pattern: each pair of fields goes into column 0 and column 1 of the current
		// row, then row is incremented. Changing the number of rows also requires changing the
		// grid height of 11 above.
		int row = 0;
		contentGrid.addComponent(nnlocationIdField, 0, row);
		contentGrid.addComponent(idLokacijaField, 1, row);		
		row++;
		// The column1,row1,column2,row2 overload makes description span both columns of row 1.
		contentGrid.addComponent(descriptionField, 0, row, 1, row);		
		row++;
		contentGrid.addComponent(idFbTableField, 0, row);
		contentGrid.addComponent(incomeTransferServiceField, 1, row);
		row++;
		contentGrid.addComponent(idPrintDeviceOrderField, 0, row);
		contentGrid.addComponent(idPrintModuleOrderField, 1, row);
		row++;
		contentGrid.addComponent(idPrintDeviceInvoiceField, 0, row);
		// registerNr shares row 4 with the invoice print device, even though it is created last
		// above.
		contentGrid.addComponent(registerNrField, 1, row);
		row++;
		contentGrid.addComponent(groupExpandRatioField, 0, row);
		contentGrid.addComponent(groupColumnsField, 1, row);
		row++;
		contentGrid.addComponent(invoicePrintDialogField, 0, row);
		contentGrid.addComponent(invoicePaymentFormField, 1, row);
		row++;
		contentGrid.addComponent(invoiceByPostOptionField, 0, row);
		contentGrid.addComponent(splitPaymentOptionField, 1, row);
		row++;
		contentGrid.addComponent(showOrderFromReservationField, 0, row);
		contentGrid.addComponent(createReservationFromOrderField, 1, row);
		row++;
		contentGrid.addComponent(sendPaidOrderField, 0, row);
		contentGrid.addComponent(quickOrderField, 1, row);
		row++;
		// At this point row is 10, the last grid row; only column 1 is filled, so column 0 of that
		// row stays empty.
		contentGrid.addComponent(activeField, 1, row);
		// quickOrder sits in row 9, column 1; it is aligned to the bottom-left of its cell instead
		// of the grid's default alignment.
		contentGrid.setComponentAlignment(quickOrderField, Alignment.BOTTOM_LEFT);
		
		// The buttons layout is added after the grid, so it follows the field grid in the window
		// layout; it posts to this view's presenter event bus.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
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
	public void setFieldInputRequiredById(String fieldId) {
		// Looks up the bound field for the property id and lets the web utility manager mark it as
		// required.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(fbLocationForm.getField(fieldId));
	}

	@Override
	public void setFieldEnabledById(String fieldId, boolean enabled) {
		// Enables or disables the bound field for the property id; the id must belong to a field
		// the creator built and bound in init.
		fbLocationForm.getField(fieldId).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String fieldId, boolean visible) {
		fbLocationForm.getField(fieldId).setVisible(visible);
	}
	
}
