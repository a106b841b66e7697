/*
 * Shows a small window offering up to three follow-up views for a record, with each option shown
 * only when its id was passed in. The constructor captions the view and sets button visibility
 * from which ids are non-null. Each event handler closes the window and then reposts the same
 * event object on the global event bus, leaving the requested view to whatever subscribes there.
 */
package si.galsavo.mmweb.views.userqueries;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.UserQueryEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class UserQueryQuickOptionsPresenter extends BasePresenter {
	
	private UserQueryQuickOptionsView view;
	
	/**
	 * These ids are only checked for null here; they are not attached to the reposted events.
	 */
	private Long idSaldkont;
	private Long idPlovila;
	private Long idKupca;
	
	public UserQueryQuickOptionsPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, UserQueryQuickOptionsView view,
			Long idSaldkont, Long idPlovila, Long idKupca) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.idSaldkont = idSaldkont;
		this.idKupca = idKupca;
		this.idPlovila = idPlovila;
		view.setViewCaption(proxy.getTranslation("OPTION_NP"));
		setButtonsVisibility();
	}	
	
	/**
	 * A null id hides the matching button, so passing only idKupca, for example, leaves just the
	 * owner information option.
	 */
	private void setButtonsVisibility() {
		view.setShowStatementsOfAccountButtonVisible(Objects.nonNull(idSaldkont));
		view.setShowOwnerVesselInfoButtonVisible(Objects.nonNull(idPlovila));
		view.setShowOwnerInfoButtonVisible(Objects.nonNull(idKupca));
	}
	
	@Subscribe
	public void handleEvent(UserQueryEvents.ShowStatementsOfAccountsManagerViewEvent event) {
		// The window is closed before the repost, so it is already gone when global subscribers
		// handle the event.
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(UserQueryEvents.ShowOwnerVesselInfoViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}
	
	@Subscribe
	public void handleEvent(UserQueryEvents.ShowOwnerInfoViewEvent event) {
		view.closeView();
		getGlobalEventBus().post(event);
	}

}
