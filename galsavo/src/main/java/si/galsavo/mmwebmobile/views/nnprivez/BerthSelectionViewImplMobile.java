/*
 * Mobile navigation screen that hosts the berth selection panel under the common header buttons
 * and wires that panel to its presenter. addBerthSelectionMainPresenter creates the panel on a
 * fresh bus and gives the presenter both this screen's bus and that new bus. It then appends the
 * panel to this screen's layout and returns the presenter to the caller.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;

import java.util.List;

import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionMainPresenter;
import si.galsavo.mmweb.views.nnprivez.BerthSelectionView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;

public class BerthSelectionViewImplMobile extends BaseViewNavigationImplMobile implements BerthSelectionView {

	public BerthSelectionViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Header buttons report their clicks on this screen's presenter bus.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public BerthSelectionMainPresenter addBerthSelectionMainPresenter(ProxyData proxyData,
			List<Long> selectedIdPrivezList,
			Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		// The panel posts on this new bus rather than on the screen's bus, so its search and
		// delete events go to the presenter built below, which holds both buses.
		EventBus localEventBus = new EventBus();
		BerthSelectionMainViewImplMobile berthSelectionMainViewImplMobile = 
				new BerthSelectionMainViewImplMobile(localEventBus, getProxy());
		
		BerthSelectionMainPresenter berthSelectionMainPresenter =
				new BerthSelectionMainPresenter(getPresenterEventBus(), localEventBus, proxyData, 
						berthSelectionMainViewImplMobile, selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
		getLayout().addComponent(berthSelectionMainViewImplMobile.getLayout());
		return berthSelectionMainPresenter;
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

}
