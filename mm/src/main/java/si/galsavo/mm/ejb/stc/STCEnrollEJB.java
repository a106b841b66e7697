/*
 * Runs event enrollment, attendance billing, and the application forms and questions that events
 * use. A participant is first checked, then added as Confirmed at the event's price, together with
 * any form answers. prepareServices then gives each non-Denied participant at least one attendance
 * and turns every unbilled attendance into an MStoritve service whose idStoritve is stored on the
 * attendance. After that, the attendance can't be saved or deleted, and the participant can't be
 * deleted. Forms own sections, and sections own questions that point into a shared question
 * catalogue; deletes remove children first and refuse while answers or uses exist.
 */
package si.galsavo.mm.ejb.stc;

import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.first;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;
import static si.galsavo.mm.ejb.BeanSupport.page;
import static si.galsavo.mm.ejb.BeanSupport.remove;
import static si.galsavo.mm.ejb.BeanSupport.save;
import static si.galsavo.mm.ejb.BeanSupport.tr;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.common.data.UserDecisions;
import si.galsavo.mm.ejb.BaseEJB;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormAnswer;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScEventParticipantAtt;
import si.galsavo.mm.entities.ScKupci;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mm.entities.ScQuestionType;
import si.galsavo.mm.entities.VScEventParAtt;
import si.galsavo.mm.entities.VScEventpar;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.UserInputRequiredException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class STCEnrollEJB extends BaseEJB {

	/**
	 * Serves both as the decision key the user confirms and as the translation key of the prompt;
	 * once it is confirmed, enrollment may go past the event's maximum.
	 */
	private static final String OVER_MAX = "STC_PARTICIPANTS_OVER_MAX_ERROR";
	/**
	 * Prompt key raised by checkBeforePrepareServices.
	 */
	private static final String PRICE_ZERO = "STC_EVENT_PRICE_FOR_NON_MEMBERS_IS_ZERO";

	/**
	 * Pages attendance entities through the base filter, then loads the view row with the same id
	 * for each one. Attendances without a view row are dropped, so a page can hold fewer rows than
	 * count.
	 */
	public List<VScEventParAtt> getScEventParticipantAttFilterResultList(MarinaProxy marinaProxy, int start, int count, ScEventParticipantAtt filter, LinkedHashMap<String, Boolean> sortStates) {
		List<VScEventParAtt> rows = new ArrayList<>();
		for (ScEventParticipantAtt attendance : filterResultList(ScEventParticipantAtt.class, filter, start, count, sortStates)) {
			VScEventParAtt row = em.find(VScEventParAtt.class, attendance.getId());
			if (row != null) {
				rows.add(row);
			}
		}
		return rows;
	}

	public Long getScEventParticipantAttFilterResultsCount(MarinaProxy marinaProxy, ScEventParticipantAtt filter) {
		return countFilterResults(ScEventParticipantAtt.class, filter);
	}

	private List<ScEventParticipant> participantsOf(ScEvent event) {
		return em.createQuery("SELECT p FROM ScEventParticipant p WHERE p.scEvent = :event ORDER BY p.id",
				ScEventParticipant.class).setParameter("event", event).getResultList();
	}

	/**
	 * Counts participants whose status is null or differs from excludedStatus. With a null
	 * excludedStatus, the <> comparison is never true in SQL, so only null statuses are counted.
	 */
	public Long getEvParticipantsResultCount(ScEvent event, ScEventParticipant.ParticipationStatus excludedStatus) {
		return em.createQuery("SELECT COUNT(p) FROM ScEventParticipant p WHERE p.scEvent = :event"
				+ " AND (p.status IS NULL OR p.status <> :status)", Long.class).setParameter("event", event)
				.setParameter("status", excludedStatus).getSingleResult();
	}

	public void checkNewEventParticipant(MarinaProxy marinaProxy, ScKupci participant, ScEvent event,
			UserDecisions userDecisions) throws CheckException, UserInputRequiredException {
		check(participant != null && event != null && event.getId() != null, marinaProxy, "STC_PARTICIPANT_REQUIRED");
		// The same customer can enroll only once per event, whatever the status of the earlier
		// row, Denied included.
		Long enrolled = em.createQuery("SELECT COUNT(p) FROM ScEventParticipant p WHERE p.scEvent = :event"
				+ " AND p.participant = :participant", Long.class).setParameter("event", event)
				.setParameter("participant", participant).getSingleResult();
		check(enrolled == 0, marinaProxy, "STC_PARTICIPANT_ALREADY_ENROLLED");
		// A soft limit, checked only when the event has a maximum and OVER_MAX is not among the
		// user's decisions. Denied participants don't count: with a maximum of 10, 12 rows of
		// which 3 are Denied count as 9 and pass, while 10 non-Denied rows raise the prompt.
		if (event.getMaxParticipants() != null && (userDecisions == null || !userDecisions.containsDecision(OVER_MAX))
				&& getEvParticipantsResultCount(event, ScEventParticipant.ParticipationStatus.Denied) >= event.getMaxParticipants()) {
			throw new UserInputRequiredException(OVER_MAX, tr(marinaProxy, OVER_MAX));
		}
	}

	public ScEventParticipant addNewEventParticipant(MarinaProxy marinaProxy, ScKupci participant, ScEvent event,
			Map<Long, String> answers, UserDecisions userDecisions) throws CheckException, UserInputRequiredException {
		// Repeats the checks, so a confirmed OVER_MAX must be passed in again here.
		checkNewEventParticipant(marinaProxy, participant, event, userDecisions);
		ScEventParticipant eventParticipant = new ScEventParticipant();
		eventParticipant.setParticipant(participant);
		eventParticipant.setScEvent(event);
		// The event's payer pays when one is set; otherwise the participant pays.
		eventParticipant.setPayer(event.getPayer() != null ? event.getPayer() : participant);
		eventParticipant.setPrice(event.getPrice());
		// Starts with no discount, so the final price equals the event price.
		eventParticipant.setDiscount(BigDecimal.ZERO);
		eventParticipant.setFinalPrice(event.getPrice());
		eventParticipant.setStatus(ScEventParticipant.ParticipationStatus.Confirmed);
		// Saved before the answers, which store this participant's id.
		save(em, eventParticipant, true);
		if (answers != null) {
			// Keys are ScAppFormQuestion ids and values are the answer texts, giving one
			// ScAppFormAnswer per entry; a null map stores none.
			for (Map.Entry<Long, String> entry : answers.entrySet()) {
				ScAppFormAnswer answer = new ScAppFormAnswer();
				answer.setScEventId(event.getId());
				answer.setScAppFormQuestionId(entry.getKey());
				answer.setScEventParId(eventParticipant.getId());
				answer.setAnswer(entry.getValue());
				em.persist(answer);
			}
		}
		return eventParticipant;
	}

	/**
	 * Price per day is the participant's own price, else the event's, else 0, multiplied by days
	 * (null counts as 1); for example, price 20 for 3 days gives 60. A null participant gives 0.
	 */
	public BigDecimal calculatePriceForParticipantAtt(ScEventParticipant participant, Integer days) {
		if (participant == null) {
			return BigDecimal.ZERO;
		}
		BigDecimal price = participant.getPrice() != null ? participant.getPrice()
				: participant.getScEvent() != null ? participant.getScEvent().getPrice() : null;
		return price == null ? BigDecimal.ZERO : price.multiply(BigDecimal.valueOf(days == null ? 1 : days));
	}

	/**
	 * Applies a percentage discount and rounds to 2 decimals, half up: 59.99 with 15 gives 59.99 ×
	 * 85 / 100 = 50.9915 → 50.99. A null discount counts as 0, and a null price gives 0.
	 */
	public BigDecimal getFinalPriceFromPriceAndDiscount(BigDecimal price, BigDecimal discount) {
		if (price == null) {
			return BigDecimal.ZERO;
		}
		BigDecimal share = BigDecimal.valueOf(100).subtract(discount == null ? BigDecimal.ZERO : discount);
		return price.multiply(share).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
	}

	public void checkBeforePrepareServices(MarinaProxy marinaProxy, ScEvent event) throws UserInputRequiredException {
		// A null or zero price raises a prompt rather than an error, so the caller can ask the
		// user before preparing services.
		if (event.getPrice() == null || event.getPrice().signum() == 0) {
			throw new UserInputRequiredException(PRICE_ZERO, tr(marinaProxy, PRICE_ZERO));
		}
	}

	public void prepareServices(MarinaProxy marinaProxy, ScEvent event) throws CheckException {
		// Participants are taken in id order, and all except Denied ones are billed, null status
		// included.
		for (ScEventParticipant participant : participantsOf(event)) {
			if (participant.getStatus() != ScEventParticipant.ParticipationStatus.Denied) {
				prepareServicesForParticipant(marinaProxy, participant);
			}
		}
	}

	private List<ScEventParticipantAtt> attendancesOf(ScEventParticipant participant) {
		return em.createQuery("SELECT a FROM ScEventParticipantAtt a WHERE a.scEventParticipant = :participant ORDER BY a.id",
				ScEventParticipantAtt.class).setParameter("participant", participant).getResultList();
	}

	public void prepareServicesForParticipant(MarinaProxy marinaProxy, ScEventParticipant participant) throws CheckException {
		ScEvent event = participant.getScEvent();
		// Every service is booked on the event's service, so the event must have one.
		check(event != null && event.getService() != null, marinaProxy, "STC_EVENT_SERVICE_REQUIRED");
		List<ScEventParticipantAtt> attendances = attendancesOf(participant);
		// A participant with no attendance gets one dated today, priced for one day and carrying
		// the participant's discount, so that this participant is billed at least once.
		if (attendances.isEmpty()) {
			ScEventParticipantAtt attendance = new ScEventParticipantAtt();
			attendance.setScEventParticipant(participant);
			attendance.setPayer(participant.getPayer());
			attendance.setAttDate(LocalDate.now());
			attendance.setDiscount(participant.getDiscount());
			attendance.setPriceAttendance(calculatePriceForParticipantAtt(participant, 1));
			em.persist(attendance);
			attendances.add(attendance);
		}
		for (ScEventParticipantAtt attendance : attendances) {
			// Attendances that already have a service are skipped, so repeated runs don't bill
			// twice.
			if (attendance.getIdStoritve() != null) {
				continue;
			}
			// The attendance's payer wins over the participant's; with neither, the service has no
			// owner id.
			ScKupci payer = attendance.getPayer() != null ? attendance.getPayer() : participant.getPayer();
			MStoritve service = new MStoritve();
			service.setStoritev(event.getService().getSifra());
			service.setKolicina(BigDecimal.ONE);
			// Price holds the undiscounted attendance price and znesek holds the amount after
			// discount, for a quantity of 1.
			service.setPrice(attendance.getPriceAttendance());
			service.setZnesek(getFinalPriceFromPriceAndDiscount(attendance.getPriceAttendance(), attendance.getDiscount()));
			service.setIdLastnika(payer == null ? null : payer.getId());
			// Booked on the attendance date, or today when it has none.
			service.setDatum(java.sql.Date.valueOf(attendance.getAttDate() == null ? LocalDate.now() : attendance.getAttDate()));
			service.setKomentar(event.getName());
			em.persist(service);
			// Flushed so that the service's generated idStoritve exists before it is stored on the
			// attendance.
			em.flush();
			attendance.setIdStoritve(service.getIdStoritve());
			em.merge(attendance);
		}
	}

	public boolean hasParticipantPreparedServices(ScEventParticipant participant) {
		// An unsaved participant (no id) has no services; otherwise the result is true as soon as
		// one attendance has an idStoritve.
		return participant != null && participant.getId() != null && em.createQuery("SELECT COUNT(a) FROM ScEventParticipantAtt a"
				+ " WHERE a.scEventParticipant = :participant AND a.idStoritve IS NOT NULL", Long.class)
				.setParameter("participant", participant).getSingleResult() > 0;
	}

	public void saveParticipant(MarinaProxy marinaProxy, ScEventParticipant participant) throws CheckException {
		check(participant.getScEvent() != null && participant.getParticipant() != null, marinaProxy, "STC_PARTICIPANT_REQUIRED");
		// The discount must be empty or between 0 and 100 inclusive, which keeps the final price
		// between 0 and the price.
		check(participant.getDiscount() == null || (participant.getDiscount().signum() >= 0
				&& participant.getDiscount().compareTo(BigDecimal.valueOf(100)) <= 0), marinaProxy, "STC_DISCOUNT_OUT_OF_RANGE");
		// The final price is recomputed on every save; for example, price 80 with discount 25
		// gives 60.00.
		participant.setFinalPrice(getFinalPriceFromPriceAndDiscount(participant.getPrice(), participant.getDiscount()));
		save(em, participant, participant.getId() == null);
	}

	public void deleteParticipant(MarinaProxy marinaProxy, ScEventParticipant participant) throws CheckException {
		// Billed participants can't be deleted. Otherwise attendances and form answers are removed
		// first, then the participant, since both refer to it.
		check(!hasParticipantPreparedServices(participant), marinaProxy, "STC_PARTICIPANT_HAS_SERVICES");
		em.createQuery("DELETE FROM ScEventParticipantAtt a WHERE a.scEventParticipant = :participant")
				.setParameter("participant", participant).executeUpdate();
		em.createQuery("DELETE FROM ScAppFormAnswer a WHERE a.scEventParId = :id").setParameter("id", participant.getId())
				.executeUpdate();
		remove(em, participant);
	}

	public void saveParticipantAtt(MarinaProxy marinaProxy, ScEventParticipantAtt participantAtt) throws CheckException {
		check(participantAtt.getScEventParticipant() != null, marinaProxy, "STC_PARTICIPANT_REQUIRED");
		check(participantAtt.getAttDate() != null, marinaProxy, "STC_ATTENDANCE_DATE_REQUIRED");
		// A billed attendance is frozen, because its service was created from its price, date and
		// discount.
		check(participantAtt.getIdStoritve() == null, marinaProxy, "STC_PARTICIPANT_HAS_SERVICES");
		save(em, participantAtt, participantAtt.getId() == null);
	}

	public void deleteParticipantAtt(MarinaProxy marinaProxy, ScEventParticipantAtt participantAtt) throws CheckException {
		// Billed attendances can't be deleted either.
		check(participantAtt.getIdStoritve() == null, marinaProxy, "STC_PARTICIPANT_HAS_SERVICES");
		remove(em, participantAtt);
	}

	public List<VScEventpar> getVScEventparResultList(ScEvent event, Object filter, Integer start, Integer count,
			LinkedHashMap<String, Boolean> sortStates, MarinaProxy marinaProxy) {
		// Returns the view rows for this event's participants, ordered by participant id and paged
		// by page.
		return page(em.createQuery("SELECT v FROM VScEventpar v WHERE v.scEventparId IN"
				+ " (SELECT p.id FROM ScEventParticipant p WHERE p.scEvent = :event) ORDER BY v.scEventparId", VScEventpar.class)
				.setParameter("event", event), start, count);
	}

	public Long getVScEventparResultCount(ScEvent event, Object filter) {
		// Counts the event's participant rows directly, not the view rows.
		return em.createQuery("SELECT COUNT(p) FROM ScEventParticipant p WHERE p.scEvent = :event", Long.class)
				.setParameter("event", event).getSingleResult();
	}

	// application forms

	public List<ScAppForm> getAllAppForms(MarinaProxy marinaProxy, ScAppForm filter) {
		// Uses offset 0, count -1 and no sort states.
		return filterResultList(ScAppForm.class, filter, 0, -1, null);
	}

	public List<ScAppForm> getAppForms(MarinaProxy marinaProxy, ScAppForm filter, Integer start, Integer count,
			LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(ScAppForm.class, filter, start, count, sortStates);
	}

	public Long getAppFormsCount(MarinaProxy marinaProxy, ScAppForm filter) {
		return countFilterResults(ScAppForm.class, filter);
	}

	public ScAppForm getAppFormForEvent(MarinaProxy marinaProxy, ScEvent event) {
		// A form belongs to an event through scEventId; when there are several, the one with the
		// lowest id is taken.
		return first(em.createQuery("SELECT f FROM ScAppForm f WHERE f.scEventId = :id ORDER BY f.id", ScAppForm.class)
				.setParameter("id", event.getId()).getResultList());
	}

	public void doCheckAppForm(MarinaProxy marinaProxy, ScAppForm appForm) throws CheckException {
		check(!isEmpty(appForm.getName()), marinaProxy, "SC_NAME_REQUIRED");
	}

	public void saveAppForm(MarinaProxy marinaProxy, ScAppForm appForm) {
		save(em, appForm, appForm.getId() == null);
	}

	public void deleteAppForm(MarinaProxy marinaProxy, ScAppForm appForm) throws CheckException {
		// A form still used by an event can't be deleted. Its sections are removed one by one
		// through deleteAppFormSection, which refuses any section with answers, and then the form
		// itself is removed.
		Long used = em.createQuery("SELECT COUNT(e) FROM ScEvent e WHERE e.scAppForm = :form", Long.class)
				.setParameter("form", appForm).getSingleResult();
		check(used == 0, marinaProxy, "STC_APPFORM_IN_USE");
		for (ScAppFormSection section : getSectionsForAppForm(marinaProxy, appForm)) {
			deleteAppFormSection(marinaProxy, section);
		}
		remove(em, appForm);
	}

	/**
	 * Makes a deep copy of a template form for one event. The copy gets the template's name,
	 * header and footer and is tied to the event by scEventId. Each section is copied with its num
	 * and name, and each question copy points at the same catalogue ScQuestion. Answers are not
	 * copied, and the template is left unchanged.
	 */
	public ScAppForm copyAppFormToEvent(MarinaProxy marinaProxy, ScEvent event, ScAppForm template) {
		ScAppForm copy = new ScAppForm();
		copy.setName(template.getName());
		copy.setHeader(template.getHeader());
		copy.setFooter(template.getFooter());
		copy.setScEventId(event.getId());
		// Saved first so that the sections can refer to the copy.
		save(em, copy, true);
		for (ScAppFormSection section : getSectionsForAppForm(marinaProxy, template)) {
			ScAppFormSection sectionCopy = new ScAppFormSection();
			sectionCopy.setScAppForm(copy);
			sectionCopy.setNum(section.getNum());
			sectionCopy.setName(section.getName());
			// Saved before its questions, which refer to it.
			save(em, sectionCopy, true);
			for (ScAppFormQuestion question : getQuestionsForAppFormSection(marinaProxy, section)) {
				ScAppFormQuestion questionCopy = new ScAppFormQuestion();
				questionCopy.setScAppFormSection(sectionCopy);
				questionCopy.setNum(question.getNum());
				questionCopy.setScQuestion(question.getScQuestion());
				em.persist(questionCopy);
			}
		}
		return copy;
	}

	public List<ScAppFormSection> getSectionsForAppForm(MarinaProxy marinaProxy, ScAppForm appForm) {
		// Ordered by num, then by id for equal nums.
		return em.createQuery("SELECT s FROM ScAppFormSection s WHERE s.scAppForm = :form ORDER BY s.num, s.id",
				ScAppFormSection.class).setParameter("form", appForm).getResultList();
	}

	public List<ScAppFormSection> getAppFormSections(MarinaProxy marinaProxy, ScAppForm appForm, Integer start,
			Integer count, LinkedHashMap<String, Boolean> sortStates) {
		ScAppFormSection filter = new ScAppFormSection();
		filter.setScAppForm(appForm);
		return filterResultList(ScAppFormSection.class, filter, start, count, sortStates);
	}

	public Long getAppFormSectionsCount(MarinaProxy marinaProxy, ScAppForm appForm) {
		ScAppFormSection filter = new ScAppFormSection();
		filter.setScAppForm(appForm);
		return countFilterResults(ScAppFormSection.class, filter);
	}

	public Integer getNextSectionNum(ScAppForm appForm) {
		Integer max = em.createQuery("SELECT MAX(s.num) FROM ScAppFormSection s WHERE s.scAppForm = :form", Integer.class)
				.setParameter("form", appForm).getSingleResult();
		// The next number is the highest plus one, or 1 for a form without sections; for example,
		// nums 1, 2, 5 give 6.
		return max == null ? 1 : max + 1;
	}

	public void doCheckAppFormSection(MarinaProxy marinaProxy, ScAppFormSection section) throws CheckException {
		check(section.getScAppForm() != null, marinaProxy, "STC_APPFORM_REQUIRED");
		check(!isEmpty(section.getName()), marinaProxy, "SC_NAME_REQUIRED");
	}

	public void saveAppFormSection(MarinaProxy marinaProxy, ScAppFormSection section) {
		save(em, section, section.getId() == null);
	}

	public void deleteAppFormSection(MarinaProxy marinaProxy, ScAppFormSection section) throws CheckException {
		// A section whose questions have any answers can't be deleted.
		Long answered = em.createQuery("SELECT COUNT(a) FROM ScAppFormAnswer a WHERE a.scAppFormQuestionId IN"
				+ " (SELECT q.id FROM ScAppFormQuestion q WHERE q.scAppFormSection = :section)", Long.class)
				.setParameter("section", section).getSingleResult();
		check(answered == 0, marinaProxy, "STC_QUESTION_HAS_ANSWERS");
		// Questions are removed in bulk before the section, since they refer to it.
		em.createQuery("DELETE FROM ScAppFormQuestion q WHERE q.scAppFormSection = :section")
				.setParameter("section", section).executeUpdate();
		remove(em, section);
	}

	public List<ScAppFormQuestion> getQuestionsForAppFormSection(MarinaProxy marinaProxy, ScAppFormSection section) {
		return em.createQuery("SELECT q FROM ScAppFormQuestion q WHERE q.scAppFormSection = :section ORDER BY q.num, q.id",
				ScAppFormQuestion.class).setParameter("section", section).getResultList();
	}

	/**
	 * Shared JPQL tail for the form's question list and count. A :sectionId of -1 selects every
	 * section of the form; any other value selects just that section.
	 */
	private static final String FORM_QUESTIONS = " FROM ScAppFormQuestion q WHERE q.scAppFormSection.scAppForm = :form"
			+ " AND (:sectionId = -1 OR q.scAppFormSection.id = :sectionId)";

	private static Long sectionOf(ScAppFormQuestion filter) {
		// Returns -1 when there is no filter, no section, or a section without an id.
		return filter == null || filter.getScAppFormSection() == null || filter.getScAppFormSection().getId() == null ? -1L
				: filter.getScAppFormSection().getId();
	}

	public List<ScAppFormQuestion> getAppFormQuestions(MarinaProxy marinaProxy, ScAppForm appForm, ScAppFormQuestion filter,
			Integer start, Integer count, LinkedHashMap<String, Boolean> sortStates) {
		// Ordered by section number, then question number, then id.
		return page(em.createQuery("SELECT q" + FORM_QUESTIONS + " ORDER BY q.scAppFormSection.num, q.num, q.id",
				ScAppFormQuestion.class).setParameter("form", appForm).setParameter("sectionId", sectionOf(filter)), start, count);
	}

	public Long getAppFormQuestionsCount(MarinaProxy marinaProxy, ScAppForm appForm, ScAppFormQuestion filter) {
		return em.createQuery("SELECT COUNT(q)" + FORM_QUESTIONS, Long.class).setParameter("form", appForm)
				.setParameter("sectionId", sectionOf(filter)).getSingleResult();
	}

	public Integer getNextQuestionNum(ScAppFormSection section) {
		// Same numbering rule as for sections, applied within one section.
		Integer max = em.createQuery("SELECT MAX(q.num) FROM ScAppFormQuestion q WHERE q.scAppFormSection = :section",
				Integer.class).setParameter("section", section).getSingleResult();
		return max == null ? 1 : max + 1;
	}

	public void doCheckAppFormQuestion(MarinaProxy marinaProxy, ScAppFormQuestion question) throws CheckException {
		check(question.getScAppFormSection() != null, marinaProxy, "STC_SECTION_REQUIRED");
		check(question.getScQuestion() != null, marinaProxy, "STC_QUESTION_REQUIRED");
	}

	public void saveAppFormQuestion(MarinaProxy marinaProxy, ScAppFormQuestion question) {
		save(em, question, question.getId() == null);
	}

	public void deleteAppFormQuestion(MarinaProxy marinaProxy, ScAppFormQuestion question) throws CheckException {
		Long answered = em.createQuery("SELECT COUNT(a) FROM ScAppFormAnswer a WHERE a.scAppFormQuestionId = :id", Long.class)
				.setParameter("id", question.getId()).getSingleResult();
		check(answered == 0, marinaProxy, "STC_QUESTION_HAS_ANSWERS");
		remove(em, question);
	}

	/**
	 * Matches by question id and participant id; when there are several answers, the one with the
	 * lowest id is returned.
	 */
	public ScAppFormAnswer getAppFormAnswer(ScAppFormQuestion question, ScEventParticipant participant) {
		return first(em.createQuery("SELECT a FROM ScAppFormAnswer a WHERE a.scAppFormQuestionId = :question"
				+ " AND a.scEventParId = :participant ORDER BY a.id", ScAppFormAnswer.class)
				.setParameter("question", question.getId()).setParameter("participant", participant.getId()).getResultList());
	}

	public List<ScAppFormAnswer> getParticipantAppFormAnswers(MarinaProxy marinaProxy, ScEventParticipant participant) {
		return em.createQuery("SELECT a FROM ScAppFormAnswer a WHERE a.scEventParId = :participant ORDER BY a.id",
				ScAppFormAnswer.class).setParameter("participant", participant.getId()).getResultList();
	}

	public void saveAppFormAnswer(MarinaProxy marinaProxy, ScAppFormAnswer answer) {
		save(em, answer, answer.getId() == null);
	}

	// questions

	public List<ScQuestionType> getAllQuestionTypes() {
		return em.createQuery("SELECT t FROM ScQuestionType t ORDER BY t.id", ScQuestionType.class).getResultList();
	}

	public List<ScQuestion> getAllQuestions(MarinaProxy marinaProxy) {
		return em.createQuery("SELECT q FROM ScQuestion q ORDER BY q.name", ScQuestion.class).getResultList();
	}

	public List<ScQuestion> getQuestionsResultList(ScQuestion filter, Integer start, Integer count,
			LinkedHashMap<String, Boolean> sortStates, MarinaProxy marinaProxy) {
		return filterResultList(ScQuestion.class, filter, start, count, sortStates);
	}

	public Long getQuestionsResultCount(ScQuestion filter, MarinaProxy marinaProxy) {
		return countFilterResults(ScQuestion.class, filter);
	}

	public void doCheckQuestion(MarinaProxy marinaProxy, ScQuestion question) throws CheckException {
		check(!isEmpty(question.getName()), marinaProxy, "SC_NAME_REQUIRED");
		check(!isEmpty(question.getQuestion()), marinaProxy, "STC_QUESTION_TEXT_REQUIRED");
		// Free-text questions need no type; all other questions must have one.
		check(question.isFreeText() || question.getScQuestionType() != null, marinaProxy, "STC_QUESTION_TYPE_REQUIRED");
	}

	public void saveQuestion(MarinaProxy marinaProxy, ScQuestion question) {
		save(em, question, question.getId() == null);
	}

	public void deleteQuestion(MarinaProxy marinaProxy, ScQuestion question) throws CheckException {
		Long used = em.createQuery("SELECT COUNT(q) FROM ScAppFormQuestion q WHERE q.scQuestion = :question", Long.class)
				.setParameter("question", question).getSingleResult();
		check(used == 0, marinaProxy, "STC_QUESTION_IN_USE");
		// A question used in any form can't be deleted. Its answer options are removed in bulk
		// first, then the question itself.
		em.createQuery("DELETE FROM ScQuestionAnswer a WHERE a.scQuestion = :question").setParameter("question", question)
				.executeUpdate();
		remove(em, question);
	}

	public List<ScQuestionAnswer> getAnswersForQuestion(MarinaProxy marinaProxy, ScQuestion question) {
		// Unpaged: offset 0 and count -1.
		return getQuestionAnswers(marinaProxy, question, 0, -1);
	}

	public List<ScQuestionAnswer> getQuestionAnswers(MarinaProxy marinaProxy, ScQuestion question, Integer start, Integer count) {
		return page(em.createQuery("SELECT a FROM ScQuestionAnswer a WHERE a.scQuestion = :question ORDER BY a.id",
				ScQuestionAnswer.class).setParameter("question", question), start, count);
	}

	public Long getQuestionAnswersCount(MarinaProxy marinaProxy, ScQuestion question) {
		return em.createQuery("SELECT COUNT(a) FROM ScQuestionAnswer a WHERE a.scQuestion = :question", Long.class)
				.setParameter("question", question).getSingleResult();
	}

	public void doCheckQuestionAnswer(MarinaProxy marinaProxy, ScQuestionAnswer answer) throws CheckException {
		check(answer.getScQuestion() != null, marinaProxy, "STC_QUESTION_REQUIRED");
		check(!isEmpty(answer.getAnswer()), marinaProxy, "STC_ANSWER_REQUIRED");
	}

	public void saveQuestionAnswer(MarinaProxy marinaProxy, ScQuestionAnswer answer) {
		save(em, answer, answer.getId() == null);
	}

	public void deleteQuestionAnswer(MarinaProxy marinaProxy, ScQuestionAnswer answer) {
		remove(em, answer);
	}

	/**
	 * Reorders a question's answer options by moving texts rather than rows: the ids keep their
	 * order and the texts shift. With ids 1–4 holding A, B, C, D, moving 1 onto 3 removes A
	 * (leaving B, C, D), inserts it at 3's old index 2 (giving B, C, A, D) and writes the texts
	 * back. The result is id 1 = B, id 2 = C, id 3 = A, id 4 = D. The entities are managed, so the
	 * new texts are written with the transaction.
	 */
	public void moveQuestionAnswer(MarinaProxy marinaProxy, Long sourceId, Long targetId) {
		ScQuestionAnswer source = sourceId == null ? null : em.find(ScQuestionAnswer.class, sourceId);
		ScQuestionAnswer target = targetId == null ? null : em.find(ScQuestionAnswer.class, targetId);
		// Nothing happens when either id is missing or unknown, or when both name the same answer.
		if (source == null || target == null || source.equals(target)) {
			return;
		}
		List<ScQuestionAnswer> answers = new ArrayList<>(getAnswersForQuestion(marinaProxy, source.getScQuestion()));
		List<String> texts = new ArrayList<>();
		for (ScQuestionAnswer answer : answers) {
			texts.add(answer.getAnswer());
		}
		// Both indexes come from the unchanged answers list, so the target index is the target's
		// position before the move.
		String moved = texts.remove(answers.indexOf(source));
		texts.add(answers.indexOf(target), moved);
		for (int i = 0; i < answers.size(); i++) {
			answers.get(i).setAnswer(texts.get(i));
		}
	}
}
