/*
 * Implements the user table view on the shared lazy table. When the presenter asks, it attaches a
 * user-specific cell style generator to the inner table.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.UserCellStyleGenerator;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class UserTableViewImpl extends LazyViewImpl<VNuser> implements UserTableView {
	
	public UserTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}	

	@Override
	public void addCellStyleGenerator() {
		// Setting a generator replaces any generator already set on the inner table.
		getLazyCustomTable().getCustomTable().setCellStyleGenerator(new UserCellStyleGenerator());		
	}	
	
}
