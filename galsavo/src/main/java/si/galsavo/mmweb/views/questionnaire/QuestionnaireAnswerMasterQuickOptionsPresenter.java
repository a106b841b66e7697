/*
 * Drives a small options popup for a single questionnaire answer row. The constructor stores the
 * view and the row, then sets the caption and decides which of the three buttons to show from the
 * row's data and whether the mobile version is running. Each button posts an event that one of the
 * @Subscribe handlers here picks by its type. Every handler closes the popup first and then opens
 * the follow-up view: the answer form, the batch print form, or the vessel or owner info view.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class QuestionnaireAnswerMasterQuickOptionsPresenter extends BasePresenter {
	
	private QuestionnaireAnswerMasterQuickOptionsView view;
	private VQuestionnaireAnswerMaster questionnaireAnswerMaster;
	
	public QuestionnaireAnswerMasterQuickOptionsPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QuestionnaireAnswerMasterQuickOptionsView view, VQuestionnaireAnswerMaster questionnaireAnswerMaster) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.questionnaireAnswerMaster = questionnaireAnswerMaster;
		// init reads questionnaireAnswerMaster and calls the view's setters, so both must be
		// non-null and the view's buttons must already exist when this constructor runs.
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("OPTION_NP") + " - " + getProxy().getTranslation("QUESTIONNAIRE_NS"));
		setFieldsVisibility();
	}
	
	private void setFieldsVisibility() {
		view.setEditQuestionnaireAnswerButtonVisible(getProxy().isMobileVersion());
		// A null, empty or whitespace print module id hides the report button, because a batch
		// print cannot be built without a module.
		view.setCreateReportButtonVisible(StringUtils.isNotBlank(questionnaireAnswerMaster.getQuestionnaireIdPrintModule()));
		// Shown when at least one of the two ids is set; showVesselOrOwnerInfoView relies on this
		// and does nothing when both are null.
		view.setShowVesselOwnerInfoButtonVisible(Objects.nonNull(questionnaireAnswerMaster.getIdPlovila()) || Objects.nonNull(questionnaireAnswerMaster.getIdLastnika()));
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.EditQuestionnaireAnswerEvent event) {
		view.closeView();
		// The form takes a QuestionnaireAnswerMaster entity rather than the row object, so the
		// entity is looked up again by the row's id.
		QuestionnaireAnswerMaster answer = getEjbProxy().getUtils().findEntity(QuestionnaireAnswerMaster.class, questionnaireAnswerMaster.getId());
		view.showQuestionnaireAnswerFormView(answer);
	}
	
	@Subscribe
	public void handleEvent(ReportEvents.ShowBatchPrintFormViewEvent event) {
		view.closeView();
		view.showBatchPrintFormView(getBatchPrintForQuestionnaireAnswerMaster());
	}
	
	private BatchPrint getBatchPrintForQuestionnaireAnswerMaster() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(questionnaireAnswerMaster.getQuestionnaireIdPrintModule());
		// For a row with id 42 the filter becomes "{QUESTIONNAIRE_ANSWER_MASTER.ID}=42", which
		// limits the report to this one answer.
		batchPrint.setReportFilter("{QUESTIONNAIRE_ANSWER_MASTER.ID}=" + questionnaireAnswerMaster.getId());
		batchPrint.setId(questionnaireAnswerMaster.getId());
		batchPrint.setIdKupca(questionnaireAnswerMaster.getIdLastnika());
		return batchPrint;
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerInfoViewEvent event) {
		view.closeView();
		showVesselOrOwnerInfoView();
	}
	
	private void showVesselOrOwnerInfoView() {
		// The vessel takes precedence: when both ids are set, only the vessel owner info view
		// opens, and the owner id is ignored.
		if(Objects.nonNull(questionnaireAnswerMaster.getIdPlovila())) {
			view.showVesselOwnerInfoView(questionnaireAnswerMaster.getIdPlovila());
		}else if(Objects.nonNull(questionnaireAnswerMaster.getIdLastnika())) {
			view.showOwnerInfoView(questionnaireAnswerMaster.getIdLastnika());
		}
	}
}
