/*
 * Presenter for filling in an application form, either as a test preview or as a participant's
 * enrollment in an event. The constructor builds the form section by section from the enroll EJB
 * and records each form question with the AnswerProvider the view returns for it. That map,
 * questionsMap, is the shared state every later step reads. For a new enrollment, text answers are
 * then expanded with event and participant data; for an edit, stored answers are loaded into the
 * providers. Confirm either saves the answers directly (edit) or posts the map on the global bus
 * (test and new enrollment).
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.mm.ejb.stc.STCEventEJB;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormAnswer;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mm.entities.VScKupci;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.uiutils.stc.EntityType;
import si.galsavo.mmweb.uiutils.stc.StringExpander;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonCloseClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.interfaces.AnswerProvider;

public class StcApplicationFormPresenter extends BasePresenter {

	private StcApplicationFormView view;
	private ScAppForm appForm;
	/**
	 * In test mode the event and participant may be null and are not used for loading or saving.
	 */
	private boolean testMode;
	private ScEventParticipant participant;
	/**
	 * Filled by addSectionQuestions with one entry per form question; cleared at the start of each
	 * build.
	 */
	private Map<ScAppFormQuestion, AnswerProvider> questionsMap;
	
	public StcApplicationFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, StcApplicationFormView view,
									   ScAppForm appForm, ScEvent event, ScEventParticipant participant, boolean testMode) {
		super(globalEventBus, presenterEventBus, proxy, view);
		// Event and participant are required outside test mode. For example, a null participant
		// with testMode false fails here, with both values in the message.
		if(!testMode && (event == null || participant == null)) {
			throw new IllegalArgumentException(new StringBuilder("event = ").append(event)
					.append(", participant = ").append(participant).toString());
		}
		this.view = view;
		this.appForm = appForm;
		this.testMode = testMode;
		this.questionsMap = new HashMap<>();
		this.participant = participant;
		view.setViewCaption(getViewCaption());
		view.init(appForm);
		view.disableEnterShortcut();
		// The build must come first, because prepareForEnrollment walks questionsMap, which is
		// empty until the form is built.
		buildApplicationForm();
		if(!testMode) {
			prepareForEnrollment(event, participant);
		}
	}

	private void prepareForEnrollment(ScEvent event, ScEventParticipant participant) {
		if(testMode) {
			throw new IllegalAccessError("Not allowed in test mode.");
		}
		if(participant.isNew()) { //new enrollment
			prepareForNewEnrollment(event, participant);
		} else { //edit enrollment
			loadAnswersFromEnrollment(event, participant);
			STCEventEJB.EventState eventState = getEjbProxy().getSTCEvent().getEventState(getMarinaProxy(), event);
			// Overrides the confirm visibility set during the build, so an enrollment for a
			// finished event can be viewed but not saved.
			view.setConfirmButtonVisible(!eventState.isFinished());
		}
	}

	private void loadAnswersFromEnrollment(ScEvent event, ScEventParticipant participant) {
		// Stored answers are keyed by question id. Questions with no stored answer, or a null one,
		// keep the provider's current value.
		Map<Long, ScAppFormAnswer> answers = convertAnswerListToMap(getEjbProxy().getSTCEnroll()
				.getParticipantAppFormAnswers(getMarinaProxy(), participant));
		for(ScAppFormQuestion question : questionsMap.keySet()) {
			ScAppFormAnswer answer = answers.get(question.getId());
			if(answer != null && answer.getAnswer() != null) {
				AnswerProvider answerProvider = questionsMap.get(question);
				answerProvider.setAnswer(answer.getAnswer());
			}
		}		
	}

	private Map<Long, ScAppFormAnswer> convertAnswerListToMap(List<ScAppFormAnswer> participantAppFormAnswers) {
		Map<Long, ScAppFormAnswer> result = new HashMap<>();
		
		// If two answers share a question id, the later one in the list wins.
		for(ScAppFormAnswer answer : participantAppFormAnswers) {
			result.put(answer.getScAppFormQuestionId(), answer);
		}
		return result;
	}

	private void prepareForNewEnrollment(ScEvent event, ScEventParticipant participant) {
		// Participant data comes from the VScKupci record with the same id as the participant's
		// linked entity.
		VScKupci kupci = getEjbProxy().getSTCUtil().find(VScKupci.class, participant.getParticipant().getId());
		Map<EntityType, Object> entities = new HashMap<>();
		entities.put(EntityType.Event, event);
		entities.put(EntityType.Participant, kupci);
		
		StringExpander expander = new StringExpander();
		for(ScAppFormQuestion question : questionsMap.keySet()) {
			// Only text questions that already hold a value are touched; that text is passed
			// through the StringExpander with the event and participant entities and the formatter
			// below, and the result is written back.
			if(question.isTextQuestion()) {
				AnswerProvider answer = questionsMap.get(question);
				String rawAnswer = answer.getAnswer();
				if(rawAnswer != null) {
					String expandedAnswer = expander.expand(rawAnswer, entities, valueFormatter);
					answer.setAnswer(expandedAnswer);
				}
			}
		}
	}
	
	/**
	 * Dates use the default date style of the JVM default locale; null becomes an empty string,
	 * and any other value uses toString.
	 */
	private StringExpander.ValueFormatter valueFormatter = new StringExpander.ValueFormatter() {
		@Override
		public String formatValue(Object value) {
			if(value instanceof Date) {
				return SimpleDateFormat.getDateInstance().format((Date) value);
			} else {
				return value != null ? value.toString() : "";
			}
		}
	};

	private void buildApplicationForm() {
		// Clearing first keeps the map from holding providers from an earlier build.
		questionsMap.clear();
		if(appForm.hasHeader()) {
			view.setHeader(appForm.getHeader());
		}
		addSections();
		if(appForm.hasFooter()) {
			view.setFooter(appForm.getFooter());
		}
		// Test mode offers only close; a real enrollment offers confirm and cancel.
		view.setConfirmButtonVisible(!testMode);
		view.setCancelButtonVisible(!testMode);
		view.setCloseButtonVisible(testMode);
	}

	private void addSections() {
		List<ScAppFormSection> sections = getProxy().getEjbProxy().getSTCEnroll().getSectionsForAppForm(getProxy().getMarinaProxy(), appForm);
		for(ScAppFormSection section : sections) {
			view.addSection(section.getName());
			addSectionQuestions(section); 
		}
	}
	
	private void addSectionQuestions(ScAppFormSection section) {
		// Questions are added in the order the EJB returns them, each with the answer list
		// returned for its ScQuestion.
		List<ScAppFormQuestion> questions = getProxy().getEjbProxy().getSTCEnroll().getQuestionsForAppFormSection(getProxy().getMarinaProxy(), section);
		for(ScAppFormQuestion question : questions) {
			AnswerProvider answerProvider = view.addQuestion(question.getScQuestion(), getQuestionAnswers(question.getScQuestion()));
			questionsMap.put(question, answerProvider);
		}
	}

	private List<ScQuestionAnswer> getQuestionAnswers(ScQuestion question) {
		return getProxy().getEjbProxy().getSTCEnroll().getAnswersForQuestion(getProxy().getMarinaProxy(), question);		
	}

	private String getViewCaption() {
		String result = appForm.getName();
		if(testMode) {
			// The test caption is the form name, then " - ", then the lowercased TEST_NS
			// translation; String.valueOf turns a null name into "null" instead of failing.
			result = new StringBuilder(String.valueOf(result)).append(" - ").append(getProxy().getTranslation("TEST_NS").toLowerCase(getProxy().getLocale())).toString();		
		}
		return result;
	}
	
	@Subscribe
	public void handleEvent(ButtonCloseClickedEvent event) {
		closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		closeView();
	}

	public void closeView() {
		view.closeView();
	}

	@Subscribe
	public void handleConfirmEvent(ButtonConfirmClickedEvent event) {
		handleConfirmClick();
	}
	
	private void handleConfirmClick() {
		// Only an edit of an existing enrollment is saved here. Test and new enrollments post the
		// question-to-provider map for a global listener, and this window is not closed.
		if(!testMode && !participant.isNew()) { //edit enrollment
			saveForm();
			closeView();
		} else { //test and new enrollment
			getGlobalEventBus().post(new STCEvents.AppFormConfirmedEvent().setValue(questionsMap));
		}
	}

	private void saveForm() {
		for(ScAppFormQuestion question : questionsMap.keySet()) {
			// Reuse the stored answer if there is one; otherwise create one linked to the
			// question, the participant and the participant's event. Every question is saved, even
			// when its answer is null.
			ScAppFormAnswer answer = getEjbProxy().getSTCEnroll().getAppFormAnswer(question, participant);
			if(answer == null) {
				answer = new ScAppFormAnswer();
				answer.setScAppFormQuestionId(question.getId());
				answer.setScEventParId(participant.getId());
				answer.setScEventId(participant.getScEvent().getId());
			}
			answer.setAnswer(questionsMap.get(question).getAnswer());
			getEjbProxy().getSTCEnroll().saveAppFormAnswer(getMarinaProxy(), answer);
		}
	}
}
