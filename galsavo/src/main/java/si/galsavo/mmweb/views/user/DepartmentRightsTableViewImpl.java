/*
 * Concrete lazy table view for VDepartmentRights rows; all table behaviour comes from
 * LazyViewImpl, and the constructor only hands the presenter event bus and proxy data to it.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VDepartmentRights;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

@SuppressWarnings("serial")
public class DepartmentRightsTableViewImpl extends LazyViewImpl<VDepartmentRights> implements DepartmentRightsTableView {

	public DepartmentRightsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}	
}
