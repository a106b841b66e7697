/*
 * View contract for the dock walk timeline. It gets a JS timeline component at init, shows
 * warnings, notifications and errors, and passes mobile request data as a string. The rest of the
 * methods each open a follow-up view for berths, vessels, owners, reservations, payments, cards,
 * questionnaires, batch prints, attachments or files, passing entities, filters or ids.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.KupciCreditCard;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.Privezibelezke;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VDatotekeKupcev;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VKupciCreditCard;
import si.galsavo.mm.entities.VNcard;
import si.galsavo.mm.entities.VNnpriklj;
import si.galsavo.mm.entities.VPriklj;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.DockwalkData;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.js.timeline.TimelineComponentJS;
import si.galsavo.mmweb.views.base.BaseView;

public interface DockWalkTimelineView extends BaseView {

	/**
	 * Receives the JS timeline component the view is built around.
	 */
	void init(TimelineComponentJS timelineComponentJS);

	void showWarning(String message);

	void showNotification(String message);

	void showError(String message);

	/**
	 * Takes the request data already encoded as a single string.
	 */
	void sendMobileRequestData(String mobileRequestData);

	/**
	 * The flags choose whether berth and vessel options are offered and whether the data is
	 * loaded from memory.
	 */
	void showDockWalkBerthClickOptionsView(DockwalkData dockwalkData, Nnprivez berth, boolean showBerthOptions, boolean showVesselOptions, boolean loadDataFromMemory);

	/**
	 * The flag controls whether the movement operations are offered.
	 */
	void showDockWalkVesselClickOptionsView(Rezervac rezervac, boolean showMovementOperations);

	void showBerthReviewFormView(PreglediPrivez preglediPrivez);

	void showBerthNoteFormView(Privezibelezke privezibelezke);

	/**
	 * Berth views here are opened by berth id, not by entity.
	 */
	void showBerthInfoView(Long idPrivez);

	void showVesselContractReturnProxyView(Long idPrivez);

	/**
	 * The caller class is passed so the opened view can return to the calling flow; this overload
	 * receives the vessel on the selected berths.
	 */
	void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila);

	void showVesselReviewFormView(Pregledi pregledi);

	void showVesselNoteFormView(Plovilabelezke plovilabelezke);

	void showVesselOwnerInfoView(Long vesselId);

	void showOwnerInfoView(Long ownerId);

	/**
	 * The vessel id comes with the list of selected berth ids.
	 */
	void showVesselMoveProxyView(Long idPlovila, List<Long> selectedIdPrivezList);

	void showVesselTemporaryExitView(Long idPlovila);

	/**
	 * Unlike temporary exit, which takes only a vessel id, final departure receives a
	 * PlovilaMovementData parameter object.
	 */
	void showVesselFinalDepartureView(PlovilaMovementData departureParam);

	/**
	 * The caller class is passed along with the payment data.
	 */
	void showInvoiceServiceView(Class<?> callerClass, PaymentData paymentData);

	/**
	 * The boolean decides whether values are saved after a file upload; the file source type is
	 * passed as well.
	 */
	void showVesselFilesSimpleFormProxyView(DatotekePlovil datotekePlovil, FileSourceType fileSource, boolean saveValuesAfterFileUpload);

	/**
	 * Opens the reservation manager with a reservation filter, passing the caller class as well.
	 */
	void showReservationManagerView(Class<?> callerClass, VRezervac rezervacFilterData);

	/**
	 * Overload that receives the vessel of a reservation, with flags for an immediate receive and
	 * an immediate departure.
	 */
	void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idRezervac, boolean immediateReceive, boolean immediateDeparture);

	/**
	 * Receives both the view-row form and the entity form of the card data.
	 */
	void showOwnerCreditCardManagerView(VKupciCreditCard vKupciCreditCard, KupciCreditCard kupciCreditCard);

	void showCardManagerView(VNcard vNcard);

	void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster);

	void showBatchPrintFormView(BatchPrint batchPrint);

	void showAttachmentDetailManagerView(VPriklj attachment);

	void showAttachmentManagerView(VNnpriklj vNnpriklj);

	/**
	 * Same flags as the vessel file form, applied to berth files.
	 */
	void showBerthFileFormProxyView(DatotekePrivezov datotekePrivez, FileSourceType fileSource, boolean saveValuesAfterFileUpload);

	void showVesselFilesManagerView(VDatotekePlovil vesselFile);

	void showOwnerFileManagerView(VDatotekeKupcev vDatotekeKupcev);

	/**
	 * Shows a file from its byte data instead of from an entity.
	 */
	void showFileShowView(FileByteData fileByteData);

}
