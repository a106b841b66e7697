/*
 * Backs a small options window for one reminder chosen by right click, offering to edit it or to
 * open its owner's details. Each action opens the target view and then closes this window.
 */
package si.galsavo.mmweb.views.reminder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.VOpomini;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ReminderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class ReminderQuickOptionsPresenter extends BasePresenter {

	private ReminderQuickOptionsView view;
	private Long idKupca;
	private VOpomini opomini;
	
	public ReminderQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ReminderQuickOptionsView view, Long idKupca, VOpomini opomini) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idKupca = idKupca;
		this.opomini = opomini;
		
		view.setViewCaption(proxy.getTranslation("OPTION_NP") + " - " + proxy.getTranslation("REMINDER_NS"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setEditReminderButtonVisible(true);
		// Owner info is offered only when the list is not already tied to one customer, that is,
		// when idKupca is null.
		view.setShowOwnerInfoButtonVisible(idKupca == null);
	}
	
	@Subscribe
	public void handleEvent(ReminderEvents.EditReminderEvent event) {
		view.showReminderFormView(opomini.getId(), true);
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		// Uses the reminder's own customer id, since idKupca may be null here.
		view.showOwnerInfoView(opomini.getKupciId());
		view.closeView();
	}

}
