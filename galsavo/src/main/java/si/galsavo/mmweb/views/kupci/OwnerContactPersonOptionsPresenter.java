/*
 * Drives a small options window opened for one VKontOsbLastnik row: the constructor sets the
 * caption, and each of two button events closes the window and then opens a form. The edit handler
 * re-reads the KontOsbLastnik entity by the row's idKontOsbLastnik, while the other handler looks
 * up a Kupci by the row's idOsebe.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.KontOsbLastnik;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class OwnerContactPersonOptionsPresenter extends BasePresenter {
	
	private OwnerContactPersonOptionsView view;
	private VKontOsbLastnik kontOsbLastnik;

	public OwnerContactPersonOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, OwnerContactPersonOptionsView view, 
			VKontOsbLastnik kontOsbLastnik) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kontOsbLastnik = kontOsbLastnik;
		
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.EditOwnerContactPersonEvent event) {
		view.closeView();
		view.showOwnerContactPersonFormView(
				getEjbProxy().getUtils().findEntity(KontOsbLastnik.class, kontOsbLastnik.getIdKontOsbLastnik()));
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerFormViewEvent event) {
		view.closeView();
		// The window is already closed before this lookup, so when no Kupci matches idOsebe the
		// user is left with neither the options window nor a form.
		Kupci kupci = getEjbProxy().getUtils().findEntity(Kupci.class, kontOsbLastnik.getIdOsebe());
		if(Objects.nonNull(kupci)) {
			view.showOwnerFormView(kupci);
		}
	}

}
