package si.galsavo.mmweb.uiutils.common;

import com.google.common.eventbus.EventBus;
import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.entities.Menu;
import si.galsavo.mm.entities.Nncamera;
import si.galsavo.mm.entities.Nnpattern;
import si.galsavo.mm.entities.NnvideoSystem;
import si.galsavo.mm.entities.Nrights;
import si.galsavo.mm.entities.Nuserdep;
import si.galsavo.mm.entities.PrevodData;
import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireSection;
import si.galsavo.mm.entities.Section;
import si.galsavo.mm.entities.SectionQuestion;
import si.galsavo.mm.entities.VEventSituation;
import si.galsavo.mm.entities.VMenu;
import si.galsavo.mm.entities.VPattern;
import si.galsavo.mm.entities.VPrevodData;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VSmsTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.dogodki.EventSituationFormPresenter;
import si.galsavo.mmweb.views.dogodki.EventSituationFormViewImpl;
import si.galsavo.mmweb.views.dogodki.EventSituationManagerPresenter;
import si.galsavo.mmweb.views.dogodki.EventSituationManagerViewImpl;
import si.galsavo.mmweb.views.marina.PatternFormPresenter;
import si.galsavo.mmweb.views.marina.PatternFormViewImpl;
import si.galsavo.mmweb.views.marina.PatternManagerPresenter;
import si.galsavo.mmweb.views.marina.PatternManagerViewImpl;
import si.galsavo.mmweb.views.menu.MenuFormPresenter;
import si.galsavo.mmweb.views.menu.MenuFormViewImpl;
import si.galsavo.mmweb.views.menu.MenuManagerPresenter;
import si.galsavo.mmweb.views.menu.MenuManagerViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionAnswerChoiceFormPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionAnswerChoiceFormViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionAnswerChoiceManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionAnswerChoiceManagerViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionManagerViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerFormViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterManagerViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireFormPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireFormViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireManagerViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSearchPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSearchViewImpl;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSectionFormPresenter;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireSectionFormViewImpl;
import si.galsavo.mmweb.views.questionnaire.SectionManagerPresenter;
import si.galsavo.mmweb.views.questionnaire.SectionManagerViewImpl;
import si.galsavo.mmweb.views.sms.SmsTemplateManagerPresenter;
import si.galsavo.mmweb.views.sms.SmsTemplateManagerViewImpl;
import si.galsavo.mmweb.views.statistics.FinancialIndicatorsPresenter;
import si.galsavo.mmweb.views.statistics.FinancialIndicatorsViewImpl;
import si.galsavo.mmweb.views.statistics.OccupancyStatisticsPresenter;
import si.galsavo.mmweb.views.statistics.OccupancyStatisticsViewImpl;
import si.galsavo.mmweb.views.statistics.PhysicalIndicatorsPresenter;
import si.galsavo.mmweb.views.statistics.PhysicalIndicatorsViewImpl;
import si.galsavo.mmweb.views.statistics.SpreadsheetPresenter;
import si.galsavo.mmweb.views.statistics.SpreadsheetViewImpl;
import si.galsavo.mmweb.views.translation.PrevodDataFormPresenter;
import si.galsavo.mmweb.views.translation.PrevodDataFormViewImpl;
import si.galsavo.mmweb.views.translation.PrevodDataManagerPresenter;
import si.galsavo.mmweb.views.translation.PrevodDataManagerViewImpl;
import si.galsavo.mmweb.views.user.DepartmentRightsPresenter;
import si.galsavo.mmweb.views.user.DepartmentRightsViewImpl;
import si.galsavo.mmweb.views.user.NrightsFormPresenter;
import si.galsavo.mmweb.views.user.NrightsFormViewImpl;
import si.galsavo.mmweb.views.user.NrightsManagerPresenter;
import si.galsavo.mmweb.views.user.NrightsManagerViewImpl;
import si.galsavo.mmweb.views.video.CameraFormPresenter;
import si.galsavo.mmweb.views.video.CameraFormViewImpl;
import si.galsavo.mmweb.views.video.CameraManagerPresenter;
import si.galsavo.mmweb.views.video.CameraManagerViewImpl;
import si.galsavo.mmweb.views.video.VideoSystemFormPresenter;
import si.galsavo.mmweb.views.video.VideoSystemFormViewImpl;
import si.galsavo.mmweb.views.video.VideoSystemManagerPresenter;
import si.galsavo.mmweb.views.video.VideoSystemManagerViewImpl;
import si.galsavo.webcommon.uiutils.common.WindowManager;

// Opens manager and form screens: each gets its own local event bus, its presenter is wired to the
// shared bus and data, and the view is shown through the window manager.
public class ViewShower {

	private ProxyData proxyData;
	private ProxyViewData proxyViewData;
	private WindowManager windowManager;
	
	public void showSmsTemplateManagerView(EventBus mainEventBus, VSmsTemplate vSmsTemplateFilter) {
		EventBus localEventBus = new EventBus();
		SmsTemplateManagerViewImpl smsTemplateManagerView = new SmsTemplateManagerViewImpl(localEventBus, proxyViewData);
		new SmsTemplateManagerPresenter(mainEventBus, localEventBus, proxyData, smsTemplateManagerView, vSmsTemplateFilter);
		windowManager.showWindow(smsTemplateManagerView);
	}

	public void showPatternFormView(EventBus mainEventBus, Nnpattern nnpattern) {
		EventBus localEventBus = new EventBus();
		PatternFormViewImpl patternFormViewImpl = new PatternFormViewImpl(localEventBus, proxyViewData);
		new PatternFormPresenter(mainEventBus, localEventBus, proxyData, patternFormViewImpl, nnpattern);
		windowManager.showWindow(patternFormViewImpl);
	}
	
	public void showPatternManagerView(EventBus mainEventBus, VPattern patternFilterData) {
		EventBus localEventBus = new EventBus();
		PatternManagerViewImpl patternManagerViewImpl = new PatternManagerViewImpl(localEventBus, proxyViewData);
		new PatternManagerPresenter(mainEventBus, localEventBus, proxyData, patternManagerViewImpl, patternFilterData);
		windowManager.showWindow(patternManagerViewImpl);
	}
	
	public void showFinancialIndicatorsView(EventBus mainEventBus) {
		EventBus localEventBus = new EventBus();
		FinancialIndicatorsViewImpl financialIndicatorsView = new FinancialIndicatorsViewImpl(localEventBus, proxyViewData);
		new FinancialIndicatorsPresenter(mainEventBus, localEventBus, proxyData, financialIndicatorsView);
		windowManager.showWindow(financialIndicatorsView);
	}
	
	public void showPhysicalIndicatorsView(EventBus mainEventBus) {
		EventBus localEventBus = new EventBus();
		PhysicalIndicatorsViewImpl physicalIndicatorsView = new PhysicalIndicatorsViewImpl(localEventBus, proxyViewData);
		new PhysicalIndicatorsPresenter(mainEventBus, localEventBus, proxyData, physicalIndicatorsView);
		windowManager.showWindow(physicalIndicatorsView);
	}
	
	public void showOccupancyStatisticsView(EventBus mainEventBus) {
		EventBus localEventBus = new EventBus();
		OccupancyStatisticsViewImpl occupancyStatisticsView = new OccupancyStatisticsViewImpl(localEventBus, proxyViewData);
		new OccupancyStatisticsPresenter(mainEventBus, localEventBus, proxyData, occupancyStatisticsView);
		windowManager.showWindow(occupancyStatisticsView);
	}
	
	public void showSpreadsheetView(EventBus mainEventBus) {
		EventBus localEventBus = new EventBus();
		SpreadsheetViewImpl spreadsheetView = new SpreadsheetViewImpl(localEventBus, proxyViewData);
		new SpreadsheetPresenter(mainEventBus, localEventBus, proxyData, spreadsheetView);
		windowManager.showWindow(spreadsheetView);
	}

	public void showPrevodDataFormView(EventBus mainEventBus, PrevodData entity) {
		EventBus localEventBus = new EventBus();
		PrevodDataFormViewImpl prevodDataFormViewImpl = new PrevodDataFormViewImpl(localEventBus, proxyViewData);
		new PrevodDataFormPresenter(mainEventBus, localEventBus, proxyData, prevodDataFormViewImpl, entity);
		windowManager.showWindow(prevodDataFormViewImpl);
	}

	public void showPrevodDataManagerView(EventBus mainEventBus, VPrevodData vPrevodDataFilter) {
		EventBus localEventBus = new EventBus();
		PrevodDataManagerViewImpl prevodDataManagerViewImpl = new PrevodDataManagerViewImpl(localEventBus, proxyViewData);
		new PrevodDataManagerPresenter(mainEventBus, localEventBus, proxyData, prevodDataManagerViewImpl, vPrevodDataFilter);
		windowManager.showWindow(prevodDataManagerViewImpl);
	}

	public void showQuestionFormView(EventBus mainEventBus, Question question) {
		EventBus localEventBus = new EventBus();
		si.galsavo.mmweb.views.questionnaire.QuestionFormViewImpl questionFormViewImpl = new si.galsavo.mmweb.views.questionnaire.QuestionFormViewImpl(localEventBus, proxyViewData);
		new si.galsavo.mmweb.views.questionnaire.QuestionFormPresenter(mainEventBus, localEventBus, proxyData, questionFormViewImpl, question);
		windowManager.showWindow(questionFormViewImpl);
	}

	public void showQuestionManagerView(EventBus mainEventBus, Question questionFilter) {
		EventBus localEventBus = new EventBus();
		QuestionManagerViewImpl questionManagerViewImpl = new QuestionManagerViewImpl(localEventBus, proxyViewData);
		new QuestionManagerPresenter(mainEventBus, localEventBus, proxyData, questionManagerViewImpl, questionFilter);
		windowManager.showWindow(questionManagerViewImpl);
	}

	public void showSectionFormView(EventBus mainEventBus, Section section) {
		EventBus localEventBus = new EventBus();
		si.galsavo.mmweb.views.questionnaire.SectionFormViewImpl sectionFormViewImpl = new si.galsavo.mmweb.views.questionnaire.SectionFormViewImpl(localEventBus, proxyViewData);
		new si.galsavo.mmweb.views.questionnaire.SectionFormPresenter(mainEventBus, localEventBus, proxyData, sectionFormViewImpl, section);
		windowManager.showWindow(sectionFormViewImpl);
	}

	public void showSectionManagerView(EventBus mainEventBus, Section sectionFilterData) {
		EventBus localEventBus = new EventBus();
		SectionManagerViewImpl sectionManagerViewImpl = new SectionManagerViewImpl(localEventBus, proxyViewData);
		new SectionManagerPresenter(mainEventBus, localEventBus, proxyData, sectionManagerViewImpl, sectionFilterData);
		windowManager.showWindow(sectionManagerViewImpl);
	}

	public void showQuestionnaireFormView(EventBus mainEventBus, Questionnaire questionnaire) {
		EventBus localEventBus = new EventBus();
		QuestionnaireFormViewImpl questionnaireFormViewImpl = new QuestionnaireFormViewImpl(localEventBus, proxyViewData);
		new QuestionnaireFormPresenter(mainEventBus, localEventBus, proxyData, questionnaireFormViewImpl, questionnaire);
		windowManager.showWindow(questionnaireFormViewImpl);
	}

	public void showQuestionnaireManagerView(EventBus mainEventBus, Questionnaire questionnaireFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionnaireManagerViewImpl questionnaireManagerViewImpl = new QuestionnaireManagerViewImpl(localEventBus, proxyViewData);
		new QuestionnaireManagerPresenter(mainEventBus, localEventBus, proxyData, questionnaireManagerViewImpl,
				questionnaireFilterData);
		windowManager.showWindow(questionnaireManagerViewImpl);
	}

	public void showSectionQuestionFormView(EventBus mainEventBus, SectionQuestion sectionQuestion) {
		EventBus localEventBus = new EventBus();
		si.galsavo.mmweb.views.questionnaire.SectionQuestionFormViewImpl sectionQuestionFormViewImpl = new si.galsavo.mmweb.views.questionnaire.SectionQuestionFormViewImpl(localEventBus, proxyViewData);
		new si.galsavo.mmweb.views.questionnaire.SectionQuestionFormPresenter(mainEventBus, localEventBus, proxyData, sectionQuestionFormViewImpl, sectionQuestion);
		windowManager.showWindow(sectionQuestionFormViewImpl);
	}

	public void showQuestionnaireSectionFormView(EventBus mainEventBus, QuestionnaireSection questionnaireSection) {
		EventBus localEventBus = new EventBus();
		QuestionnaireSectionFormViewImpl questionnaireSectionFormViewImpl = new QuestionnaireSectionFormViewImpl(localEventBus, proxyViewData);
		new QuestionnaireSectionFormPresenter(mainEventBus, localEventBus, proxyData, questionnaireSectionFormViewImpl, questionnaireSection);
		windowManager.showWindow(questionnaireSectionFormViewImpl);
	}

	public void showEventSituationFormView(EventBus mainEventBus, EventSituation eventSituation) {
		EventBus localEventBus = new EventBus();
		EventSituationFormViewImpl eventSituationFormViewImpl = new EventSituationFormViewImpl(localEventBus, proxyViewData);
		new EventSituationFormPresenter(mainEventBus, localEventBus, proxyData, eventSituationFormViewImpl, eventSituation);
		windowManager.showWindow(eventSituationFormViewImpl);
	}

	public void showEventSituationManagerView(EventBus mainEventBus, VEventSituation eventSituationFilter) {
		EventBus localEventBus = new EventBus();
		EventSituationManagerViewImpl eventSituationManagerViewImpl = new EventSituationManagerViewImpl(localEventBus, proxyViewData);
		new EventSituationManagerPresenter(mainEventBus, localEventBus, proxyData, eventSituationManagerViewImpl, eventSituationFilter);
		windowManager.showWindow(eventSituationManagerViewImpl);
	}

	public void showQuestionAnswerChoiceFormView(EventBus mainEventBus, QuestionAnswerChoice questionAnswerChoice) {
		EventBus localEventBus = new EventBus();
		QuestionAnswerChoiceFormViewImpl questionAnswerChoiceFormViewImpl = new QuestionAnswerChoiceFormViewImpl(localEventBus, proxyViewData);
		new QuestionAnswerChoiceFormPresenter(mainEventBus, localEventBus, proxyData, questionAnswerChoiceFormViewImpl, questionAnswerChoice);
		windowManager.showWindow(questionAnswerChoiceFormViewImpl);
	}

	public void showQuestionAnswerChoiceManagerView(EventBus mainEventBus, QuestionAnswerChoice questionAnswerChoiceFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionAnswerChoiceManagerViewImpl questionAnswerChoiceManagerViewImpl = new QuestionAnswerChoiceManagerViewImpl(localEventBus, proxyViewData);
		new QuestionAnswerChoiceManagerPresenter(mainEventBus, localEventBus, proxyData, questionAnswerChoiceManagerViewImpl, questionAnswerChoiceFilterData);
		windowManager.showWindow(questionAnswerChoiceManagerViewImpl);
	}

	public void showQuestionnaireAnswerFormView(EventBus mainEventBus, Long idQuestionnaire) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerFormViewImpl questionnaireAnswerFormViewImpl = new QuestionnaireAnswerFormViewImpl(localEventBus, proxyViewData);
		new QuestionnaireAnswerFormPresenter(mainEventBus, localEventBus, proxyData, questionnaireAnswerFormViewImpl, idQuestionnaire);
		windowManager.showWindow(questionnaireAnswerFormViewImpl);
	}

	public void showMenuFormView(EventBus mainEventBus, Menu menuData) {
		EventBus localEventBus = new EventBus();
		MenuFormViewImpl menuFormViewImpl = new MenuFormViewImpl(localEventBus, proxyViewData);
		new MenuFormPresenter(mainEventBus, localEventBus, proxyData, menuFormViewImpl, menuData);
		windowManager.showWindow(menuFormViewImpl);
	}
	
	public void showMenuManagerView(EventBus mainEventBus, boolean showConfirmSelectionOption, VMenu menuFilterData, Long idWebCall) {
		EventBus localEventBus = new EventBus();
		MenuManagerViewImpl menuManagerViewImpl = new MenuManagerViewImpl(localEventBus, proxyViewData);
		new MenuManagerPresenter(mainEventBus, localEventBus, proxyData, menuManagerViewImpl, showConfirmSelectionOption, menuFilterData);
		windowManager.showWindow(menuManagerViewImpl, true, idWebCall != null);
	}

	public QuestionnaireAnswerFormPresenter showQuestionnaireAnswerFormView(EventBus mainEventBus, 
			QuestionnaireAnswerMaster questionnaireAnswerMaster, boolean insertSequenceProcedure) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerFormViewImpl questionnaireAnswerFormViewImpl = new QuestionnaireAnswerFormViewImpl(localEventBus, proxyViewData);
		QuestionnaireAnswerFormPresenter questionnaireAnswerFormPresenter = new QuestionnaireAnswerFormPresenter(mainEventBus, localEventBus, 
				proxyData, questionnaireAnswerFormViewImpl, questionnaireAnswerMaster, insertSequenceProcedure);
		windowManager.showWindow(questionnaireAnswerFormViewImpl);
		return questionnaireAnswerFormPresenter;
	}

	public void showQuestionnaireAnswerMasterManagerView(EventBus mainEventBus, VQuestionnaireAnswerMaster questionnaireAnswerMasterFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionnaireAnswerMasterManagerViewImpl questionnaireAnswerMasterManagerViewImpl = 
				new QuestionnaireAnswerMasterManagerViewImpl(localEventBus, proxyViewData);
		new QuestionnaireAnswerMasterManagerPresenter(mainEventBus, localEventBus, proxyData, questionnaireAnswerMasterManagerViewImpl, 
				questionnaireAnswerMasterFilterData);
		windowManager.showWindow(questionnaireAnswerMasterManagerViewImpl);
	}

	public QuestionnaireSearchPresenter showQuestionnaireSearchView(EventBus mainEventBus, Class<?> parentPresenterClass, Questionnaire questionnaireFilterData) {
		EventBus localEventBus = new EventBus();
		QuestionnaireSearchViewImpl questionnaireSearchViewImpl = new QuestionnaireSearchViewImpl(localEventBus, proxyViewData);
		QuestionnaireSearchPresenter presenter = new QuestionnaireSearchPresenter(mainEventBus, localEventBus, proxyData,
				questionnaireSearchViewImpl, parentPresenterClass, questionnaireFilterData);
		windowManager.showWindow(questionnaireSearchViewImpl);
		return presenter;
	}

	public void showNrightsFormView(EventBus mainEventBus, Nrights nrights) {
		EventBus localEventBus = new EventBus();
		NrightsFormViewImpl nrightsFormViewImpl = new NrightsFormViewImpl(localEventBus, proxyViewData);
		new NrightsFormPresenter(mainEventBus, localEventBus, proxyData, nrightsFormViewImpl, nrights);
		windowManager.showWindow(nrightsFormViewImpl);
	}

	public void showNrightsManagerView(EventBus mainEventBus, Nrights rightsFilterData) {
		EventBus localEventBus = new EventBus();
		NrightsManagerViewImpl nrightsManagerViewImpl = new NrightsManagerViewImpl(localEventBus, proxyViewData);
		new NrightsManagerPresenter(mainEventBus, localEventBus, proxyData, nrightsManagerViewImpl, rightsFilterData);
		windowManager.showWindow(nrightsManagerViewImpl);
	}

	public void showDepartmentRightsView(EventBus mainEventBus, Nuserdep nuserdep) {
		EventBus localEventBus = new EventBus();
		DepartmentRightsViewImpl departmentRightsView = new DepartmentRightsViewImpl(localEventBus, proxyViewData);
		new DepartmentRightsPresenter(mainEventBus, localEventBus, proxyData, departmentRightsView, nuserdep);
		windowManager.showWindow(departmentRightsView);
	}

	public void showVideoSystemFormView(EventBus mainEventBus, NnvideoSystem nnvideoSystem) {
		EventBus localEventBus = new EventBus();
		VideoSystemFormViewImpl videoSystemFormViewImpl = new VideoSystemFormViewImpl(localEventBus, proxyViewData);
		new VideoSystemFormPresenter(mainEventBus, localEventBus, proxyData, videoSystemFormViewImpl, nnvideoSystem);
		windowManager.showWindow(videoSystemFormViewImpl);
	}

	public void showVideoSystemManagerView(EventBus mainEventBus, NnvideoSystem nnvideoSystemFilter) {
		EventBus localEventBus = new EventBus();
		VideoSystemManagerViewImpl videoSystemManagerViewImpl = new VideoSystemManagerViewImpl(localEventBus, proxyViewData);
		new VideoSystemManagerPresenter(mainEventBus, localEventBus, proxyData, videoSystemManagerViewImpl, nnvideoSystemFilter);
		windowManager.showWindow(videoSystemManagerViewImpl);
	}

	public void showCameraFormView(EventBus mainEventBus, Nncamera nncamera) {
		EventBus localEventBus = new EventBus();
		CameraFormViewImpl cameraFormViewImpl = new CameraFormViewImpl(localEventBus, proxyViewData);
		new CameraFormPresenter(mainEventBus, localEventBus, proxyData, cameraFormViewImpl, nncamera);
		windowManager.showWindow(cameraFormViewImpl);
	}

	public void showCameraManagerView(EventBus mainEventBus, Nncamera nncameraFilter) {
		EventBus localEventBus = new EventBus();
		CameraManagerViewImpl cameraManagerViewImpl = new CameraManagerViewImpl(localEventBus, proxyViewData);
		new CameraManagerPresenter(mainEventBus, localEventBus, proxyData, cameraManagerViewImpl, nncameraFilter);
		windowManager.showWindow(cameraManagerViewImpl);
	}

}
