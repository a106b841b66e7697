/*
 * Vaadin window implementation of the insert view that hands every call on to the shared window
 * manager or view shower. Dialogs and child views get the presenter event bus, so their events
 * reach the insert presenter's handlers. The window itself stays hidden and serves only as a host
 * for those dialogs and views.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Page;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewWithOperationsPresenter;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;

public class VesselOwnerInsertViewImpl extends BaseViewWindowImpl implements VesselOwnerInsertView {

	public VesselOwnerInsertViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// The window is made invisible right away, since only the child views it opens are shown.
		super(presenterEventBus, proxy, true, -1);
		this.setVisible(false);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showQuestion(String message, String senderId) {
		// Opens a yes/no question tied to the presenter bus, carrying the sender id the presenter
		// matches on.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO, Severity.QUESTION, message, true, senderId);
	}

	@Override
	public void setUriFragment(String uriFragment) {
		// Changes the fragment of the current Vaadin page; the presenter passes "close" to end a
		// web-call session.
		Page.getCurrent().setUriFragment(uriFragment);
	}

	@Override
	public OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupci, boolean persistOnOwnerInsertConfirm, Long idWebCall) {
		// Child views share this presenter bus, so their selection and save events reach the
		// insert presenter.
		return getProxy().getViewShower().showOwnerManagerView(getPresenterEventBus(), kupciFilterData, kupci, persistOnOwnerInsertConfirm, false, idWebCall, null);
	}

	@Override
	public VesselOverviewWithOperationsPresenter showVesselOverviewWithOperationsView(VPlovila plovilaFilterData, Plovila plovila, Long idWebCall) {
		return getProxy().getViewShower().showVesselOverviewWithOperationsView(getPresenterEventBus(), plovilaFilterData, plovila, idWebCall);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}

}
