/*
 * Window that hosts a service table for one sample; init leaves it empty, and all of its content
 * comes from addServiceTable.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class SampleServicesViewImpl extends BaseViewWindowImpl implements SampleServicesView {
	
	public SampleServicesViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(MVzorciPs sample, Map<String, ListDataSource<?>> dataSourceMap) {
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public ServiceTablePresenter addServiceTable(ProxyData proxy, VStoritve storitveFilterData) {
		// The table gets its own new EventBus, which serves as both the table view's bus and the
		// table presenter's local bus. This window's presenter bus is passed as the table
		// presenter's outer bus, so the table's button events stay separate from this window's.
		EventBus localEventBus = new EventBus();
		ServiceTableViewImpl serviceTableViewImpl = new ServiceTableViewImpl(localEventBus, getProxy());
		ServiceTablePresenter serviceTablePresenter = new ServiceTablePresenter(getPresenterEventBus(), localEventBus, proxy, serviceTableViewImpl, storitveFilterData);
		getLayout().addComponent(serviceTableViewImpl.getLazyCustomTable());
		return serviceTablePresenter;
	}
}
