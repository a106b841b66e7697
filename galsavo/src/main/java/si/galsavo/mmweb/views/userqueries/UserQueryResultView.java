/*
 * Lists what the result presenter needs from its window: setup, messages, building a table and
 * filling it item by item with per-property values, refreshing its columns, offering a file
 * download and opening vessel owner or owner details.
 */
package si.galsavo.mmweb.views.userqueries;

import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.SqlScripts;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.webcommon.utils.base.TablePropertyParams;

public interface UserQueryResultView extends BaseView {

	void init(SqlScripts sqlScriptsFilterData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void addResultTable(ProxyData proxy, Map<String, TablePropertyParams> tablePropertyParamsMap);

	void addItem(Object itemId);
	
	/**
	 * `itemId` is the row number the item was added under, and `propertyId` is a column name.
	 */
	void addProperty(Object itemId, Object propertyId, Object value);

	void removeAllItems();

	void updateTableProperties(Map<String, TablePropertyParams> tablePropertyParamsMap);

	void showFileDownloadView(FileByteData fileByteData);

	void showVesselOwnerInfoView(Long idPlovila);

	void showOwnerInfoView(Kupci kupci);

}
