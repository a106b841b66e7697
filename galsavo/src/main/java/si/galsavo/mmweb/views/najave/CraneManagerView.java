/*
 * Screen operations the crane planner presenter calls: layout, today's date and time, messages,
 * delayed events, and sub-views opened for the selected announcement or vessel. The two
 * manager-view methods return the opened view's presenter, so the caller can chain further calls
 * on it.
 */
package si.galsavo.mmweb.views.najave;

import java.util.List;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.views.workorder.OfferManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;

public interface CraneManagerView extends CraneSearchView {
	
	void initLayout();

	void setDateTodayValue(String dateTodayStr);

	void setTimeTodayValue(String timeTodayStr);

	void showNotification(String translation);
	
	void showWarning(String message);

	/**
	 * The presenter checks this before each poll; once it is false, polling stops.
	 */
	boolean isViewAttached();
	
	/**
	 * Posts the event after the given milliseconds; the presenter uses it to schedule PollEvent.
	 */
	void sendEventWithDelay(Object event,int millis);
	
	void showContextClickOptionsView();
	
	void showUserShortcutFormView(UserShortcut userShortcut);

	void showCraneClickOptionsView(VNajave selectedCrane);

	void showCraneFormView(Najave najave, boolean freeTimeCalculation, boolean secondPairOperationProcedure);
	
	void showVesselOwnerInfoView(Long idPlovila);

	void showVesselFilesSimpleFormProxyView(DatotekePlovil datotekePlovil, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload);

	void showVesselFilesManagerView(VDatotekePlovil datotekePlovilFilterData);

	void showVesselMoveProxyView(Long idPlovila, List<Long> selectedIdPrivezList);

	void showVesselReceiveProxyView(Class<?> callerClass, List<Long> selectedIdPrivezList, Long idLastnika, Long idPlovila);

	void showVesselTemporaryExitView(Long idPlovila);

	void showVesselContractReturnProxyView(Long idPlovila);

	void showVesselFinalDepartureView(PlovilaMovementData departureParam);

	void showWorkOrderFormView(MDeNa workOrder);

	/**
	 * The returned presenter lets the caller chain showWorkOrderInsertFormOnEmptyResults.
	 */
	WorkOrderManagerPresenter showWorkOrderManagerView(VMDeNa workOrderFilterData);

	OfferManagerPresenter showOfferManagerView(VMDeNa offerFilterData);
	
	void showCraneServiceManagerView(VNajaveService najaveServiceFilterData);

	void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster questionnaireAnswerMaster);

	void showActManagerView(VAct vAct);


}
