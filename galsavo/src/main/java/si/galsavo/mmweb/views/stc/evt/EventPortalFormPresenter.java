/*
 * Presenter for a read-only event window shown to one portal member, letting that member apply to
 * attend. An apply click first runs checkNewEventParticipant. If that passes, it loads the event's
 * application form and opens it through the view, keeping the returned presenter. When that form
 * posts AppFormConfirmedEvent, the answers are keyed by question id and sent to
 * addNewEventParticipant. On success, the saved participant goes to the global bus, the form is
 * closed and a confirmation is shown; check failures are only shown as errors.
 */
package si.galsavo.mmweb.views.stc.evt;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.UserDecisions;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.stc.evt.enroll.StcApplicationFormPresenter;
import si.galsavo.webcommon.events.base.ButtonAppFormClickedEvent;
import si.galsavo.webcommon.events.base.ButtonCloseClickedEvent;
import si.galsavo.webcommon.interfaces.AnswerProvider;

public class EventPortalFormPresenter extends BasePresenter {

	private EventPortalFormView view;
	private ScEvent event;
	private ScKupci participant;
	private StcApplicationFormPresenter appFormPresenter;
	
	public EventPortalFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EventPortalFormView view, ScEvent event, ScKupci participant) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.event = event;
		this.participant = participant;
		
		// Both checks run after the fields are set, but throwing stops construction, so view.init
		// is never reached for a new event or a null member.
		if (event.isNew()) {
			throw new IllegalArgumentException("Portal view not available for new events.");
		}
		if (participant == null) {
			throw new IllegalArgumentException("Invalid portal member: null.");
		}
		
		view.setViewCaption(getProxy().getTranslation("EVENT_NS"));
		view.init(event);
	}
	
	@Subscribe
	public void handleEvent(ButtonCloseClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonAppFormClickedEvent event) {
		handleNewParticipant();
	}

	private void handleNewParticipant() {
		try {
			// A fresh, empty UserDecisions is passed, so a check that asks for user input ends as
			// UserInputRequiredException and is shown as an error. The member is not asked.
			getEjbProxy().getSTCEnroll().checkNewEventParticipant(getMarinaProxy(), participant, event, new UserDecisions());
		} catch (CheckException | UserInputRequiredException ex) {
			view.showError(ex.getMessage());
			return;
		}
		
		showNewParticipantAppForm();
	}
	
	private void showNewParticipantAppForm() {
		ScAppForm appForm = getProxy().getEjbProxy().getSTCEnroll().getAppFormForEvent(getProxy().getMarinaProxy(), event);

		// With no form defined for the event, only an error is shown and appFormPresenter keeps
		// its earlier value.
		if (appForm == null) {
			view.showError(getProxy().getTranslation("STC_EVENT_NO_APPFORM"));
		} else {
			// The new participant record holds only the member; the application form is opened
			// with it and the event.
			ScEventParticipant eventParticipant = new ScEventParticipant();
			eventParticipant.setParticipant(participant);
			appFormPresenter = view.showParticipantAppForm(eventParticipant, event, appForm);
		}
	}

	/**
	 * Keys each answer by its question's id, e.g. question id 7 whose provider answers "yes" gives
	 * {7="yes"}. Two questions with the same id keep the answer written last.
	 */
	private Map<Long, String> getAnswers(Map<ScAppFormQuestion, AnswerProvider> questions) {
		Map<Long, String> result = new HashMap<Long, String>();
		for (ScAppFormQuestion question : questions.keySet()) {
			result.put(question.getId(), questions.get(question).getAnswer());
		}
		return result;
	}
	
	@Subscribe
	public void handleEvent(STCEvents.AppFormConfirmedEvent event) {
		// The event's value is treated as the question-to-answer-provider map sent by the
		// application form.
		Map<Long, String> answers = getAnswers((Map) event.getValue());
		try {
			UserDecisions userDecisions = new UserDecisions();
			// this.event is needed because the handler's parameter, also named event, hides the
			// field.
			ScEventParticipant eventParticipant =  getEjbProxy().getSTCEnroll().addNewEventParticipant(getMarinaProxy(), participant, this.event, answers,
					userDecisions);
			getGlobalEventBus().post(new STCEvents.EventParticipantWriteToDBSuccessEvent().setValue(eventParticipant));
			// Relies on showNewParticipantAppForm having set appFormPresenter. The success event
			// is posted before the form is closed.
			appFormPresenter.closeView();
			view.showInfo(getProxy().getTranslation("STC_EVENT_PARTICIPATION_CONFIRMATION"));
		} catch (CheckException | UserInputRequiredException ex) {
			view.showError(ex.getMessage());
		}
	}
}
