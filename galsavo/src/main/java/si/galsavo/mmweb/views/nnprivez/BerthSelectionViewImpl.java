/*
 * Window view for berth selection: a common confirm and cancel button bar, with the berth-picking
 * panel inserted above it. The buttons post on the window's bus, which BerthSelectionPresenter
 * handles.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;

public class BerthSelectionViewImpl extends BaseViewWindowImpl implements BerthSelectionView {
	
	public BerthSelectionViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		init();
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	private void init() {
		getLayout().addComponent(new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public BerthSelectionMainPresenter addBerthSelectionMainPresenter(ProxyData proxyData, List<Long> selectedIdPrivezList, 
			Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		EventBus localEventBus = new EventBus();
		BerthSelectionMainViewImpl berthSelectionMainViewImpl = new BerthSelectionMainViewImpl(localEventBus, getProxy());
		// The panel's presenter gets this window's bus as its first bus and a new bus for its own
		// view.
		BerthSelectionMainPresenter berthSelectionMainPresenter = new BerthSelectionMainPresenter(getPresenterEventBus(), localEventBus,
				proxyData, berthSelectionMainViewImpl, selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
		// Index 0 places the panel above the button bar that init added.
		getLayout().addComponent(berthSelectionMainViewImpl.getLayout(), 0);
		return berthSelectionMainPresenter;
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void showWarning(String string) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), string);
	}
}
