/*
 * Builds a prepayment panel: a row with a read-only table of outstanding prepayments beside an
 * editable table of used prepayments, and an advance-payment button below them. The view never
 * fills the tables itself; rows and footer texts arrive from outside through the update and footer
 * setters. Because the tables and the button are created only in init, those setters and the
 * button-visibility setter need init to have run first. The button, the cell editors and the
 * delete column are all handed the presenter event bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.event.ShortcutAction.KeyCode;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class PrepaymentSelectionViewImpl extends BaseViewVerticalLayoutImpl implements PrepaymentSelectionView {

	private CustomTable<PaymentData> availablePrepaymentsTable;
	private CustomTable<PaymentData> usedPrepaymentsTable;
	private MoneyButton advancePaymentButton;
	
	public PrepaymentSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		// Removes the outer margin of the base layout, so the panel adds no padding around its
		// content.
		getLayout().setMargin(false);
	}

	@Override
	public void setViewCaption(String caption) {
	}
	
	@Override
	public void init() {
		// Every component of the view is created here, not in the constructor.
		initLayout();
	}

	private void initLayout() {
		HorizontalLayout prepaymentLayout = new HorizontalLayout();
		// The row spans the full width of the view, and spacing keeps a gap between the two
		// tables.
		prepaymentLayout.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		prepaymentLayout.setSpacing(true);
		
		availablePrepaymentsTable = createAvailablePrepaymentsTable();
		usedPrepaymentsTable = createUsedPrepaymentsTable();
		
		prepaymentLayout.addComponents(availablePrepaymentsTable, usedPrepaymentsTable);
		getLayout().addComponent(prepaymentLayout);
		// The caption comes from the translation key, and the click is tied to the presenter bus
		// together with a new AdvancePaymentEvent.
		advancePaymentButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("ADVANCE_PAYMENT"), new InvoiceEvents.AdvancePaymentEvent());
		// F9 works as a second way to press the same button.
		advancePaymentButton.setClickShortcut(KeyCode.F9);
		getLayout().addComponent(advancePaymentButton);
	}
	
	private CustomTable<PaymentData> createAvailablePrepaymentsTable() {
		// Both tables are built with the same row class and the same "id" and property-set
		// arguments, so their columns come from one definition.
		CustomTable<PaymentData> availablePrepaymentsTable = new CustomTable<PaymentData>(getPresenterEventBus(), getProxy().getTableProxyData(), PaymentData.class, "id", "prepaymentTablePropertySetId");
		availablePrepaymentsTable.setCaption(getProxy().getTranslation("OUTSTANDING_PREPAYMENTS"));
		// Fixed height of 80 points, the same as the used table, so the two tables line up in the
		// row.
		availablePrepaymentsTable.setHeight(80, Sizeable.Unit.POINTS);
		// Read-only, because outstanding prepayments are only shown here.
		availablePrepaymentsTable.setEditable(false);
		availablePrepaymentsTable.setFooterVisible(true);
		return availablePrepaymentsTable;
	}
	
	private CustomTable<PaymentData> createUsedPrepaymentsTable() {
		CustomTable<PaymentData> usedPrepaymentsTable = new CustomTable<PaymentData>(getPresenterEventBus(), getProxy().getTableProxyData(), PaymentData.class, "id", "prepaymentTablePropertySetId");
		usedPrepaymentsTable.setCaption(getProxy().getTranslation("USED_PREPAYMENTS"));
		usedPrepaymentsTable.setHeight(80, Sizeable.Unit.POINTS);
		// Rows cannot be selected; the user works on this table through its editable cells and
		// delete buttons instead.
		usedPrepaymentsTable.setSelectable(false);
		usedPrepaymentsTable.setFooterVisible(true);
		
		// The cell editors come from this factory, which is given the table's own helper, the
		// presenter bus and the field-creator proxy data.
		usedPrepaymentsTable.setTableFieldFactory(new CustomTableFieldFactory(PaymentData.class, null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), usedPrepaymentsTable.getTcHelper()));
		usedPrepaymentsTable.setEditable(true);
		
		// Adds a generated "deleted" column of delete buttons that carry the id
		// "PREPAYMENT_DELETE_ID" and use the presenter bus.
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("deleted", new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "PREPAYMENT_DELETE_ID", true));
		usedPrepaymentsTable.addExtraColumns(deleteExtraColumn);
		
		return usedPrepaymentsTable;
	}

	@Override
	public void setViewVisible(boolean visible) {
		setVisible(visible);
	}

	@Override
	public void setAdvancePaymentButtonVisible(boolean visible) {
		advancePaymentButton.setVisible(visible);
	}

	@Override
	public void updateAvailablePrepaymentsTableData(List<PaymentData> prepaymentList) {
		// The rows go in through the table's helper, not through the table itself.
		availablePrepaymentsTable.getTcHelper().updateData(prepaymentList);		
	}
	
	@Override
	public void updateUsedPrepaymentsTableData(List<PaymentData> prepaymentList) {
		usedPrepaymentsTable.getTcHelper().updateData(prepaymentList);	
	}

	@Override
	public void setAvailablePrepaymentsTableFooterValues(Map<String, String> footerValues) {
		// Each key is a column id and each value is its footer text. Columns missing from the map
		// keep their footer, and an empty map changes nothing.
		for (Map.Entry<String, String> footerValue : footerValues.entrySet()) {
			availablePrepaymentsTable.setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}
	}
	
	@Override
	public void setUsedPrepaymentsTableFooterValues(Map<String, String> footerValues) {
		for (Map.Entry<String, String> footerValue : footerValues.entrySet()) {
			usedPrepaymentsTable.setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}
	}
	
	@Override
	public void showPaymentFormView(PaymentData paymentData) {
		// The payment form is opened through the proxy's view shower and gets this view's
		// presenter bus.
		getProxy().getViewShower().showPaymentFormView(getPresenterEventBus(), paymentData);
	}
}
