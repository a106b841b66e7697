/*
 * Backs a small options popup for one activity row. The constructor sets the caption and which
 * buttons show, and the two event handlers open the activity form or the owner info view, then
 * close the popup. Both handlers take the owner id from the row itself, so the idKupca field only
 * decides whether the owner info button appears.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.VKupciActivity;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerActivityEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class OwnerActivityQuickOptionsPresenter extends BasePresenter {

	private OwnerActivityQuickOptionsView view;
	private Long idKupca;
	private VKupciActivity kupciActivity;
	
	public OwnerActivityQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			OwnerActivityQuickOptionsView view, Long idKupca, VKupciActivity kupciActivity) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idKupca = idKupca;
		this.kupciActivity = kupciActivity;
		
		view.setViewCaption(proxy.getTranslation("OPTION_NP") + " - " + proxy.getTranslation("ACTIVITY_NS"));
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setEditOwnerActivityButtonVisible(true);
		view.setShowOwnerInfoButtonVisible(idKupca == null);
	}

	@Subscribe
	public void handleEvent(OwnerActivityEvents.EditOwnerActivityEvent event) {
		// The full Activity is loaded by the row's activity id before the form opens; the popup
		// closes only after the new view has been requested.
		Activity activity = getEjbProxy().getUtils().findEntity(Activity.class, kupciActivity.getIdActivity());
		view.showOwnerActivityFormView(kupciActivity.getKupciId(), activity);
		view.closeView();
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		view.showOwnerInfoView(kupciActivity.getKupciId());
		view.closeView();
	}

}
