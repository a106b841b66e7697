/*
 * Declares what a presenter can ask of the charter reservation form view: set it up from a
 * Rezervacije bean and a dataSourceMap, mark fields required, enable or show buttons, put values
 * into fields, and open related views and dialogs. Three of the show methods return the presenter
 * of the view they open, so the caller can keep working with that view.
 */
package si.galsavo.mmweb.views.charter;

import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.Rezervacije;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.views.base.BaseView;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderFormPresenter;

public interface ReservationCharterFormView extends BaseView {
	
	void init(Rezervacije rezervacijeData, Map<String, ListDataSource<?>> dataSourceMap);

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);
	
	void showQuestion(String senderId, String question);

	void closeView();

	/**
	 * Five fields can be marked required, each by its own method with no argument, so this
	 * interface can set the flag but cannot clear it.
	 */
	void setDatumOdFieldInputRequired();
	
	void setDatumDoFieldInputRequired();

	void setBoatFieldInputRequired();
	
	void setOwnerFieldInputRequired();
	
	void setStatusFieldInputRequired();
	
	void setOfferButtonCaption(String caption);
	
	/**
	 * Enable toggles exist for two fields and nine buttons; the charter reports button has a
	 * visibility setter below but no enable setter.
	 */
	void setBoatFieldEnabled(boolean enabled);
	
	void setOwnerFieldEnabled(boolean enabled);
	
	void setBoatSearchButtonEnabled(boolean enabled);
	
	void setOwnerSearchButtonEnabled(boolean enabled);
	
	void setInsertServiceButtonEnabled(boolean enabled);
	
	void setInsertServicesFromTemplateButtonEnabled(boolean enabled);
	
	void setOfferButtonEnabled(boolean enabled);
	
	void setCharterAgreementButtonEnabled(boolean enabled);
	
	void setCharterChecklistButtonEnabled(boolean enabled);
	
	void setShowCharterReportButtonEnabled(boolean enabled);
	
	void setDeleteButtonEnabled(boolean enabled);
	
	void setInsertServiceButtonVisible(boolean visible);
	
	void setInsertServicesFromTemplateButtonVisible(boolean visible);
	
	void setOfferButtonVisible(boolean visible);
	
	void setCharterAgreementButtonVisible(boolean visible);
	
	void setCharterChecklistButtonVisible(boolean visible);
	
	void setShowCharterReportButtonVisible(boolean visible);
	
	void setCharterReportsButtonVisible(boolean visible);
	
	void setDeleteButtonVisible(boolean visible);
	
	/**
	 * Boat and owner are set as display strings, while status is set by its Long value.
	 */
	void setBoatFieldValue(String boatFieldValue);
	
	void setOwnerFieldValue(String ownerFieldValue);
	
	void setStatusFieldValue(Long status);
	
	void setSendEmailFieldValue(Boolean val);
	
	void setCharterAgreementButtonCaption(String caption);
	
	void setCharterChecklistButtonCaption(String caption);
	
	/**
	 * The two flags are passed on to the opened manager and decide whether it returns an event on
	 * selection and whether it shows its results at once.
	 */
	void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass,
			boolean returnEventOnSelection, boolean showResultsImmediately);

	void closeVesselOwnerManagerView();

	/**
	 * The returned presenter belongs to the owner manager view that was opened, so the caller can
	 * act on it after opening.
	 */
	OwnerManagerPresenter showOwnerManagerView(Kupci kupciFilterData, Kupci kupciFormData, boolean closeViewAfterOwnerInsert);

	void showVesselOwnerInfoView(Long idPlovila);

	void showOwnerInfoView(Long idOwner);

	void showServiceFormView(MStoritve loadedService);

	void showServiceCreateFormView(MStoritve loadedService);

	ServiceManagerPresenter showServiceManagerView(VStoritve storitveFilterData, VStoritve storitveParamData);

	WorkOrderFormPresenter showWorkOrderFormView(MDeNa loadedWorkOrder);
	
	void showQuestionnaireAnswerFormProxyView(QuestionnaireAnswerMaster questionnaireAnswerMaster);

	void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData);

	/**
	 * The file and report views take their data objects directly: FileByteData to show a file and
	 * a Porocila bean to choose a report.
	 */
	void showFileShowView(FileByteData fileData);

	void showReportSelectionView(Porocila reportData);
}
