/*
 * Drives the simple main screen. On construction it shows the current user, and on a logout event
 * it deletes the user's login token, records the logout, closes the session and redirects. Given a
 * contract id, it opens the signature form or shows the owner's stored signature file.
 * Long-operation and shortcut menu requests are ignored.
 */
package si.galsavo.mmweb.views.main;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.LongOperation;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.enums.ActSfact;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.login.LogoutEvent;

public class SimpleMainPresenter extends BasePresenter implements MainPresenterIntf {
	
	private SimpleMainView view;
	
	public SimpleMainPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, SimpleMainView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// Runs after the view field is assigned, because init reads it.
		init();
	}

	private void init() {
		view.setUser(getProxy().getUser());
	}
	
	@Override
	public void updateLongOperationsMenuForOperation(LongOperation longOperation) {
		//not used here
	}

	@Override
	public void refreshAndAddUserShortcuts(boolean refreshLongOperationsMenu) {
		//not used here
	}	
	
	/**
	 * Invoked by the event bus when a LogoutEvent is posted. The token deletion and logout record
	 * both read the proxy's user, so they run before the session is closed, and the redirect comes
	 * last.
	 */
	@Subscribe
	public void handleEvent(LogoutEvent event) {
		getEjbProxy().getUserCredential().deleteLoginTokenForUser(getProxy().getNuser());
		getProxy().getEjbProxy().getAct().writeLoginEvent(ActSfact.LOGOUT, getProxy().getMarinaProxy().getSfApp(), getProxy().getMarinaProxy().getUser());
		view.closeSession();
		view.redirectToBaseURL();
	}
	
	@Override
	public boolean isSimpleMainPresenter() {
		return true;
	}
	
	@Override
	public void showSignatureFormView(Long idPogodbe) {
		// A missing contract ends in a translated error that includes the requested id.
		MPogodbe pogodba = getEjbProxy().getUtils().findEntity(MPogodbe.class, idPogodbe);
		if(pogodba != null) {
			// With no owner signature yet, the form opens for the contract owner with saving
			// enabled. Otherwise the stored file is shown, and nothing happens if the file entity
			// or its data is absent.
			if(pogodba.getIdOwnerSignature() == null) {
				CommonParam commonParam = new CommonParam.Builder()
						.setIdKupca(pogodba.getIdLastnika())
						.setIdPogodbe(pogodba.getIdPogodbe())
						.setReferenceNumber(pogodba.getNPogodbe())
						.setSave(true).build();
				view.showSignatureFormView(commonParam);
			} else {
				DatotekeKupcev ownerSignature = getEjbProxy().getUtils().findEntity(DatotekeKupcev.class, pogodba.getIdOwnerSignature());
				FileByteData fileData = Objects.nonNull(ownerSignature) ? ownerSignature.getFileData() : null;
				if(Objects.nonNull(fileData) && fileData.isFileDataFilled()) {
					view.showFileShowView(fileData);
				}
			}
		} else {
			view.showError(getProxy().getTranslation("CONTRACT_ID_NOT_FOUND") + " (" + idPogodbe + ")");
		}
	}
}
