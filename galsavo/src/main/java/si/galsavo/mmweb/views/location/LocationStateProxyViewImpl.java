/*
 * Implements the picker as an invisible window that hands every show operation to the view shower.
 * Each call passes this window's presenter event bus, and the location id where there is one.
 */
package si.galsavo.mmweb.views.location;

import com.google.common.eventbus.EventBus;

import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;

public class LocationStateProxyViewImpl extends BaseViewWindowImpl implements LocationStateProxyView {

	public LocationStateProxyViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Hidden from construction on, since this window only opens and tracks other windows.
		this.setVisible(false);
	}
	
	@Override
	public void setViewCaption(String caption) {
		//not needed
	}
	
	@Override
	public LocationStatePresenter showLocationStateView() {
		return getProxy().getViewShower().showLocationStateView(getPresenterEventBus());
	}	

	@Override
	public void showBerthGeneratorView(Long nnlocationId) {
		getProxy().getViewShower().showBerthGeneratorView(getPresenterEventBus(), nnlocationId);		
	}
	
	@Override
	public void showMarinaStateView(Long nnlocationId) {
		// Unlike the other target views, the marina state view is opened with null as an extra
		// third argument.
		getProxy().getViewShower().showMarinaStateView(getPresenterEventBus(), nnlocationId, null);					
	}
	
	@Override
	public void showBerthIncomeView(Long nnlocationId) {
		getProxy().getViewShower().showBerthIncomeView(getPresenterEventBus(), nnlocationId);					
	}
	
	@Override
	public void showAttachmentStatesView(Long nnlocationId) {
		getProxy().getViewShower().showAttachmentStatesView(getPresenterEventBus(), nnlocationId);					
	}
	
}
