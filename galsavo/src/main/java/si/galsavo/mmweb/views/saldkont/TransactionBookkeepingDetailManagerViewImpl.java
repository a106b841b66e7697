/*
 * Shows an editable table of PaymentData rows with a delete button on each row, and an add button
 * below the table. The table's cell editors come from a CustomTableFieldFactory that is fed the
 * data source map passed to init. init must run before updateBookkeepingDetailsTable, because that
 * method reads the table that initLayout creates. The delete column and the add button both post
 * on the presenter event bus given to the constructor. When TransactionEntryFormViewImpl embeds
 * this view, that bus is a local EventBus created just for it.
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

public class TransactionBookkeepingDetailManagerViewImpl extends BaseViewVerticalLayoutImpl implements TransactionBookkeepingDetailManagerView {

	/**
	 * Created in initLayout and stays null until init has run; rows are keyed by their "id"
	 * property.
	 */
	private CustomTable<PaymentData> bookkeepingDetailsTable;
	private InsertButton addBookkeepingDetailButton;
	
	public TransactionBookkeepingDetailManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, true, true);
	}
	
	@Override
	public void init(Map<String, ListDataSource<?>> dataSourceMap) {
		initLayout(dataSourceMap);
	}

	private void initLayout(Map<String, ListDataSource<?>> dataSourceMap) {
		// The last two arguments are the key property and the property set id that choose the row
		// id and the columns.
		bookkeepingDetailsTable = new CustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), PaymentData.class, "id", "transactionBookkeepingDataEditTablePropertySetId");
		bookkeepingDetailsTable.setWidth(100, Sizeable.Unit.PERCENTAGE);
		bookkeepingDetailsTable.setHeight(125, Sizeable.Unit.POINTS);
		
		// The delete button column is bound to the "selected" property; the null and true
		// arguments are passed through unchanged.
		TableExtraColumn deleteBookkeepingDetailExtraColumn = new TableExtraColumn("selected", new DeleteButtonColumnGenerator(getPresenterEventBus(), getProxy().getLocale(), null, true));
		bookkeepingDetailsTable.addExtraColumns(deleteBookkeepingDetailExtraColumn);
		
		// The factory takes the table's tcHelper, so the table has to exist before the factory is
		// built.
		bookkeepingDetailsTable.setTableFieldFactory(new CustomTableFieldFactory(PaymentData.class, dataSourceMap,
				getPresenterEventBus(), getProxy().getFieldCreatorProxyData(), bookkeepingDetailsTable.getTcHelper()));
		
		// Turning editing on makes the table use the field factory for its cells instead of plain
		// text.
		bookkeepingDetailsTable.setEditable(true);
		getLayout().addComponent(bookkeepingDetailsTable);
		
		// A click posts AddTransactionBookkeepingDetailEvent on the presenter bus, and the
		// presenter reacts by adding a row.
		addBookkeepingDetailButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_V"), new InvoiceEvents.AddTransactionBookkeepingDetailEvent());
		getLayout().addComponent(addBookkeepingDetailButton);
	}

	@Override
	public void updateBookkeepingDetailsTable(List<PaymentData> bookkeepingDetails) {
		// The tcHelper replaces the table's rows with the given list.
		bookkeepingDetailsTable.getTcHelper().updateData(bookkeepingDetails);
	}
	
}
