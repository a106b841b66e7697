/*
 * The contract the picker presenter uses to build, fill and close its window and to attach the
 * results table.
 */
package si.galsavo.mmweb.views.saldkont.details;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.VRacunData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

/**
 * View contract for the sublease service picker; the presenter calls init before addSubleaseServiceTable.
 */
public interface SubleaseServiceManagerView extends BaseView {

	/**
	 * dataSources may be null, because the presenter passes null.
	 */
	public void init(VRacunData racunDataFilterData, Map<String, ListDataSource<?>> dataSources);
	public void showWarning(String warning);
	public void showError(String error);
	public void closeView();
	/**
	 * Builds the table view and its presenter and returns the presenter to the caller.
	 */
	public SubleaseServiceTablePresenter addSubleaseServiceTable(ProxyData proxyData, VRacunData racunDataFilterData);
	public void setTableFooterValues(Map<String, String> footerPropertiesValues);

}
