/*
 * Drives a small options window for one charter reservation, which is loaded by id in the
 * constructor; its only option is a checklist button. init sets the caption, chooses an add or
 * show caption depending on whether a checklist answer is linked, enables the button only when
 * both vessel and customer ids exist, and shows it only in the marina master portal when active
 * checklist questionnaires exist for the location. A click closes this window and opens a new or
 * existing answer form. A successful checklist save stores the answer id on the reservation and
 * writes it back.
 */
package si.galsavo.mmweb.views.charter;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class ReservationCharterQuickOptionsPresenter extends BasePresenter {

	private ReservationCharterQuickOptionsView view;

	private Rezervacije charterReservation;

	public ReservationCharterQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ReservationCharterQuickOptionsView view, Long idRezervacije) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;

		// Loaded before init, because every init step reads the reservation.
		this.charterReservation = getEjbProxy().getUtils().findEntity(Rezervacije.class, idRezervacije);

		init();
	}

	private void init() {
		view.setViewCaption(new StringBuilder(getProxy().getTranslation("OPTION_NP"))
				.append(" - ")
				.append(getProxy().getTranslation("CHARTER")).toString());

		setCalculatedValues();

		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private void setCalculatedValues() {
		setCalculatedValuesForCharterChecklist();
	}

	private void setCalculatedValuesForCharterChecklist() {
		// A null checklist id means no answer is linked yet, so the button offers to add one.
		if (charterReservation.getIdQuestionAnswerChecklist() == null) {
			view.setCharterChecklistButtonCaption(getProxy().getTranslation("ADD_CHECKLIST"));
		} else {
			view.setCharterChecklistButtonCaption(getProxy().getTranslation("SHOW_CHECKLIST"));
		}
	}

	private void setFieldsEnabledOrDisabled() {
		// Both ids are required, because a new answer master copies them as owner and vessel.
		view.setCharterChecklistButtonEnabled(charterReservation.getIdplovila() != null && charterReservation.getIdkupca() != null);
	}

	private void setFieldsVisibility() {
		// Needs the portal flag and at least one active checklist questionnaire for the current
		// location.
		view.setCharterChecklistButtonVisible(getProxy().isMarinaMasterPortal()
				&& Utils.isNotNullOrEmpty(getEjbProxy().getQuestionnaire()
						.getAllActiveQuestionnairesByTypeAndLocation(QuestionnaireType.Type.CHARTER_CHECKLIST, getProxy().getLocationId())));
	}

	@Subscribe
	public void handleEvent(QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent event) {
		view.closeView();
		// The agreement type reads the agreement id; any other type, checklist included, reads the
		// checklist id.
		Long idQuestionnaireAnswerMaster = event.getQuestionnaireType() == QuestionnaireType.Type.CHARTER_AGREEMENT
				? charterReservation.getIdQuestionAnswerAgreement() : charterReservation.getIdQuestionAnswerChecklist();

		showQuestionnaireAnswerFormViewByTypeAndId(event.getQuestionnaireType(), idQuestionnaireAnswerMaster);
	}

	private void showQuestionnaireAnswerFormViewByTypeAndId(QuestionnaireType.Type type, Long idQuestionnaireAnswerMaster) {
		// With no linked id, a new master is prefilled with the type, the customer as owner and
		// the vessel; otherwise the stored answer is loaded by id.
		if (idQuestionnaireAnswerMaster == null) {
			QuestionnaireAnswerMaster newQuestionnaireAnswerMaster = new QuestionnaireAnswerMaster();
			newQuestionnaireAnswerMaster.setQuestionnaireType(type);
			newQuestionnaireAnswerMaster.setIdLastnika(charterReservation.getIdkupca());
			newQuestionnaireAnswerMaster.setIdPlovila(charterReservation.getIdplovila());
			view.showQuestionnaireAnswerFormProxyView(newQuestionnaireAnswerMaster);
		} else {
			QuestionnaireAnswerMaster questionnaireAnswerMaster = getEjbProxy()
					.getUtils()
					.findEntity(QuestionnaireAnswerMaster.class, idQuestionnaireAnswerMaster);
			view.showQuestionnaireAnswerFormProxyView(questionnaireAnswerMaster);
		}
	}

	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireAnswerWriteToDBSuccessEvent event) {

		// Only checklist saves are linked back to the reservation; agreement saves change nothing
		// here.
		if (event.getEntity().getQuestionnaireType() == QuestionnaireType.Type.CHARTER_CHECKLIST) {
			charterReservation.setIdQuestionAnswerChecklist(event.getEntity().getId());
			getEjbProxy().getReservationCharter().updateRezervacije(getMarinaProxy(), charterReservation);
		}
	}

	/**
	 * Lets the caller close the window when the visibility rules have hidden every option, for
	 * example outside the master portal.
	 */
	public void closeViewIfNoOptionIsVisible() {
		if (!view.isAnyOptionVisible()) {
			view.closeView();
		}
	}

}
