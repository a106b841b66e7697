/*
 * A mobile view that shows two stacked prepayment tables: a read-only table of outstanding
 * prepayments and an editable table of prepayments already used, each with a footer row. Both
 * tables are built in init, so the update and footer methods must not run before it; until then
 * the table fields are null. The presenter sends in row lists, which go through each table's
 * helper, and footer values, which arrive as maps keyed by column. The used table also gets a
 * delete-button column built with the presenter event bus. The caption, the advance-payment button
 * and the payment form are ignored here.
 */
package si.galsavo.mmwebmobile.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;

import java.util.List;
import java.util.Map;

import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.saldkont.PrepaymentSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewCssLayoutImplMobile;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class PrepaymentSelectionViewImplMobile extends BaseViewCssLayoutImplMobile implements PrepaymentSelectionView {

	/**
	 * Outstanding prepayments, shown read-only; its rows come only from
	 * updateAvailablePrepaymentsTableData.
	 */
	private CustomTable<PaymentData> availablePrepaymentsTable;
	/**
	 * Prepayments already used, editable and with a delete column; its rows come only from
	 * updateUsedPrepaymentsTableData.
	 */
	private CustomTable<PaymentData> usedPrepaymentsTable;
	
	public PrepaymentSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		//not used
	}

	@Override
	public void init() {
		initLayout();
	}

	private void initLayout() {
		availablePrepaymentsTable = createAvailablePrepaymentsTable();
		usedPrepaymentsTable = createUsedPrepaymentsTable();
		
		// The order of the array sets the on-screen order, so the outstanding table sits above the
		// used one.
		addComponents(new Component[] { availablePrepaymentsTable, usedPrepaymentsTable });
	}
	
	private CustomTable<PaymentData> createAvailablePrepaymentsTable() {
		// Built with the same constructor arguments as the used table, and with a page length of 3
		// rows; setEditable(false) keeps its cells read-only.
		CustomTable<PaymentData> availablePrepaymentsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), PaymentData.class, "id", "prepaymentTablePropertySetId");
		availablePrepaymentsTable.setCaption(getProxy().getTranslation("OUTSTANDING_PREPAYMENTS"));
		availablePrepaymentsTable.setPageLength(3);
		availablePrepaymentsTable.setEditable(false);
		availablePrepaymentsTable.setFooterVisible(true);
		return availablePrepaymentsTable;
	}
	
	private CustomTable<PaymentData> createUsedPrepaymentsTable() {
		CustomTable<PaymentData> usedPrepaymentsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), PaymentData.class, "id", "prepaymentTablePropertySetId");
		usedPrepaymentsTable.setCaption(getProxy().getTranslation("USED_PREPAYMENTS"));
		usedPrepaymentsTable.setPageLength(3);
		usedPrepaymentsTable.setSelectable(false);
		usedPrepaymentsTable.setFooterVisible(true);
		
		// The factory gets the table's own helper and is set before editing is switched on, so the
		// editor fields are in place when setEditable(true) runs.
		CustomTableFieldFactory usedPrepaymentsFieldFactory = new CustomTableFieldFactory(PaymentData.class, null, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), usedPrepaymentsTable.getTcHelper());
		usedPrepaymentsTable.setTableFieldFactory(usedPrepaymentsFieldFactory);
		usedPrepaymentsTable.setEditable(true);
		
		// Adds an extra column keyed "deleted" whose delete buttons are built with the presenter
		// bus and the id "PREPAYMENT_DELETE_ID".
		TableExtraColumn deleteExtraColumn = new TableExtraColumn("deleted", new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), "PREPAYMENT_DELETE_ID", false));
		usedPrepaymentsTable.addExtraColumns(new TableExtraColumn[] { deleteExtraColumn });
		return usedPrepaymentsTable;
	}	
	
	@Override
	public void setViewVisible(boolean visible) {
		this.setVisible(visible);
	}

	@Override
	public void setAdvancePaymentButtonVisible(boolean visible) {
		//no advance payment button
	}

	@Override
	public void updateAvailablePrepaymentsTableData(List<PaymentData> prepaymentList) {
		availablePrepaymentsTable.getTcHelper().updateData(prepaymentList);
	}
	
	@Override
	public void updateUsedPrepaymentsTableData(List<PaymentData> prepaymentList) {
		usedPrepaymentsTable.getTcHelper().updateData(prepaymentList);
	}
	
	@Override
	public void setAvailablePrepaymentsTableFooterValues(Map<String, String> footerValues) {
		// Each key names a column and its value becomes that column's footer text, e.g.
		// {"amount"="120.00"} sets only the amount footer; columns missing from the map keep their
		// old footer, and an empty map changes nothing.
		for(Map.Entry<String, String> footerValue : footerValues.entrySet()) {
			availablePrepaymentsTable.setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}
	}

	@Override
	public void setUsedPrepaymentsTableFooterValues(Map<String, String> footerValues) {
		for(Map.Entry<String, String> footerValue : footerValues.entrySet()) {
			usedPrepaymentsTable.setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}
	}

	@Override
	public void showPaymentFormView(PaymentData paymentData) {
		//not used
	}
}
