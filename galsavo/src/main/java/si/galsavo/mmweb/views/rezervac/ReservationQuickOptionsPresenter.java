/*
 * Shows a quick-options popup for one reservation and one of its details, both loaded by id when
 * the presenter is built. Button availability is computed once at start from the user's rights,
 * the marina role and the check-in module setting. Each button event closes the popup and opens a
 * follow-up action: a standalone reservation form, a confirmation print, an agreement
 * questionnaire, the stored agreement file, a delete or a reversal. The agreement spans two
 * events: one opens the questionnaire, and a later answer-saved event prints the agreement and
 * stores it, where the show-agreement handler looks for it.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.DocumentFile;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.RezervacDetail;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class ReservationQuickOptionsPresenter extends BasePresenter {
	
	private ReservationQuickOptionsView view;
	
	/**
	 * Both entities are loaded only in the constructor, so handlers work with their state as it
	 * was when the popup opened.
	 */
	private Rezervac rezervac;
	private RezervacDetail rezervacDetail;

	public ReservationQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReservationQuickOptionsView view, 
			Long idRezervac, Long idRezervacDetail) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.rezervac = getEjbProxy().getUtils().findEntity(Rezervac.class, idRezervac);
		this.rezervacDetail = getEjbProxy().getUtils().findEntity(RezervacDetail.class, idRezervacDetail);
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("RESERVATION_NS"));
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private void setFieldsEnabledOrDisabled(){
		// Every button except delete is enabled; delete needs the DELETE_RESERVATIONS right.
		// Visibility below decides which buttons appear.
		view.setChangeToStandaloneReservationButtonEnabled(true);
		view.setShowReservationConfirmationButtonEnabled(true);
		view.setReservationAgreementButtonEnabled(true);
		view.setShowReservationAgreementButtonEnabled(true);
		view.setDeleteReservationButtonEnabled(getProxy().doesUserHaveRight(RightsPravica.DELETE_RESERVATIONS));
		view.setReverseReservationButtonEnabled(true);
	}
	
	private void setFieldsVisibility(){
		// Splitting out a standalone reservation is offered only to the marina master, for a
		// regular reservation that is confirmed or unconfirmed.
		view.setChangeToStandaloneReservationButtonVisible(getProxy().isMarinaMaster() && rezervac.isRegular() && rezervac.isConfirmedOrUnconfirmed());
		view.setShowReservationConfirmationButtonVisible(getProxy().isMarinaMaster());
		// false is passed as the default for the check-in module setting.
		boolean guestArrivalCheckinModule = getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.GUEST_ARRIVAL_CHECKIN_MODULE, false);
		// The two agreement buttons exclude each other: create when no agreement answer is linked,
		// show when one is. Both also need the master role and the module.
		view.setReservationAgreementButtonVisible(getProxy().isMarinaMaster() && Objects.isNull(rezervac.getIdQuestionAnswerAgreement()) && guestArrivalCheckinModule);
		view.setShowReservationAgreementButtonVisible(getProxy().isMarinaMaster() && Objects.nonNull(rezervac.getIdQuestionAnswerAgreement()) && guestArrivalCheckinModule);
		view.setDeleteReservationButtonVisible(getProxy().isMarinaMaster());
		// Reversal depends on isMarinaMasterPortal, not on isMarinaMaster like the other buttons.
		view.setReverseReservationButtonVisible(getProxy().isMarinaMasterPortal());
	}
	
	//event handlers
	@Subscribe
	public void handleEvent(ReservationEvents.ChangeToStandaloneReservationEvent event) {
		view.closeView();
		// The new reservation is built from the detail and records that detail's id through
		// setIdRezervacDetailToDelete before the form opens.
		Rezervac newStandaloneReservation = getEjbProxy().getRezervac().createNewStandaloneReservationFromReservationDetail(getMarinaProxy(), rezervacDetail.getIdRezervacDetail());
		newStandaloneReservation.setIdRezervacDetailToDelete(rezervacDetail.getIdRezervacDetail());
		view.showReservationFormView(newStandaloneReservation);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationConfirmationEvent event) {
		view.closeView();
		showPrintFormViewForReservationConfirmation();
	}

	private void showPrintFormViewForReservationConfirmation() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.CONFIRMATION.getCode());
		// The filter is the module's filter text followed by the reservation id: with filter text
		// F and id 42 it is "F42".
		batchPrint.setReportFilter(PrintModuli.PrintModuleId.CONFIRMATION.getFilter() + rezervac.getId());
		batchPrint.setId(rezervac.getId());
		batchPrint.setIdKupca(rezervac.getIdLastnika());
		view.showBatchPrintFormView(batchPrint);
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationAgreementEvent event) {
		Questionnaire reservationAgreement = getEjbProxy().getQuestionnaire().
				getFirstActiveQuestionnaireByTypeAndLocation(QuestionnaireType.Type.RESERVATION_AGREEMENT, getProxy().getLocationId());
		// With no active agreement questionnaire for the location, a warning shows and the popup
		// stays open.
		if(Objects.isNull(reservationAgreement)) {
			view.showWarning(getProxy().getTranslation("NO_QUESTIONNAIRE_FOUND"));
			return;
		}
		view.closeView();
		showQuestionnaireAnswerFormViewForQuestionnaire(reservationAgreement.getId());	
	}
	
	private void showQuestionnaireAnswerFormViewForQuestionnaire(Long idQuestionnaire) {
		QuestionnaireAnswerMaster questionnaireAnswerMaster = new QuestionnaireAnswerMaster();
		questionnaireAnswerMaster.setIdQuestionnaire(idQuestionnaire);
		questionnaireAnswerMaster.setIdLastnika(rezervac.getIdLastnika());
		questionnaireAnswerMaster.setIdPlovila(rezervac.getIdPlovila());
		questionnaireAnswerMaster.setIdRezervac(rezervac.getId());
		// The caption is the owner name, " - " and the vessel, with an empty vessel when it is
		// null.
		String questionnaireCaption = rezervac.getOwnerName() + " - " + StringUtils.emptyIfNull(rezervac.getPlovilo());
		questionnaireAnswerMaster.setQuestionnaireCaption(questionnaireCaption);
		view.showQuestionnaireAnswerFormView(questionnaireAnswerMaster);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireAnswerWriteToDBSuccessEvent event) {
		// Reacts to any saved questionnaire answer. It returns silently for an unknown
		// questionnaire and prints only for the reservation-agreement type, always for this
		// presenter's reservation.
		Questionnaire questionnaire = getEjbProxy().getUtils().
				findEntity(Questionnaire.class, event.getEntity().getIdQuestionnaire());
		if(Objects.isNull(questionnaire)) {
			return;
		}
		if(questionnaire.getQuestionnaireType().isReservationAgreement()) {
			showPrintFormViewForReservationAgreement();		
		}		
	}
	
	private void showPrintFormViewForReservationAgreement() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.REZERVAC_AGREEMENT.getCode());
		batchPrint.setReportFilter(PrintModuli.PrintModuleId.REZERVAC_AGREEMENT.getFilter() + rezervac.getId());
		batchPrint.setId(rezervac.getId());
		batchPrint.setIdKupca(rezervac.getIdLastnika());
		// Unlike the confirmation print, this report is saved to the database. The show handler
		// searches REPORT document files by this module's table name, reservation id and code.
		batchPrint.setSaveReportToDatabase(true);
		view.showBatchPrintFormView(batchPrint);		
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ShowReservationAgreementEvent event) {
		List<DocumentFile> reservationAgreements = getEjbProxy().getDocumentFile()
				.getAllActiveDocumentFilesByTablenameAndIdMasterAndTypeAndId(PrintModuli.PrintModuleId.REZERVAC_AGREEMENT.getTableName(), rezervac.getId(), 
						DocumentFile.Type.REPORT, PrintModuli.PrintModuleId.REZERVAC_AGREEMENT.getCode());
		if(Utils.isNotNullOrEmpty(reservationAgreements)) {
			// Only the first file in the returned list is shown.
			DocumentFile agreementFile = reservationAgreements.get(0);
			view.showFileShowView(agreementFile.getFileData());
		} else {
			view.showWarning(getProxy().getTranslation("DOCUMENT_DOES_NOT_EXIST"));
		}
		// The popup closes whether or not a document was found.
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.DeleteReservationEvent event) {
		try {
			getEjbProxy().getRezervac().deleteRezervac(getMarinaProxy(), rezervac.getId());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			// The deleted reservation is posted on the global bus only after the delete succeeds.
			// On CheckException a warning shows instead, and the popup closes in both cases.
			getGlobalEventBus().post(new ReservationEvents.RezervacDeleteFromDBSuccessEvent().setEntity(rezervac));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationReversalEvent event) {
		try {
			// The reservation's own comment is passed to the reversal. The popup closes only on
			// success and stays open with a warning on IrmException.
			getProxy().getEjbProxy().getRezervac().doRegularReversalOnRezervacWithOfferCheck(getProxy().getMarinaProxy(), rezervac.getId(), rezervac.getKomentar());
			view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
			view.closeView();
			getGlobalEventBus().post(new ReservationEvents.ReservationReversalSuccessEvent());
		} catch (IrmException e) {
			view.showWarning(e.getMessage());
		}
	}
	
}
