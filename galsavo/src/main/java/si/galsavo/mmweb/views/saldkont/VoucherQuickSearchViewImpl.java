/*
 * Builds a small window for looking up one voucher by its unique number and showing that voucher's
 * amounts. init must run first: it binds a filter form to one voucher bean and a read-out form to
 * another, then lays out a bordered 3-by-3 grid and the common buttons. Every later method reaches
 * into those forms, the no-results label or the buttons layout, so it throws a
 * NullPointerException if called before init. Buttons and fields talk to the presenter only
 * through the presenter event bus, and the presenter drives the window back through the interface
 * methods.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.NativeButton;
import com.vaadin.ui.TextField;

import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VoucherQuickSearchViewImpl extends BaseViewWindowImpl implements VoucherQuickSearchView {
	
	/**
	 * Bound to the search criteria bean; only its uniqueNumber field is put on screen.
	 */
	private BeanFieldGroup<VVoucher> voucherFilterDataForm;
	private FieldCreator<VVoucher> voucherFilterDataFieldCreator;
	/**
	 * Bound to the found voucher; its amount fields are shown and filled through
	 * setVoucherTextFieldConvertedValueById and setVoucherFieldVisibleById.
	 */
	private BeanFieldGroup<VVoucher> voucherDataForm;
	private FieldCreator<VVoucher> voucherDataFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	private Label noResultsLabel;
	
	public VoucherQuickSearchViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(VVoucher voucherFilterData, VVoucher voucher, String textCaption) {
		// The forms must exist before the layout, because the field creators build every component
		// from them.
		initFormsAndFieldCreators(voucherFilterData, voucher);
		initLayout(textCaption);
	}
	
	private void initFormsAndFieldCreators(VVoucher voucherFilterData, VVoucher voucher) {
		voucherFilterDataForm = getProxy().getWebUtilityManager().createFormForBean(VVoucher.class, voucherFilterData);
		voucherFilterDataFieldCreator = new FieldCreator<>(VVoucher.class, voucherFilterDataForm, null, getPresenterEventBus(), voucherFilterData,
				getProxy().getFieldCreatorProxyData());
		voucherDataForm = getProxy().getWebUtilityManager().createFormForBean(VVoucher.class, voucher);
		voucherDataFieldCreator = new FieldCreator<>(VVoucher.class, voucherDataForm, null, getPresenterEventBus(), voucher,
				getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(String textCaption) {
		// The grid has 3 columns and 3 rows. Row 0 holds the number field across columns 0 to 1
		// and the search button in column 2. Row 1 holds the amount, used amount and open amount
		// fields, one per column. Row 2 holds the no-results label in column 0.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 3, getProxy().getStyleGenerator());
		Component uniqueNumberField = voucherFilterDataFieldCreator.createComponentByPropertyID("uniqueNumber");
		// The caption comes from the caller instead of from the bean property.
		uniqueNumberField.setCaption(textCaption);
		uniqueNumberField.setWidth(265, Sizeable.Unit.POINTS);
		SearchButton searchButton = new SearchButton(getPresenterEventBus(), getProxy().getLocale(), false);
		searchButton.setWidth(130, Sizeable.Unit.POINTS);
		Component amountField = voucherDataFieldCreator.createComponentByPropertyID("amount", false);
		Component usedAmountField = voucherDataFieldCreator.createComponentByPropertyID("usedAmount", false);
		Component openAmountField = voucherDataFieldCreator.createComponentByPropertyID("openAmount", false);
		noResultsLabel = new Label(getProxy().getTranslation("NO_RESULTS"));
		getProxy().getStyleGenerator().setStyle(noResultsLabel, CommonStyleType.FONT_WEIGHT_BOLD);
		int row = 0;
		mainContentGrid.addComponent(uniqueNumberField, 0, row, 1, row);
		mainContentGrid.addComponent(searchButton, 2, row);
		row++;
		mainContentGrid.addComponent(amountField, 0, row);
		mainContentGrid.addComponent(usedAmountField, 1, row);
		mainContentGrid.addComponent(openAmountField, 2, row);
		row++;
		mainContentGrid.addComponent(noResultsLabel, 0, row);
		// Bottom alignment keeps the uncaptioned button level with the number field's input box
		// rather than with its caption.
		mainContentGrid.setComponentAlignment(searchButton, Alignment.BOTTOM_LEFT);
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The common buttons layout is kept in a field so addTouchDeviceButtons can swap it out
		// and setConfirmButtonVisible can reach its confirm button.
		getLayout().addComponents(mainContentGrid, commonButtonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void addTouchDeviceButtons() {
		// Larger fixed-size buttons for touch screens take the place of the common ones.
		NativeButton cancelButton = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		cancelButton.setWidth(100, Sizeable.Unit.POINTS);
		cancelButton.setHeight(70, Sizeable.Unit.POINTS);
		NativeButton confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
		confirmButton.setWidth(100, Sizeable.Unit.POINTS);
		confirmButton.setHeight(70, Sizeable.Unit.POINTS);
		HorizontalLayout touchButtonsLayout = new HorizontalLayout(cancelButton, confirmButton);
		touchButtonsLayout.setSpacing(true);
		// Relies on init having added commonButtonsLayout; the touch layout takes over its slot in
		// the window layout.
		getLayout().replaceComponent(commonButtonsLayout, touchButtonsLayout);
		getLayout().setComponentAlignment(touchButtonsLayout, Alignment.BOTTOM_RIGHT);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void sendEventWithDelay(Object event, int millis) {
		getProxy().getWebUtilityManager().sendEventWithDelay(getPresenterEventBus(), event, millis);
	}

	@Override
	public void focusUniqueNumberField() {
		// uniqueNumber is the only filter field this window creates, so it is the one that gets
		// focus.
		voucherFilterDataForm.getField("uniqueNumber").focus();
	}
	
	@Override
	public void setVoucherFieldVisibleById(String id, boolean visible) {
		// The fields placed on screen from this form are amount, usedAmount and openAmount.
		voucherDataForm.getField(id).setVisible(visible);		
	}

	@Override
	public void setNoResultsLabelVisible(boolean visible) {
		noResultsLabel.setVisible(visible);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	/**
	 * The cast means the id must name a text field. setConvertedValue passes the value through the
	 * field's converter, for example a number formatted for display, instead of setting the
	 * display string directly.
	 */
	@Override
	public void setVoucherTextFieldConvertedValueById(String id, Object value) {
		((TextField)voucherDataForm.getField(id)).setConvertedValue(value);
	}
	

}
