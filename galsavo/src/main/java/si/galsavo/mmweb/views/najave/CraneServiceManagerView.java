/*
 * Contract for the service window: it builds and returns a table presenter bound to the filter,
 * and it can close itself.
 */
package si.galsavo.mmweb.views.najave;

import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface CraneServiceManagerView extends BaseView {
	
	CraneServiceTablePresenter addCraneServiceTable(ProxyData proxyData, VNajaveService najaveServiceFilterData);
	
	void closeView();
	
}
