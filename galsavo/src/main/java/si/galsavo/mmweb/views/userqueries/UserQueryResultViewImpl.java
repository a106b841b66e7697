/*
 * Shows the rows of a user query in a resizable window whose presenter talks to it through the
 * event bus. The presenter is expected to call addResultTable before any table method, then
 * addItem for each row followed by addProperty for each of its cells. Warnings, errors and
 * follow-up views are handed to the proxy's window manager or view shower together with the
 * presenter's event bus.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Item;
import com.vaadin.data.Property;

import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.Null;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.components.base.LazyCustomTable;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public class UserQueryResultViewImpl extends BaseViewWindowImpl implements UserQueryResultView {

	/**
	 * Null until addResultTable runs, so the row and column methods throw NullPointerException if
	 * called before it.
	 */
	private LazyCustomTable<Null> resultTable;

	public UserQueryResultViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
		this.setResizable(true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(SqlScripts sqlScriptsFilterData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(sqlScriptsFilterData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(SqlScripts sqlScriptsFilterData,
			Map<String, ListDataSource<?>> dataSourceMap) {
	}

	private void initLayout() {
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
	public void addResultTable(ProxyData proxyData, Map<String, TablePropertyParams> tablePropertyParamsMap) {
		// 30 is passed as the page size argument of the lazy table.
		resultTable = new LazyCustomTable<>(getPresenterEventBus(), getProxy().getTableProxyData(), Null.class, null, 
				30, null, tablePropertyParamsMap);
		getLayout().addComponent(resultTable);
		
		// The export button posts the export event that the presenter handles.
		resultTable.addExportTableDataButton();
	}
	
	@Override
	public void addItem(Object itemId) {
		resultTable.getCustomTable().addItem(itemId);
		// The result count shown in the page bar is reset to the table's current size after each
		// add, so after the third row it reads 3.
		resultTable.getPageNavigationComponent().getPageShower().setNumberOfResults(resultTable.getCustomTable().size());
	}
	
	@Override
	public void addProperty(Object itemId, Object propertyId, Object value) {
		// Throws NullPointerException if the item was not added first.
		Item item = resultTable.getCustomTable().getItem(itemId);
		Property<Object> property = item.getItemProperty(propertyId);
		// Columns missing from the table definition return null and are skipped.
		if(property != null) {
			property.setValue(value);
		}
	}
	
	@Override
	public void removeAllItems() {
		// Only the rows are cleared; the shown result count keeps its last value until the next
		// addItem.
		resultTable.getCustomTable().removeAllItems();
	}

	@Override
	public void updateTableProperties(Map<String, TablePropertyParams> tablePropertyParamsMap) {
		// Column settings can change on the existing table without rebuilding it.
		resultTable.getCustomTable().updateTableProperties(tablePropertyParamsMap);
	}
	
	@Override
	public void showFileDownloadView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileDownloadView(getPresenterEventBus(), fileByteData);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// The vessel id is passed on unchanged to the view shower.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Kupci kupci) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), kupci);
	}
	
}
