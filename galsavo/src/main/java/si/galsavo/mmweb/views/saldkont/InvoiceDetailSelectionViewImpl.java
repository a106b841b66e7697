/*
 * A window in which the user picks invoice detail rows by ticking a checkbox column and sees a
 * bold total beside a row of buttons. A presenter drives it through the view interface. init must
 * run first, because it creates the table and the total label that the other methods use. Then
 * exactly one of addTouchDeviceButtons or addNormalButtons places the label and the buttons. Touch
 * mode, taken from the invoice payment data, changes the checkbox styling and adds a
 * split-by-covers button. Messages and the number entry form are handed to the proxy's window
 * manager and view shower, along with the presenter event bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.NativeButton;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.CancelNativeButton;
import si.galsavo.webcommon.uiutils.button.ConfirmNativeButton;
import si.galsavo.webcommon.uiutils.button.ControlNativeButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;

/**
 * Window listing invoice details with an editable "selected" column, a total label and either
 * touch-sized or common buttons.
 */
public class InvoiceDetailSelectionViewImpl extends BaseViewWindowImpl implements InvoiceDetailSelectionView {

	/**
	 * Set by init; setTableColumnWidth, increaseTableFontSize, setTablePageLength and
	 * updateInvoiceDetails throw NullPointerException if called before it.
	 */
	private CustomTable<PaymentData> invoiceDetailsTable;
	private Label totalLabel;
	/**
	 * Stays null unless addTouchDeviceButtons has run, which is why setSplitByCoversButtonVisible
	 * checks for null.
	 */
	private NativeButton splitByCoversButton;
	
	public InvoiceDetailSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(PaymentData invoicePaymentData) {
		// The total label is created here but added to the layout only by addTouchDeviceButtons or
		// addNormalButtons, so one of them must be called.
		totalLabel = new Label("", ContentMode.HTML);
		getProxy().getStyleGenerator().addStyle(totalLabel, CommonStyleType.FONT_SIZE_XX_LARGE, CommonStyleType.FONT_WEIGHT_BOLD);
		
		// The touch flag is read here once; switching mode later does not restyle an existing
		// table.
		invoiceDetailsTable = createInvoiceDetailsTable(invoicePaymentData.isTouchMode());
		getLayout().addComponent(invoiceDetailsTable);
	}
	
	private CustomTable<PaymentData> createInvoiceDetailsTable(boolean touchMode) {
		CustomTable<PaymentData> table = 
				new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), PaymentData.class, "id", "fbInvoiceTablePropertySetId");
		
		// The factory shares the table's helper and the presenter bus, so fields it builds report
		// edits through the same bus as the buttons.
		CustomTableFieldFactory<PaymentData> tableFactory = 
				new CustomTableFieldFactory<>(PaymentData.class, null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), table.getTcHelper());
		if(touchMode) {
			// Outside touch mode no style map is set at all.
			tableFactory.setStyleNameMap(getTouchModeStyleNameMap());
		}
		table.setTableFieldFactory(tableFactory);
		// Making the table editable lets the field factory render the selected checkboxes. Their
		// changes arrive as FormFieldValueChangedEvent.
		table.setEditable(true);
		table.setWidth(700, Sizeable.Unit.POINTS);
		// Fifteen visible rows until the presenter calls setTablePageLength.
		table.setPageLength(15);
		return table;
	}
	
	private Map<Object, String> getTouchModeStyleNameMap() {
		Map<Object, String> styleMap = new HashMap<>();
		// The map is keyed by property id, so it enlarges only the selected column's field.
		styleMap.put("selected", "sizeLarge");
		
		return styleMap;
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors get the presenter bus, but notifications do not.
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
	public void setTableColumnWidth(String propertyId, int width) {
		invoiceDetailsTable.setColumnWidth(propertyId, width);
	}
	
	@Override
	public void increaseTableFontSize() {
		invoiceDetailsTable.addStyleName("fontSizeXXLarge");
	}
	
	@Override
	public void setTablePageLength(int length) {
		invoiceDetailsTable.setPageLength(length);
	}
	
	@Override
	public void addTouchDeviceButtons() {
		getLayout().addComponent(createTouchButtonsLayout());
	}
	
	private HorizontalLayout createTouchButtonsLayout() {
		HorizontalLayout buttonWrapperLayout = new HorizontalLayout();
		// The wrapper fills the width, so the left and right alignments below push the label and
		// the buttons to opposite edges.
		buttonWrapperLayout.setSizeFull();
		
		HorizontalLayout navigationButtons = new HorizontalLayout();
		navigationButtons.setSpacing(true);
		// The inner row shrinks to its buttons, so BOTTOM_RIGHT can move the whole group to the
		// edge instead of stretching it.
		navigationButtons.setSizeUndefined();
		NativeButton cancelButton = new CancelNativeButton(getPresenterEventBus(), getProxy().getTranslation("CANCEL_V"));
		cancelButton.setWidth(100, Sizeable.Unit.POINTS);
		cancelButton.setHeight(70, Sizeable.Unit.POINTS);
		// The split button exists only in touch layout. Clicking it posts a
		// ButtonControlClickedEvent.
		splitByCoversButton = new ControlNativeButton(getPresenterEventBus(), getProxy().getTranslation("SPLIT_BY_COVERS"));
		splitByCoversButton.setWidth(100, Sizeable.Unit.POINTS);
		splitByCoversButton.setHeight(70, Sizeable.Unit.POINTS);
		NativeButton confirmButton = new ConfirmNativeButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_V"));
		confirmButton.setWidth(100, Sizeable.Unit.POINTS);
		confirmButton.setHeight(70, Sizeable.Unit.POINTS);
		// The buttons run left to right in this order: cancel, split by covers, confirm.
		navigationButtons.addComponents(cancelButton, splitByCoversButton, confirmButton);
		
		// In touch layout the total sits beside the buttons, aligned bottom-left against the
		// bottom-right buttons.
		buttonWrapperLayout.addComponent(totalLabel);
		buttonWrapperLayout.addComponent(navigationButtons);
		buttonWrapperLayout.setComponentAlignment(totalLabel, Alignment.BOTTOM_LEFT);
		buttonWrapperLayout.setComponentAlignment(navigationButtons, Alignment.BOTTOM_RIGHT);
		return buttonWrapperLayout;
	}

	@Override
	public void addNormalButtons() {
		// In normal layout the total gets a row of its own, above the shared buttons rather than
		// beside them.
		getLayout().addComponent(totalLabel);
		getLayout().addComponent(createNormalButtonsLayout());
	}
	
	private HorizontalLayout createNormalButtonsLayout() {
		// The shared layout is built from the bus and locale alone and has no split button.
		return new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
	}

	@Override
	public void setSplitByCoversButtonVisible(boolean visible) {
		// In normal layout the split button was never created, so this call does nothing there.
		if(Objects.nonNull(splitByCoversButton)) {
			splitByCoversButton.setVisible(visible);
		}
	}
	
	@Override
	public void updateInvoiceDetails(List<PaymentData> invoiceDetails) {
		// Rows are replaced through the table's helper, not by setting a container directly.
		invoiceDetailsTable.getTcHelper().updateData(invoiceDetails);
	}
	
	@Override
	public void setTotalLabelValue(String value) {
		// The label uses HTML content mode, so the value is rendered as markup, not as plain text.
		totalLabel.setValue(value);
	}
	
	@Override
	public void showSimpleNumberFormView(String id, String viewCaption, String inputCaption, BigDecimal number, boolean touchMode) {
		// All arguments pass through unchanged; this view only adds its presenter event bus.
		getProxy().getViewShower().showSimpleNumberFormView(getPresenterEventBus(), id, viewCaption, inputCaption, number, touchMode);
	}

}
