/*
 * Manages questionnaires, the sections they contain and the answers given to them, and can read
 * mapped answers back as customer or boat beans. Paged filter lists and counts go through the
 * inherited filterResultList, whose filtering this class adjusts per entity class by overriding
 * filterAttributes and extraPredicates. Saving answers follows a fixed order: collect the
 * questions that got a value, check the required questions, save the master, link a reservation
 * agreement, and then save each answer. Each saved answer replaces an earlier answer to the same
 * question and has its multiple-choice rows rewritten. Mapping reads answers whose question names
 * a map table and column, converts each value to the bean property's type and writes it through
 * the property's setter.
 */
package si.galsavo.mm.ejb;

import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.Question;
import si.galsavo.mm.entities.QuestionnaireAnswer;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireAnswerMultiple;
import si.galsavo.mm.entities.QuestionnaireSection;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.Section;
import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;

import si.galsavo.mm.entities.QuestionnaireType;
import javax.persistence.TypedQuery;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VQuestionnaireSection;
import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mm.entities.VQuestionnaireAnswer;
import si.galsavo.mm.entities.Questionnaire;
import javax.persistence.criteria.*;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class QuestionnaireEJB extends BaseEJB {

	public List<VQuestionnaireAnswer> getQuestionnaireAnswerFilterResultList(MarinaProxy marinaProxy, int start, int count, VQuestionnaireAnswer filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VQuestionnaireAnswer.class, filter, start, count, sortStates, "id");
	}

	public List<VQuestionnaireAnswerMaster> getQuestionnaireAnswerMasterFilterResultList(MarinaProxy marinaProxy, int start, int count, VQuestionnaireAnswerMaster filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VQuestionnaireAnswerMaster.class, filter, start, count, sortStates, "dateCreated", "id");
	}

	public Long getQuestionnaireAnswerMasterFilterResultsCount(MarinaProxy marinaProxy, VQuestionnaireAnswerMaster filter) {
		return countFilterResults(VQuestionnaireAnswerMaster.class, filter);
	}

	@Override
	protected String filterAttributes(Class<?> entityClass) {
		// Returns a space-separated attribute list per entity class and null for every other
		// class; a leading '=' on some names is read by the inherited filter code.
		return entityClass == VQuestionnaireAnswer.class ? "idQuestionnaireAnswerMaster questionType questionName stringAnswer"
				: entityClass == VQuestionnaireAnswerMaster.class ? "=questionnaireType idQuestionnaire =status =active questionnaireName owner ownerParent idLastnika"
						+ " idMarinaEvent idPlovila idDn" : null;
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// The extra predicate is chosen by the filter's runtime type: answer filters are narrowed
		// to a list of master ids, master filters get a day range on dateCreated, and
		// questionnaire filters with the answers flag get withAnswers; anything else falls through
		// to the parent.
		return filter instanceof VQuestionnaireAnswer ? narrowing(cb, root, "idQuestionnaireAnswerMaster", ((VQuestionnaireAnswer) filter).getIdQuestionnaireAnswerMasterList())
				: filter instanceof VQuestionnaireAnswerMaster ? days(cb, root, "dateCreated", ((VQuestionnaireAnswerMaster) filter).getDateCreatedFrom(),
						((VQuestionnaireAnswerMaster) filter).getDateCreatedTo())
				: filter instanceof Questionnaire && ((Questionnaire) filter).isFilterQuestionnairesWithAnswers() ? withAnswers(cb, root)
				: super.extraPredicates(cb, root, filter);
	}

	/** Only the questionnaires that have an answer (a filter's filterQuestionnairesWithAnswers). */
	private List<Predicate> withAnswers(CriteriaBuilder cb, Root<?> root) {
		// This query does not look at the master's active field, so a questionnaire whose only
		// masters were marked 'N' still counts as answered.
		List<Long> answered = em.createQuery("SELECT DISTINCT m.idQuestionnaire FROM QuestionnaireAnswerMaster m"
				+ " WHERE m.idQuestionnaire IS NOT NULL", Long.class).getResultList();
		// An empty id list becomes cb.disjunction(), which matches no row, instead of an IN over
		// no values; the copy into an ArrayList makes the returned list resizable.
		return new ArrayList<>(Arrays.asList(answered.isEmpty() ? cb.disjunction() : root.get("id").in(answered)));
	}

	public List<Questionnaire> getQuestionnaireFilterResultList(MarinaProxy marinaProxy, int start, int count, Questionnaire filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Questionnaire.class, filter, start, count, sortStates);
	}

	public Long getQuestionnaireFilterResultsCount(MarinaProxy marinaProxy, Questionnaire filter) {
		return countFilterResults(Questionnaire.class, filter);
	}

	public List<VQuestionnaireSection> getQuestionnaireSectionFilterResultList(MarinaProxy marinaProxy, int start, int count, VQuestionnaireSection filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VQuestionnaireSection.class, filter, start, count, sortStates);
	}

	public Long getQuestionnaireSectionFilterResultsCount(MarinaProxy marinaProxy, VQuestionnaireSection filter) {
		return countFilterResults(VQuestionnaireSection.class, filter);
	}

	private List<Questionnaire> activeQuestionnaires(QuestionnaireType.Type type, Long nnlocationId, int max) {
		// With a location, rows for that location and rows without a location both qualify; the
		// order is nnlocationId descending and then id, and where nulls fall in that order depends
		// on the database.
		TypedQuery<Questionnaire> query = em.createQuery("SELECT q FROM Questionnaire q WHERE q.type = :type AND q.act = 'Y'"
				+ (nnlocationId == null ? "" : " AND (q.nnlocationId = :location OR q.nnlocationId IS NULL)")
				+ " ORDER BY q.nnlocationId DESC, q.id", Questionnaire.class).setParameter("type", type == null ? null : type.getCode());
		// The parameter is bound only when its clause was added, because JPA rejects a parameter
		// name that the query does not contain.
		if (nnlocationId != null) {
			query.setParameter("location", nnlocationId);
		}
		// The max value is 1 for the first-match and presence lookups and Integer.MAX_VALUE for
		// the full list.
		return query.setMaxResults(max).getResultList();
	}

	public boolean isAnyQuestionnairePresentByTypeAndLocation(QuestionnaireType.Type type, Long nnlocationId) {
		return !activeQuestionnaires(type, nnlocationId, 1).isEmpty();
	}

	public Questionnaire getFirstActiveQuestionnaireByTypeAndLocation(QuestionnaireType.Type type, Long nnlocationId) {
		List<Questionnaire> list = activeQuestionnaires(type, nnlocationId, 1);
		return list.isEmpty() ? null : list.get(0);
	}

	public Questionnaire getActiveQuestionnaireByCode(String code) {
		// If several active questionnaires share the code, the one with the lowest id is returned.
		List<Questionnaire> list = em.createQuery("SELECT q FROM Questionnaire q WHERE q.code = :code AND q.act = 'Y' ORDER BY q.id", Questionnaire.class)
				.setParameter("code", code).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public void checkAndInsertOrUpdateQuestionnaire(MarinaProxy marinaProxy, Questionnaire questionnaire) throws CheckException {
		// Name and type must be present before the code uniqueness check runs.
		check(!isEmpty(questionnaire.getName()), marinaProxy, "QUESTIONNAIRE_NAME_REQUIRED");
		check(!isEmpty(questionnaire.getType()), marinaProxy, "QUESTIONNAIRE_TYPE_REQUIRED");
		if (!isEmpty(questionnaire.getCode())) {
			// Counts other questionnaires that have the trimmed code; with a null id, ":id IS
			// NULL" compares against every row, while an existing questionnaire excludes itself,
			// so editing id 5 whose code "A" no other row has gives 0.
			Long same = em.createQuery("SELECT COUNT(q) FROM Questionnaire q WHERE q.code = :code AND (:id IS NULL OR q.id <> :id)",
					Long.class).setParameter("code", questionnaire.getCode().trim()).setParameter("id", questionnaire.getId()).getSingleResult();
			check(same == 0, marinaProxy, "QUESTIONNAIRE_CODE_EXISTS");
		}
		// A null act becomes 'Y', so a new questionnaire is active and visible to the act = 'Y'
		// lookups.
		if (questionnaire.getAct() == null) {
			questionnaire.setAct("Y");
		}
		// The third argument is true when there is no id yet, and the stored id is copied back so
		// the caller's object carries it.
		questionnaire.setId(BeanSupport.save(em, questionnaire, questionnaire.getId() == null).getId());
	}

	public void checkAndInsertOrUpdateQuestionnaireSection(MarinaProxy marinaProxy, QuestionnaireSection section) throws CheckException {
		check(section.getIdQuestionnaire() != null, marinaProxy, "QUESTIONNAIRE_REQUIRED");
		check(section.getIdSection() != null, marinaProxy, "SECTION_REQUIRED");
		// Rejects a second link of the same section to the same questionnaire; the :id test lets a
		// saved link pass its own check.
		Long same = em.createQuery("SELECT COUNT(s) FROM QuestionnaireSection s WHERE s.idQuestionnaire = :questionnaire"
				+ " AND s.idSection = :section AND (:id IS NULL OR s.id <> :id)", Long.class)
				.setParameter("questionnaire", section.getIdQuestionnaire()).setParameter("section", section.getIdSection())
				.setParameter("id", section.getId()).getSingleResult();
		check(same == 0, marinaProxy, "SECTION_ALREADY_IN_QUESTIONNAIRE");
		// A missing sort is set to one past the current maximum: sorts 1, 2 and 5 give 6, and no
		// sections (MAX null) gives 1.
		if (section.getSort() == null) {
			Integer max = getMaxSortForQuestionnaireSectionsByIdQuestionnaire(section.getIdQuestionnaire());
			section.setSort(max == null ? 1 : max + 1);
		}
		section.setId(BeanSupport.save(em, section, section.getId() == null).getId());
	}

	public void deleteQuestionnaireSection(MarinaProxy marinaProxy, Long id) {
		// An unknown id finds nothing and nothing is removed.
		QuestionnaireSection section = em.find(QuestionnaireSection.class, id);
		if (section != null) {
			em.remove(section);
		}
	}

	public Integer getMaxSortForQuestionnaireSectionsByIdQuestionnaire(Long idQuestionnaire) {
		return em.createQuery("SELECT MAX(s.sort) FROM QuestionnaireSection s WHERE s.idQuestionnaire = :id", Integer.class)
				.setParameter("id", idQuestionnaire).getSingleResult();
	}

	public List<Section> getSectionsForQuestionnaire(Long idQuestionnaire) {
		// Joins sections to their link rows and orders them by the link's sort and then the link's
		// id, so the order is set per questionnaire.
		return em.createQuery("SELECT se FROM Section se, QuestionnaireSection qs WHERE qs.idSection = se.id"
				+ " AND qs.idQuestionnaire = :id ORDER BY qs.sort, qs.id", Section.class).setParameter("id", idQuestionnaire).getResultList();
	}

	public List<Questionnaire> getAllActiveQuestionnairesByTypeAndLocation(QuestionnaireType.Type type, Long nnlocationId) {
		return activeQuestionnaires(type, nnlocationId, Integer.MAX_VALUE);
	}

	public Long countQuestionnaireAnswerByIdQuestion(Long idQuestion) {
		// Counts answers to the question across all masters and questionnaires.
		return em.createQuery("SELECT COUNT(a) FROM QuestionnaireAnswer a WHERE a.idQuestion = :id", Long.class)
				.setParameter("id", idQuestion).getSingleResult();
	}

	public List<QuestionnaireAnswer> getQuestionnaireAnswersByIdQuestionnaireAnswerMaster(Long idMaster) {
		return em.createQuery("SELECT a FROM QuestionnaireAnswer a WHERE a.idQuestionnaireAnswerMaster = :id ORDER BY a.id",
				QuestionnaireAnswer.class).setParameter("id", idMaster).getResultList();
	}

	public List<QuestionnaireAnswerMultiple> getQuestionnaireAnswerMultipleListFromQuestionnaireAnswers(List<Long> idAnswers) {
		// Null or empty input returns a new empty list without querying, avoiding an IN over no
		// values.
		if (idAnswers == null || idAnswers.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT m FROM QuestionnaireAnswerMultiple m WHERE m.idQuestionnaireAnswer IN :ids ORDER BY m.id",
				QuestionnaireAnswerMultiple.class).setParameter("ids", idAnswers).getResultList();
	}

	public void checkAndInsertOrUpdateQuestionnaireAnswers(MarinaProxy marinaProxy, QuestionnaireAnswerMaster master,
			List<QuestionnaireAnswer> answers) throws CheckException, IrmException {
		check(master.getIdQuestionnaire() != null, marinaProxy, "QUESTIONNAIRE_REQUIRED");
		List<Long> answered = new ArrayList<>();
		// Only answers that hasValue accepts put their question id into the answered list, so a
		// blank answer does not satisfy a required question.
		for (QuestionnaireAnswer answer : answers) {
			if (hasValue(answer)) {
				answered.add(answer.getIdQuestion());
			}
		}
		// The required check comes before any write, so a missing required answer leaves the
		// master and the answers unsaved.
		checkRequiredQuestions(marinaProxy, master.getIdQuestionnaire(), answered);
		master.setId(BeanSupport.save(em, master, master.getId() == null).getId());
		// a reservation's agreement answers are its agreement: the reservation then offers to show it instead of adding one
		Questionnaire questionnaire = em.find(Questionnaire.class, master.getIdQuestionnaire());
		// The reservation comes from em.find and is therefore managed, so the agreement id set on
		// it is stored at commit without an explicit save.
		Rezervac reservation = master.getIdRezervac() == null ? null : em.find(Rezervac.class, master.getIdRezervac());
		if (reservation != null && questionnaire != null && questionnaire.getQuestionnaireType() != null
				&& questionnaire.getQuestionnaireType().isReservationAgreement()) {
			reservation.setIdQuestionAnswerAgreement(master.getId());
		}
		// One timestamp and one user are used for the whole batch; without a proxy the user is
		// null.
		Date now = new Date();
		String user = marinaProxy == null ? null : marinaProxy.getUser();
		for (QuestionnaireAnswer answer : answers) {
			answer.setIdQuestionnaireAnswerMaster(master.getId());
			// the form hands a new answer per question: on a saved master it replaces that question's answer
			QuestionnaireAnswer earlier = answer.getId() != null ? null : BeanSupport.first(em.createQuery("SELECT a FROM QuestionnaireAnswer a"
					+ " WHERE a.idQuestionnaireAnswerMaster = :master AND a.idQuestion = :question ORDER BY a.id", QuestionnaireAnswer.class)
					.setParameter("master", master.getId()).setParameter("question", answer.getIdQuestion()).getResultList());
			// Only an answer without an id is matched, against the lowest-id answer to the same
			// question; copying its id and creation stamps makes the save update that row and keep
			// its original creation data.
			if (earlier != null) {
				answer.setId(earlier.getId());
				answer.setUserCreated(earlier.getUserCreated());
				answer.setDateCreated(earlier.getDateCreated());
			}
			answer.setUserChanged(user);
			answer.setDateChanged(now);
			// Creation stamps are set only for answers that are still new after the match above.
			if (answer.getId() == null) {
				answer.setUserCreated(user);
				answer.setDateCreated(now);
			}
			// A filled upload is copied into the blob and filename fields before saving.
			if (answer.getFileData() != null && answer.getFileData().isFileDataFilled()) {
				answer.setBlobAnswer(answer.getFileData().getFileData());
				answer.setFilename(answer.getFileData().getFilename());
			}
			QuestionnaireAnswer stored = BeanSupport.save(em, answer, answer.getId() == null);
			answer.setId(stored.getId());
			// All multiple-choice rows of the answer are deleted and then inserted again, so the
			// stored set mirrors the current list, and a null list leaves none.
			em.createQuery("DELETE FROM QuestionnaireAnswerMultiple m WHERE m.idQuestionnaireAnswer = :id")
					.setParameter("id", stored.getId()).executeUpdate();
			if (answer.getMultipleAnswers() != null) {
				for (Object value : answer.getMultipleAnswers()) {
					QuestionnaireAnswerMultiple multiple = new QuestionnaireAnswerMultiple();
					multiple.setIdQuestionnaireAnswer(stored.getId());
					// Each value is stored as its String.valueOf text in numberAnswer.
					multiple.setNumberAnswer(String.valueOf(value));
					em.persist(multiple);
				}
			}
		}
	}

	/**
	 * Any one of the six kinds of value is enough; an empty multiple-answer list does not count.
	 */
	private static boolean hasValue(QuestionnaireAnswer answer) {
		return !isEmpty(answer.getStringAnswer()) || answer.getNumberAnswer() != null || answer.getDateAnswer() != null
				|| answer.getBlobAnswer() != null || (answer.getFileData() != null && answer.getFileData().isFileDataFilled())
				|| (answer.getMultipleAnswers() != null && !answer.getMultipleAnswers().isEmpty());
	}

	private void checkRequiredQuestions(MarinaProxy marinaProxy, Long idQuestionnaire, List<Long> answered) throws CheckException {
		// Reads the questionnaire's required questions through VSectionQuestion, ordered by id,
		// and the first unanswered one throws; the message names the question's text, or is the
		// bare key when there is no proxy.
		for (VSectionQuestion question : em.createQuery("SELECT v FROM VSectionQuestion v WHERE v.idQuestionnaire = :id"
				+ " AND v.inputRequired = 'Y' ORDER BY v.id", VSectionQuestion.class).setParameter("id", idQuestionnaire).getResultList()) {
			if (!answered.contains(question.getIdQuestion())) {
				throw new CheckException(marinaProxy == null ? "VALUE_MUST_BE_INSERTED"
						: marinaProxy.getTranslation("VALUE_MUST_BE_INSERTED", String.valueOf(question.getQuestionQuestion())));
			}
		}
	}

	public QuestionnaireAnswerMaster checkAndInsertQuestionnaireAnswersFromPostParameters(MarinaProxy marinaProxy, Long idQuestionnaire,
			Map<String, String> parameters, Boolean checkRequired) throws IrmException {
		List<QuestionnaireAnswer> answers = new ArrayList<>();
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			// Every non-digit character of the parameter key is removed, so both "q_12" and "q1a2"
			// map to question 12; a run of digits beyond the long range makes Long.valueOf throw
			// NumberFormatException.
			String digits = parameter.getKey().replaceAll("\\D", "");
			// Keys without digits, blank values and ids with no matching question are skipped.
			if (digits.isEmpty() || isEmpty(parameter.getValue())) {
				continue;
			}
			Question question = em.find(Question.class, Long.valueOf(digits));
			if (question == null) {
				continue;
			}
			QuestionnaireAnswer answer = new QuestionnaireAnswer();
			answer.setIdQuestion(question.getId());
			answer.setStringAnswer(parameter.getValue().trim());
			answers.add(answer);
		}
		QuestionnaireAnswerMaster master = new QuestionnaireAnswerMaster();
		master.setIdQuestionnaire(idQuestionnaire);
		// The owner is taken from the proxy's Kupci when it is present.
		if (marinaProxy != null && marinaProxy.getKupci() != null) {
			master.setIdLastnika(marinaProxy.getKupci().getId());
		}
		// Only Boolean.TRUE takes the full path with the required check, stamps and replacement;
		// false or null inserts the master and persists the answers directly, without a check or
		// stamps.
		if (Boolean.TRUE.equals(checkRequired)) {
			checkAndInsertOrUpdateQuestionnaireAnswers(marinaProxy, master, answers);
		} else {
			master.setId(BeanSupport.save(em, master, true).getId());
			for (QuestionnaireAnswer answer : answers) {
				answer.setIdQuestionnaireAnswerMaster(master.getId());
				em.persist(answer);
			}
		}
		return master;
	}

	public void markQuestionnaireAnswerMastersAsDeleted(MarinaProxy marinaProxy, List<Long> ids) {
		if (ids != null && !ids.isEmpty()) {
			// A soft delete: rows stay and get active 'N'; a bulk JPQL update bypasses the
			// persistence context, so masters already loaded in it keep their old value.
			em.createQuery("UPDATE QuestionnaireAnswerMaster m SET m.active = 'N' WHERE m.id IN :ids").setParameter("ids", ids).executeUpdate();
		}
	}

	private List<Object[]> mappedAnswers(Long idMaster, String table) {
		// Each row is [mapColumnName, answer]; mapTableName is upper-cased before the comparison,
		// so the table argument must be upper case, as "KUPCI" and "PLOVILA" are.
		return em.createQuery("SELECT q.mapColumnName, a FROM QuestionnaireAnswer a, Question q WHERE a.idQuestion = q.id"
				+ " AND a.idQuestionnaireAnswerMaster = :id AND UPPER(q.mapTableName) = :table AND q.mapColumnName IS NOT NULL",
				Object[].class).setParameter("id", idMaster).setParameter("table", table).getResultList();
	}

	private static Object answerValue(QuestionnaireAnswer answer) {
		// The string answer wins over the number answer, which wins over the date answer; blob
		// answers are never mapped.
		return answer.getStringAnswer() != null ? answer.getStringAnswer()
				: answer.getNumberAnswer() != null ? answer.getNumberAnswer() : answer.getDateAnswer();
	}

	private <T> T mapAnswers(Class<T> type, Long idMaster, String table, List<String> onlyProperties) {
		try {
			// type.newInstance needs an accessible no-argument constructor, and reflection
			// failures are rethrown as IllegalStateException.
			T bean = type.newInstance();
			for (Object[] row : mappedAnswers(idMaster, table)) {
				String property = (String) row[0];
				Object value = answerValue((QuestionnaireAnswer) row[1]);
				// The column name is lower-cased before the onlyProperties test, so that list must
				// hold lower-case names.
				if (value == null || (onlyProperties != null && !onlyProperties.contains(property.toLowerCase(java.util.Locale.ROOT)))) {
					continue;
				}
				for (java.beans.PropertyDescriptor descriptor : java.beans.Introspector.getBeanInfo(type).getPropertyDescriptors()) {
					// Properties are matched ignoring case, so column "IME" reaches property
					// "ime"; a null converted value is skipped, leaving the bean's default in
					// place.
					if (descriptor.getName().equalsIgnoreCase(property) && descriptor.getWriteMethod() != null) {
						Object converted = convert(value, descriptor.getPropertyType());
						if (converted != null) {
							descriptor.getWriteMethod().invoke(bean, converted);
						}
					}
				}
			}
			return bean;
		} catch (ReflectiveOperationException | java.beans.IntrospectionException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Worked cases: "12.7" to Long gives 12, because longValue truncates; "abc" to Integer gives
	 * null; a Date to LocalDate goes through java.sql.Date; any other target gives null.
	 */
	private static Object convert(Object value, Class<?> target) {
		if (target.isInstance(value)) {
			return value;
		}
		String text = String.valueOf(value).trim();
		try {
			if (target == String.class) {
				return text;
			} else if (target == BigDecimal.class) {
				return new BigDecimal(text);
			} else if (target == Long.class) {
				return new BigDecimal(text).longValue();
			} else if (target == Integer.class) {
				// BigDecimal.intValue keeps only the low 32 bits of an out-of-range value.
				return new BigDecimal(text).intValue();
			} else if (target == LocalDate.class && value instanceof Date) {
				return new java.sql.Date(((Date) value).getTime()).toLocalDate();
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return null;
	}

	public Kupci getOwnerDataFromQuestionnaireAnswerMaster(Long idMaster) {
		return mapAnswers(Kupci.class, idMaster, "KUPCI", null);
	}

	public Kupci getOwnerDataFromQuestionnaireAnswerMaster(QuestionnaireAnswerMaster master) {
		// The master must not be null, since its id is read directly.
		return getOwnerDataFromQuestionnaireAnswerMaster(master.getId());
	}

	public Kupci getOwnerFilterDataFromQuestionnaireAnswerMaster(Long idMaster) {
		// Only the name, surname, e-mail and first telephone properties are filled, for use as a
		// filter.
		return mapAnswers(Kupci.class, idMaster, "KUPCI", Arrays.asList("ime", "priimek", "email", "telefon1"));
	}

	public Plovila getBoatDataFromQuestionnaireAnswerMaster(Long idMaster) {
		return mapAnswers(Plovila.class, idMaster, "PLOVILA", null);
	}

	public boolean isAnyBoatDataPresentInQuestionnaireAnswerMaster(Long idMaster) {
		// True as soon as one mapped boat answer has non-blank text.
		for (Object[] row : mappedAnswers(idMaster, "PLOVILA")) {
			Object value = answerValue((QuestionnaireAnswer) row[1]);
			if (value != null && !String.valueOf(value).trim().isEmpty()) {
				return true;
			}
		}
		return false;
	}

	public void insertOrUpdateOwnersAndBoatsFromQuestionanaireAnswerMasterList(MarinaProxy marinaProxy, List<Long> idMasters,
			Long idLastnika, Long idPlovila) {
		for (Long idMaster : idMasters) {
			// Unknown ids are skipped; a null idPlovila keeps the master's current boat, while the
			// owner is always overwritten, null included; the masters are managed, so the changes
			// are stored at commit.
			QuestionnaireAnswerMaster master = em.find(QuestionnaireAnswerMaster.class, idMaster);
			if (master != null) {
				master.setIdLastnika(idLastnika);
				if (idPlovila != null) {
					master.setIdPlovila(idPlovila);
				}
			}
		}
	}
}
