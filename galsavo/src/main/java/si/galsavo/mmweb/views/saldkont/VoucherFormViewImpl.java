/*
 * Builds the window for editing one Voucher, with a bean field group over a two-column grid, and
 * gives the presenter setters to enable, hide, fill and mark its fields. init must run before any
 * other call: it creates the field group and the FieldCreator, then builds the layout that assigns
 * the owner search link and report button. Until then every by-id setter and button setter would
 * hit a null field. User actions leave the window only as events on the presenter event bus, from
 * the owner search link, a double click on the used amount and the report button. Other views open
 * through the proxy's view shower on the same bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.DateField;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;

import java.time.LocalDate;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.Voucher;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.FileButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VoucherFormViewImpl extends BaseViewWindowImpl implements VoucherFormView {

	/**
	 * Created in init from the voucher passed in; the by-id setters look their fields up here, so
	 * they rely on the FieldCreator having bound those fields to this group.
	 */
	private BeanFieldGroup<Voucher> voucherForm;
	private FieldCreator<Voucher> voucherFieldCreator;

	/**
	 * Kept as a field so the presenter can enable or hide the link after layout; null until
	 * initLayout has run.
	 */
	private SearchButton ownerSearchButton;

	private FileButton reportButton;

	public VoucherFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String shortcutTranslationKey) {
		setCaption(shortcutTranslationKey);
	}

	@Override
	public void init(Voucher voucher, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout creates every component through voucherFieldCreator, so the
		// field group and creator must exist first.
		initFormsAndFieldCreators(voucher, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Voucher voucher, Map<String, ListDataSource<?>> dataSourceMap) {
		voucherForm = getProxy().getWebUtilityManager().createFormForBean(Voucher.class, voucher);
		voucherFieldCreator = new FieldCreator<>(Voucher.class, voucherForm, dataSourceMap, getPresenterEventBus(), voucher, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Two columns by seven rows, matching the row counter below, which runs from 0 to 6.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 7, getProxy().getStyleGenerator());

		Component idTypeField = voucherFieldCreator.createComponentByPropertyID("idType");
		Component uniqueNumberField = voucherFieldCreator.createComponentByPropertyID("uniqueNumber");
		Component amountField = voucherFieldCreator.createComponentByPropertyID("amount");
		Component openAmountField = voucherFieldCreator.createComponentByPropertyID("openAmount");
		Component mainDateField = voucherFieldCreator.createComponentByPropertyID("mainDate");
		Component expiryDateField = voucherFieldCreator.createComponentByPropertyID("expiryDate");
		Component writeOffDateField = voucherFieldCreator.createComponentByPropertyID("writeOffDate");
		Component referenceNumberField = voucherFieldCreator.createComponentByPropertyID("referenceNumber");
		Component noteField = voucherFieldCreator.createComponentByPropertyID("note");
		// The note field spans both grid columns in row 5, so full width here fills the merged
		// cell.
		noteField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		noteField.setHeight(50, Sizeable.Unit.POINTS);
		Component activeField = voucherFieldCreator.createComponentByPropertyID("active");

		int row = 0;
		contentGrid.addComponent(idTypeField, 0, row);
		// Column 1 of the first row holds a small layout with the owner field and its search link,
		// not a bare field.
		contentGrid.addComponent(getOwnerLayout(), 1, row);

		row++;
		contentGrid.addComponent(uniqueNumberField, 0, row);
		contentGrid.addComponent(amountField, 1, row);

		row++;
		contentGrid.addComponent(createUsedAmountLayout(), 0, row);
		contentGrid.addComponent(openAmountField, 1, row);

		row++;
		contentGrid.addComponent(mainDateField, 0, row);
		contentGrid.addComponent(expiryDateField, 1, row);

		row++;
		contentGrid.addComponent(referenceNumberField, 0, row);
		contentGrid.addComponent(writeOffDateField, 1, row);

		row++;
		// The four-index form spans columns 0 to 1 in this row.
		contentGrid.addComponent(noteField, 0, row, 1, row);

		row++;
		contentGrid.addComponent(activeField, 0, row);

		// The button bar goes under the grid in the window's own layout.
		getLayout().addComponents(contentGrid, getMainButtonsLayout());
	}

	private HorizontalLayout getOwnerLayout() {
		// The owner field gets a fixed width of 111 points so it shares its row with the link.
		Component ownerField = voucherFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(111, Sizeable.Unit.POINTS);
		// Clicking the link posts a ShowOwnerViewEvent on the presenter bus; this view does not
		// open the owner view itself.
		ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerViewEvent());
		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(ownerField, ownerSearchButton);
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		return ownerLayout;
	}

	private HorizontalLayout createUsedAmountLayout() {
		HorizontalLayout usedAmountLayout = new HorizontalLayout();
		// The listener goes on the wrapping layout, not on the field. Instance field initializers
		// run at construction, so usedAmountLayoutClickListener is already set when init calls
		// this.
		usedAmountLayout.addLayoutClickListener(usedAmountLayoutClickListener);

		Component usedAmountField = voucherFieldCreator.createComponentByPropertyID("usedAmount");
		usedAmountLayout.addComponent(usedAmountField);
		return usedAmountLayout;
	}

	private LayoutEvents.LayoutClickListener usedAmountLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			// Only double clicks count; a single click anywhere in the layout does nothing.
			if (event.isDoubleClick()) {
				getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
			}
		}
	};

	private CommonButtonsLayout getMainButtonsLayout() {
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The report button sits right after the Cancel button and posts CreateVoucherReportEvent
		// when clicked. It is stored so setReportButtonVisible can hide it.
		reportButton = new FileButton(getPresenterEventBus(), getProxy().getTranslation("REPORT_NS"), new VoucherEvents.CreateVoucherReportEvent());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, reportButton);
		return commonButtonsLayout;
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
		// Marks the component in the field group as required through the utility manager.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(voucherForm.getField(fieldId));
	}

	@Override
	public void setFieldEnabledById(String fieldId, boolean enabled) {
		voucherForm.getField(fieldId).setEnabled(enabled);
	}

	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String fieldId, boolean visible) {
		voucherForm.getField(fieldId).setVisible(visible);
	}

	@Override
	public void setOwnerSearchButtonVisible(boolean visible) {
		ownerSearchButton.setVisible(visible);
	}

	@Override
	public void setReportButtonVisible(boolean visible) {
		reportButton.setVisible(visible);
	}

	/**
	 * Casts to TextField, so fieldId must name a field of that type or a ClassCastException
	 * follows; setValue takes the shown string as is.
	 */
	@Override
	public void setTextFieldValueById(String fieldId, String value) {
		((TextField) voucherForm.getField(fieldId)).setValue(value);
	}

	/**
	 * setConvertedValue passes a model value, such as a number, through the field's converter
	 * before it is shown.
	 */
	@Override
	public void setTextFieldConvertedValueById(String fieldId, Object value) {
		((TextField) voucherForm.getField(fieldId)).setConvertedValue(value);
	}

	/**
	 * Relies on the date field's converter accepting a LocalDate as its model value.
	 */
	@Override
	public void setLocalDateFieldValueById(String fieldId, LocalDate value) {
		((DateField) voucherForm.getField(fieldId)).setConvertedValue(value);
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert) {
		// Returns the presenter of the owner view it opens, so the caller can keep working with
		// that view.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, closeViewAfterOwnerInsert, false, null, null);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		getProxy().getViewShower().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
	}

	@Override
	public void showBatchPrintFormView(BatchPrint batchPrint) {
		getProxy().getViewShower().showBatchPrintFormView(getPresenterEventBus(), batchPrint);
	}

}
