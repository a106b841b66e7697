/*
 * Builds the editable detail-rows table and its add button, and carries out the presenter's
 * requests on them. Rows are keyed by their id property, and each row gets a delete-button column.
 * Cells are edited through a field factory that takes dropdown choices from the given data source
 * map. Button clicks go to the presenter event bus. init must be called before any other method,
 * since it creates both components.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.DeleteButtonColumnGenerator;
import si.galsavo.mmweb.views.base.BaseViewVerticalLayoutImpl;
import si.galsavo.webcommon.components.base.CustomTable;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CustomTableFieldFactory;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class InvoiceDataDetailManagerViewImpl extends BaseViewVerticalLayoutImpl implements InvoiceDataDetailManagerView {

	private CustomTable<PaymentData> invoiceDataDetailsTable;
	private InsertButton addInvoiceDataDetailButton;
	
	public InvoiceDataDetailManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, true, true);
	}
	
	@Override
	public void init(Map<String, ListDataSource<?>> dataSourceMap) {
		initLayout(dataSourceMap);
	}
	
	private void initLayout(Map<String, ListDataSource<?>> dataSourceMap) {
		// Item ids come from the id property, which is why the presenter casts the edited item id
		// to Long.
		invoiceDataDetailsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(),
				PaymentData.class, "id", "invoiceDataEditTablePropertySetId");
		invoiceDataDetailsTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		invoiceDataDetailsTable.setHeight(125, Sizeable.Unit.POINTS);
		// Adds an extra column under the id "selected", whose generator posts delete clicks with
		// the row bean to the presenter bus.
		TableExtraColumn deleteInvoiceDataDetailExtraColumn = new TableExtraColumn("selected", 
				new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));
		invoiceDataDetailsTable.addExtraColumns(deleteInvoiceDataDetailExtraColumn);
		// The field factory receives the presenter's data source map, so the idDavek column is
		// edited through a dropdown of the active taxes.
		invoiceDataDetailsTable.setTableFieldFactory(new CustomTableFieldFactory(PaymentData.class,
				dataSourceMap, getPresenterEventBus(), getProxy().getFieldCreatorProxyData(),
				invoiceDataDetailsTable.getTcHelper()));
		invoiceDataDetailsTable.setEditable(true);
		invoiceDataDetailsTable.setFooterVisible(true);
		getLayout().addComponent(invoiceDataDetailsTable);
		// A click posts an AddInvoiceDataDetailEvent to the presenter bus, where the presenter
		// appends a new row.
		addInvoiceDataDetailButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_V"), new InvoiceEvents.AddInvoiceDataDetailEvent());
		getLayout().addComponent(addInvoiceDataDetailButton);
	}
	
	@Override
	public void setAddInvoiceDataDetailButtonEnabled(boolean enabled) {
		addInvoiceDataDetailButton.setEnabled(enabled);
	}

	@Override
	public void updateInvoiceDataDetailsTable(List<PaymentData> invoiceDataDetails) {
		invoiceDataDetailsTable.getTcHelper().updateData(invoiceDataDetails);
	}

	@Override
	public void setInvoiceDataDetailsTableFooterValues(Map<String, String> footerValues) {
		// Each map key is used as a column id, so keys must match the table's column ids.
		for(Map.Entry<String, String> footerValue: footerValues.entrySet()) {
			invoiceDataDetailsTable.setColumnFooter(footerValue.getKey(), footerValue.getValue());
		}		
	}
	
	@Override
	public void setColumnCaptionById(String columnId, String caption) {
		invoiceDataDetailsTable.setColumnHeader(columnId, caption);
	}
	
	@Override
	public void setColumnVisibleById(String columnId, boolean visible) {
		// Visibility is expressed as collapse state, so passing visible as true expands the
		// column.
		invoiceDataDetailsTable.setColumnCollapsed(columnId, !visible);
	}

}
