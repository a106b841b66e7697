/*
 * Decides which view to open for a QuestionnaireAnswerMaster and fills in the master's missing
 * questionnaire and parent owner ids along the way. A master with an id opens the answer form at
 * once. Without an id, a given questionnaire id is used directly; otherwise the active
 * questionnaires of the master's type at the current location are looked up, and several of them
 * open a selection view. When a company management questionnaire is chosen for an owner that has
 * no parent owner, the parent owner is resolved through the owner's contact person. That step may
 * open a contact person selection first. Results from both selection views come back through the
 * Subscribe handlers.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VKontOsbLastnik;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerContactPersonEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.views.base.BasePresenter;

public class QuestionnaireAnswerFormProxyPresenter extends BasePresenter {
	
	private QuestionnaireAnswerFormProxyView view;
	
	private QuestionnaireAnswerMaster questionnaireAnswerMaster;
	/**
	 * Holds the chosen questionnaire between the contact person step and the final opening of the
	 * answer form, which the owner selection handler depends on.
	 */
	private Long idQuestionnaire;

	public QuestionnaireAnswerFormProxyPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			QuestionnaireAnswerFormProxyView view, QuestionnaireAnswerMaster questionnaireAnswerMaster) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.questionnaireAnswerMaster = questionnaireAnswerMaster;
		init();
	}
	
	private void init() {
		if (Objects.nonNull(questionnaireAnswerMaster.getId())) {
			doActionOnKnownQuestionnaireAnswerMaster();
		}else {
			// Reached when the master has no id yet.
			doActionOnUknownQuestionnaireAnswerMaster();
		}
	}
	
	private void doActionOnKnownQuestionnaireAnswerMaster() {
		view.showQuestionnaireAnswerFormView(questionnaireAnswerMaster);
	}
	
	private void doActionOnUknownQuestionnaireAnswerMaster() {
		// An explicit questionnaire id wins over the questionnaire type. When neither is set, no
		// view is opened.
		if (Objects.nonNull(questionnaireAnswerMaster.getIdQuestionnaire())) {
			doActionOnQuestionnaireSelecton(questionnaireAnswerMaster.getIdQuestionnaire());
		}else if (Objects.nonNull(questionnaireAnswerMaster.getQuestionnaireType())) {
			doActionOnUknownQuestionnaireAnswerMasterWithKnownQuestionnaireType();
		}
	}
	
	private void doActionOnUknownQuestionnaireAnswerMasterWithKnownQuestionnaireType() {
		List<Questionnaire> questionnaires = getEjbProxy().getQuestionnaire().getAllActiveQuestionnairesByTypeAndLocation(questionnaireAnswerMaster.getQuestionnaireType(),
				getProxy().getLocationId());
		// Several matches leave the choice to the user. Exactly one is selected directly. An empty
		// list opens nothing.
		if (questionnaires.size() > 1) {
			view.showQuestionnaireSelectionView(questionnaires);
		}else if (questionnaires.size() == 1) {
			doActionOnQuestionnaireSelecton(questionnaires.get(0).getId());
		}
	}
	
	private void doActionOnQuestionnaireSelecton(Long idQuestionnaire) {
		this.idQuestionnaire = idQuestionnaire;
		// The parent owner step runs only when the master has an owner id but no parent owner id,
		// and only for a questionnaire found with isCompanyManagement set. In every other case the
		// answer form opens directly.
		if (Objects.isNull(questionnaireAnswerMaster.getIdLastnikaParent()) && Objects.nonNull(questionnaireAnswerMaster.getIdLastnika())) {
			Questionnaire questionnaire = getEjbProxy().getUtils().findEntity(Questionnaire.class, idQuestionnaire);
			if (Objects.nonNull(questionnaire) && questionnaire.isCompanyManagement()) {
				showOwnerContactPersonSelectionViewIfNeeded(questionnaireAnswerMaster.getIdLastnika());
				return;
			}	
		}
		setQuestionnaireIdToParamDataAndShowQuestionnaireAnswerForm(idQuestionnaire);
	}

	private void showOwnerContactPersonSelectionViewIfNeeded(Long idOsebe) {
		VKontOsbLastnik contactPersonFilterData = getContactPersonFilterData(idOsebe);
		// The call passes 0 and 2. The check below only has to tell a single match apart from none
		// or several.
		List<VKontOsbLastnik> parentOwners = getEjbProxy().getOwnerContactPerson().getKontOsbLastnikFilterResultList(getMarinaProxy(),
				0, 2, contactPersonFilterData, null);
		// Exactly one active match sets the parent owner without asking. A null, empty or larger
		// result opens the selection view, filtered with the same data.
		if (Utils.isNotNullOrEmpty(parentOwners) && parentOwners.size() == 1) {
			setIdLastnikaParentToParentDataAndShowQuestionnaireAnswerForm(parentOwners.get(0).getIdLastnika());
		}else {
			view.showOwnerContactPersonSelectionView(contactPersonFilterData);
		}
	}
	
	private VKontOsbLastnik getContactPersonFilterData(Long idOsebe) {
		VKontOsbLastnik filterData = new VKontOsbLastnik();
		filterData.setIdOsebe(idOsebe);
		// Restricts the filter to contact person rows marked active with YES.
		filterData.setActive(YesNoKey.YES.engVal());
		return filterData;
	}

	private void setIdLastnikaParentToParentDataAndShowQuestionnaireAnswerForm(Long idLastnikaParent) {
		// The parent owner is stored on the master before the form opens, using the questionnaire
		// id kept in idQuestionnaire.
		questionnaireAnswerMaster.setIdLastnikaParent(idLastnikaParent);
		setQuestionnaireIdToParamDataAndShowQuestionnaireAnswerForm(idQuestionnaire);
	}
	
	private void setQuestionnaireIdToParamDataAndShowQuestionnaireAnswerForm(Long id) {
		// The id is written to the master even when it was read from the master, so every path
		// opens the form with the questionnaire id set.
		questionnaireAnswerMaster.setIdQuestionnaire(id);
		view.showQuestionnaireAnswerFormView(questionnaireAnswerMaster);
	}
	
	@Subscribe
	public void handleEvent(QuestionnaireEvents.QuestionnaireSelectionSuccessEvent event) {
		doActionOnQuestionnaireSelecton(event.getEntity().getId());
	}
	
	@Subscribe
	public void handleEvent(OwnerContactPersonEvents.OwnerContactPersonSelectionSuccessEvent event) {
		setIdLastnikaParentToParentDataAndShowQuestionnaireAnswerForm(event.getEntity().getIdLastnika());
	}
}
