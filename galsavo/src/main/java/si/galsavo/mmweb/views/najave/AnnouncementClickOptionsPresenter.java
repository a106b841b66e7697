/*
 * Presenter for an options window on one Najave record, loaded by id when it is constructed.
 * Construction sets the window caption and enables the cancel button only when the record passes
 * the cancel check. A CancelAnnouncementEvent arriving on the view bus deletes the record, closes
 * the window, shows a confirmation and re-posts the same event on the global bus.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.mm.entities.Najave;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class AnnouncementClickOptionsPresenter extends BasePresenter {

	private AnnouncementClickOptionsView view;
	private Najave announcementSelected;

	public AnnouncementClickOptionsPresenter(EventBus globalEventBus, EventBus viewEventBus, ProxyData proxy,
			AnnouncementClickOptionsView view, Long idNajave) {
		super(globalEventBus, viewEventBus, proxy, view);
		this.view = view;
		this.announcementSelected = getEjbProxy().getUtils().findEntity(Najave.class, idNajave);
		// Runs last, because init reads both the view and the loaded entity assigned above.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP"));
		setFieldsVisibility();
	}

	private void setFieldsVisibility() {
		view.setCancelAnnouncementButtonEnabled(isNajaveCancelPossible());
	}

	private boolean isNajaveCancelPossible() {
		// All four must hold: no Ponudba, no IdDn, a Datum, and that Datum strictly after the
		// database's current date. A Datum of today gives false and tomorrow gives true; the null
		// check stops isAfter from running on a missing date.
		if(Objects.isNull(announcementSelected.getPonudba()) && Objects.isNull(announcementSelected.getIdDn())
				&& Objects.nonNull(announcementSelected.getDatum()) && announcementSelected.getDatum().isAfter(getEjbProxy().getUtils().getCurrentDBLocalDate())) {
			return true;
		}
		return false;
	}

	@Subscribe
	public void handleEvent(AnnouncementEvents.CancelAnnouncementEvent event) {
		// The flag is set on the entity before that same object is handed to deleteNajave.
		announcementSelected.setSendNotification(true);
		getEjbProxy().getNajave().deleteNajave(getMarinaProxy(), announcementSelected);
		view.closeView();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		// Re-posted only after the delete call returns, so global listeners react to a finished
		// deletion.
		getGlobalEventBus().post(event);
	}
}
