/*
 * Window implementation of the service manager view. It creates a service table view on a new
 * event bus, pairs it with a CraneServiceTablePresenter, and adds the table to the window layout.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class CraneServiceManagerViewImpl extends BaseViewWindowImpl implements CraneServiceManagerView {
	
	private CraneServiceTableViewImpl craneServiceTableViewImpl;
	
	public CraneServiceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public CraneServiceTablePresenter addCraneServiceTable(ProxyData proxyData, VNajaveService najaveServiceFilterData) {
		// A private bus per table keeps table events between the table view and its presenter. The
		// outer presenter bus is passed to the presenter separately.
		EventBus localEventBus = new EventBus();
		craneServiceTableViewImpl = new CraneServiceTableViewImpl(localEventBus, getProxy());
		CraneServiceTablePresenter craneServiceTablePresenter = new CraneServiceTablePresenter(getPresenterEventBus(), localEventBus, proxyData, 
				craneServiceTableViewImpl, najaveServiceFilterData);
		getLayout().addComponent(craneServiceTableViewImpl.getLazyCustomTable());
		return craneServiceTablePresenter;
	}

	@Override
	public void closeView() {
		this.close();
	}
	
}
