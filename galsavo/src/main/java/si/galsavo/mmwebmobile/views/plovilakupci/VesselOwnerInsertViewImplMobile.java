/*
 * Mobile view for inserting a vessel owner. It forwards each presenter request to services reached
 * through the proxy: messages go to the mobile window manager, and further views open through the
 * mobile view shower, each on this view's presenter bus.
 */
package si.galsavo.mmwebmobile.views.plovilakupci;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsPresenter;
import si.galsavo.mmweb.views.plovilakupci.VesselOwnerInsertView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;

public class VesselOwnerInsertViewImplMobile extends BaseViewNavigationImplMobile implements VesselOwnerInsertView {
	
	public VesselOwnerInsertViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyData) {
		super(presenterEventBus, proxyData);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	/**
	 * Parameters come in message, id order, the reverse of CardFormViewImplMobile.showQuestion.
	 * The question is shown as a yes/no dialog with question severity, and id is passed as the
	 * dialog's last argument.
	 */
	@Override
	public void showQuestion(String message, String id) {
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO, 
				Severity.QUESTION, message, true, id);
	}

	@Override
	public void setUriFragment(String uriFragment) {
	}
	
	/**
	 * idWebCall is not forwarded; the shower gets persistOnOwnerInsertConfirm followed by false
	 * and two nulls, and its presenter is returned to the caller.
	 */
	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean persistOnOwnerInsertConfirm, Long idWebCall) {
		return getProxy().getViewShowerMobile().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupciFormData, persistOnOwnerInsertConfirm, false, null, null);
	}

	/**
	 * As with the owner manager, idWebCall is not forwarded; the presenter of the opened view is
	 * returned to the caller.
	 */
	@Override
	public VesselOverviewWithOperationsPresenter showVesselOverviewWithOperationsView(VPlovila plovilaFilterData, Plovila plovilaFormData, Long idWebCall) {
		return getProxy().getViewShowerMobile().showVesselOverviewWithOperationsView(getPresenterEventBus(), plovilaFilterData, plovilaFormData);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
}
