/*
 * Operations the records presenter calls on its window: messages, closing, creating the embedded
 * table, and passing footer totals to it.
 */
package si.galsavo.mmweb.views.records;

import java.util.Map;

import si.galsavo.mm.entities.VKnjizbe;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface RecordsManagerView extends BaseView {
	
	public void showWarning(String warning);

	public void showError(String error);

	public void closeView();
	
	public RecordsTablePresenter addRecordsTable(ProxyData proxyData, VKnjizbe knjizbeFilterData);

	public void setTableFooterValues(Map<String, String> footerValues);
}
