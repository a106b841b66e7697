/*
 * Small options window shown for a note clicked in the manager when no owner is fixed. It offers
 * editing the note or viewing its owner. Each choice opens the target view and then closes this
 * window.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Kupcibelezke;
import si.galsavo.mm.entities.VKupcibelezke;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class OwnerNotesQuickOptionsPresenter extends BasePresenter {
	
	private OwnerNotesQuickOptionsView view;
	private VKupcibelezke kupciBelezke;
	
	public OwnerNotesQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerNotesQuickOptionsView view, 
			VKupcibelezke kupciBelezke) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.kupciBelezke = kupciBelezke;
		// The caption joins two translations with " - ", for example "A - B".
		view.setViewCaption(new StringBuilder(String.valueOf(proxy.getTranslation("OPTION_NP"))).append(" - ").append(proxy.getTranslation("NOTE_NP")).toString());
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setShowOwnerNotesFormButtonVisible(true);
		view.setShowOwnerInfoButtonVisible(true);
	}
	
	@Subscribe
	public void handleEvent(OwnerNoteEvents.EditOwnerNoteEvent event) {
		// Fetches the full entity by the view row's id, since the window was given only the view
		// row.
		Kupcibelezke kupciBelezkeObj = getEjbProxy().getUtils().findEntity(Kupcibelezke.class, kupciBelezke.getIdKpbelezke());
		view.showOwnerNotesFormView(kupciBelezkeObj);
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerInfoViewEvent event) {
		// Opens info for the note's owner id before closing this window.
		view.showOwnerInfoView(kupciBelezke.getIdkupca());
		view.closeView();
	}

}
