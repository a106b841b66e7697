/*
 * Defines what a presenter can ask of the crane announcement (Najave) edit form. That covers
 * initialising it with an entity and named data sources, and showing messages and dialogs. It also
 * covers toggling enabled state and visibility, either generically by property id or through named
 * buttons, and setting individual field values and captions. The rest opens related popup views.
 * Some popup methods return the presenter of the opened view, so the caller can keep working with
 * it. Paired is* queries let the presenter read back button state it set earlier.
 */
package si.galsavo.mmweb.views.najave;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNajaveService;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mm.utils.data.FreeCraneTimeFilterData;
import si.galsavo.mm.utils.data.MarinaStateFilterBindData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.mmweb.views.workorder.OfferManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderManagerPresenter;
import si.galsavo.webcommon.enums.CommonStyleType;

public interface CraneFormView extends BaseView {

	/**
	 * Receives the announcement being edited and a map of list data sources keyed by name.
	 */
	void init(Najave najave, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);
	void showNotification(String notification);
	/**
	 * The senderId travels with the question so the answer can be matched to the code that asked.
	 */
	void showQuestion(String senderId, String question);
	void showCancelIgnoreDialog(String senderId, String message);
	void showError(String error);
	void closeView();

	/**
	 * Generic toggle keyed by bound property id; the named methods below cover buttons and fields
	 * handled outside that lookup.
	 */
	void setFieldEnabledById(String propertyId, boolean enabled);
	void setSendEmailFieldEnabled(boolean enabled);
	void setSendNotificationFieldEnabled(boolean enabled);
	void setOwnerSearchButtonEnabled(boolean enabled);
	void setOwnerInsertButtonEnabled(boolean enabled);
	void setVesselLocationButtonEnabled(boolean enabled);
	void setVesselSearchButtonEnabled(boolean enabled);
	void setVesselInsertButtonEnabled(boolean enabled);
	void setFreeTimeCraneFieldEnabled(boolean enabled);
	void setFreeTimeCraneSearchButtonEnabled(boolean enabled);
	void setWorkOrderButtonEnabled(boolean enabled);
	void setOfferButtonEnabled(boolean enabled);
	void setServiceButtonEnabled(boolean enabled);
	void setWorkOrderFromTemplateButtonEnabled(boolean enabled);
	void setOfferFromTemplateButtonEnabled(boolean enabled);
	void setQuestionnaireButtonEnabled(boolean enabled);
	void setConfirmButtonEnabled(boolean enabled);
	/**
	 * Read back the current enabled state of the five buttons that also have enable setters above.
	 */
	boolean isWorkOrderButtonEnabled();
	boolean isOfferButtonEnabled();
	boolean isServiceButtonEnabled();
	boolean isWorkOrderFromTemplateButtonEnabled();
	boolean isOfferFromTemplateButtonEnabled();

	/**
	 * Visibility counterpart to setFieldEnabledById, also keyed by property id.
	 */
	void setFieldVisibleById(String propertyId, boolean visible);
	void setOwnerSearchButtonVisible(boolean visible);
	void setOwnerInsertButtonVisible(boolean visible);
	void setVesselLocationButtonVisible(boolean visible);
	void setVesselSearchButtonVisible(boolean visible);
	void setVesselInsertButtonVisible(boolean visible);
	void setCraneReportButtonVisible(boolean visible);
	void setPlanAnotherServiceButtonVisible(boolean visible);
	void setSelectAdditionalServicesButtonVisible(boolean visible);
	void setShowAdditionalServicesButtonVisible(boolean visible);
	void setWorkOrderButtonVisible(boolean visible);
	void setOfferButtonVisible(boolean visible);
	void setServiceButtonVisible(boolean visible);
	void setSendEmailFieldVisible(boolean visible);
	void setSendNotificationFieldVisible(boolean visible);
	void setFreeTimeCraneFieldVisible(boolean visible);
	void setFreeTimeCraneSearchButtonVisible(boolean visible);
	void setDeleteNajaveButtonVisible(boolean visible);
	void setWorkOrderFromTemplateButtonVisible(boolean visible);
	void setOfferFromTemplateButtonVisible(boolean visible);
	void setQuestionnaireButtonVisible(boolean visible);
	void setShowActButtonVisible(boolean visible);
	/**
	 * Visibility queries exist only for the same five buttons that have enabled-state queries.
	 */
	boolean isWorkOrderButtonVisible();
	boolean isOfferButtonVisible();
	boolean isServiceButtonVisible();
	boolean isWorkOrderFromTemplateButtonVisible();
	boolean isOfferFromTemplateButtonVisible();
	/**
	 * Takes no flag, so it can only mark a field as required, never clear that mark.
	 */
	void setFieldInputRequiredById(String propertyId);
	void setDatumFieldValue(LocalDate datum);

	/**
	 * Takes a full LocalDateTime, unlike setDatumFieldValue, which carries a date only.
	 */
	void setDatumOdFieldValue(LocalDateTime datumOd);

	void setDatumDoFieldValue(LocalDateTime datumDo);

	void setDateRequestedFieldValue(LocalDate dateRequested);

	void setMarinaFieldValue(String marina);

	void setBerthFieldValue(String berth);

	void setQuantityFieldValue(BigDecimal quantity);

	void setSizeOfFillFieldValue(String value);

	void setFillLocationFieldValue(String value);

	void setFuelStationHeightFieldValue(String value);

	void setOwnerFieldValue(String lastnik);

	void setVesselFieldValue(String vessel);

	void setSifraDvigalaFieldValue(String sifraDvigala);

	void setStatusFieldValue(String status);

	void setFreeTimeCraneFieldValue(String freeTime);

	void setSifraStoritveFieldValue(String sifraStoritve);

	void setKomentarFieldValue(String komentar);

	void setNavodiloFieldValue(String navodilo);

	/**
	 * Boxed Boolean, so callers may pass null as well as true or false.
	 */
	void setSendEmailFieldValue(Boolean send);
	void setWorkOrderButtonCaption(String caption);
	void setOfferButtonCaption(String caption);
	void setServiceButtonCaption(String caption);
	void setPlanAnotherServiceButtonCaption(String caption);
	/**
	 * Replaces the selectable service codes, separately from choosing one with
	 * setSifraStoritveFieldValue.
	 */
	void updateSifraStoritveField(List<MNnstomar> serviceCodes);
	/**
	 * Applies one of the shared CommonStyleType styles to the owner field.
	 */
	void setStyleToOwnerField(CommonStyleType styleType);

	//Popup windows methods
	void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass, boolean returnEventOnSelection);
	void closeVesselOwnerManagerView();
	/**
	 * Returns the opened overview's presenter so the caller can work with it directly.
	 */
	VesselOverviewPresenter showVesselOverviewView(VPlovila vessel);

	//Popup windows methods
	void showFreeCraneTimeOverviewView(FreeCraneTimeFilterData value);
	void closeFreeCraneTimeOverviewView();
	/**
	 * This opens another crane form from within this one. freeTimeCalculation and
	 * secondPairOperationProcedure are passed on to the new form.
	 */
	CraneFormPresenter showCraneFormView(Najave firstNajaveInPair, boolean freeTimeCalculation, boolean secondPairOperationProcedure);
	void showServiceCodeSelectionView(MNnstomar nnstomar);
	/**
	 * The work order form, work order manager and offer manager popups each return their presenter
	 * to the caller.
	 */
	WorkOrderFormPresenter showWorkOrderFormView(MDeNa workOrder);
	WorkOrderManagerPresenter showWorkOrderManagerView(VMDeNa workOrder);
	OfferManagerPresenter showOfferManagerView(VMDeNa workOrder);
	void showServiceFormView(MStoritve mStoritve);
	/**
	 * Vessel and owner info views are opened by numeric id rather than by entity.
	 */
	void showVesselOwnerInfoView(Long idPlovila);
	void showOwnerInfoView(Long ownerId);
	void showWorkOrderCreateFormView(MDeNa workOrder);
	void showVesselOwnerInsertView();
	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);
	void showCraneServiceManagerView(VNajaveService najaveService);
	void showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData);
	void showBatchPrintFormView(BatchPrint batchPrint);
	void showMarinaStateView(Long nnlocationId, MarinaStateFilterBindData marinaStateFilterData);
	/**
	 * Takes a questionnaire answer master and opens its answer form.
	 */
	void showQuestionnaireAnswerFormView(QuestionnaireAnswerMaster findQuestionnaireAnswerMaster);
	/**
	 * Opens the act manager with the given VAct.
	 */
	void showActManagerView(VAct act);
}
