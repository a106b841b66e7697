/*
 * Saves questionnaires and their answers through QuestionnaireEJB on an in-memory H2 database.
 * Each test runs in a transaction that is rolled back, and the factory is closed after the class.
 * Answers hang off a master row that points at the questionnaire. The tests check that saving
 * answers again replaces them per question, that saving an agreement's master links it back to its
 * reservation, and that the filter for answered questionnaires leaves out questionnaires without
 * answers.
 */
package si.galsavo.mm.ejb;

import static org.junit.Assert.assertEquals;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import si.galsavo.mm.entities.Questionnaire;
import si.galsavo.mm.entities.QuestionnaireAnswer;
import si.galsavo.mm.entities.QuestionnaireAnswerMaster;
import si.galsavo.mm.entities.QuestionnaireType;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.enums.ActSfapp;
import si.galsavo.mm.utils.data.MarinaProxy;

public class QuestionnaireAnswerTest {
	private static EntityManagerFactory emf;
	private EntityManager em;
	private QuestionnaireEJB questionnaires;
	/**
	 * Its user name is what ends up stored as the creator of saved answers.
	 */
	private final MarinaProxy proxy = new MarinaProxy("admin", ActSfapp.MARINA_MASTER);

	@BeforeClass
	public static void createSchema() {
		Map<String, Object> props = new HashMap<>();
		props.put("javax.persistence.transactionType", "RESOURCE_LOCAL");
		props.put("javax.persistence.jtaDataSource", "");
		props.put("javax.persistence.jdbc.driver", "org.h2.Driver");
		props.put("javax.persistence.jdbc.url", "jdbc:h2:mem:questionnaireanswertest;DB_CLOSE_DELAY=-1");
		props.put("javax.persistence.jdbc.user", "sa");
		props.put("javax.persistence.jdbc.password", "");
		props.put("eclipselink.logging.level", "WARNING");
		emf = Persistence.createEntityManagerFactory("MM", props);
	}

	@AfterClass
	public static void close() {
		emf.close();
	}

	@Before
	public void createBeans() {
		em = emf.createEntityManager();
		em.getTransaction().begin();
		questionnaires = new QuestionnaireEJB();
		questionnaires.em = em;
	}

	@After
	public void rollBack() {
		em.getTransaction().rollback();
		em.close();
	}

	/**
	 * Builds a text answer for the given question id; question 7 is never persisted in these
	 * tests, only its id is stored.
	 */
	private static QuestionnaireAnswer answer(Long idQuestion, String value) {
		QuestionnaireAnswer answer = new QuestionnaireAnswer();
		answer.setIdQuestion(idQuestion);
		answer.setStringAnswer(value);
		return answer;
	}

	@Test
	public void savingAnInductionAgainReplacesTheAnswerOfEachQuestion() throws Exception {
		Questionnaire questionnaire = new Questionnaire();
		questionnaire.setName("Induction");
		questionnaire.setType(QuestionnaireType.Type.ONLINE_INDUCTION.getCode());
		// The questionnaire is saved first so that its generated id can go on the master.
		questionnaires.checkAndInsertOrUpdateQuestionnaire(proxy, questionnaire);
		QuestionnaireAnswerMaster master = new QuestionnaireAnswerMaster();
		master.setIdQuestionnaire(questionnaire.getId());
		// The first save creates the master and one answer for question 7.
		questionnaires.checkAndInsertOrUpdateQuestionnaireAnswers(proxy, master, Collections.singletonList(answer(7L, "Novak")));
		// the edit form hands new answer rows without ids for the saved master
		questionnaires.checkAndInsertOrUpdateQuestionnaireAnswers(proxy, master, Collections.singletonList(answer(7L, "Kovac")));

		// Exactly one row for question 7 remains and it holds the later value, so the second save
		// replaced the answer instead of adding a second one.
		List<QuestionnaireAnswer> answers = questionnaires.getQuestionnaireAnswersByIdQuestionnaireAnswerMaster(master.getId());
		assertEquals(1, answers.size());
		assertEquals("Kovac", answers.get(0).getStringAnswer());
		assertEquals("admin", answers.get(0).getUserCreated());
	}

	@Test
	public void answeringAReservationAgreementMarksTheReservationAsAgreed() throws Exception {
		Rezervac reservation = new Rezervac();
		// Persisted with no fields set, since only its generated id is needed.
		em.persist(reservation);
		Questionnaire questionnaire = new Questionnaire();
		questionnaire.setName("Agreement");
		questionnaire.setType(QuestionnaireType.Type.RESERVATION_AGREEMENT.getCode());
		questionnaires.checkAndInsertOrUpdateQuestionnaire(proxy, questionnaire);
		QuestionnaireAnswerMaster master = new QuestionnaireAnswerMaster();
		master.setIdQuestionnaire(questionnaire.getId());
		master.setIdRezervac(reservation.getId());
		// Even with no answers, saving the master of an agreement questionnaire writes the
		// master's id onto the reservation.
		questionnaires.checkAndInsertOrUpdateQuestionnaireAnswers(proxy, master, Collections.<QuestionnaireAnswer>emptyList());

		assertEquals(master.getId(), em.find(Rezervac.class, reservation.getId()).getIdQuestionAnswerAgreement());
	}

	@Test
	public void theAnswersListOffersOnlyQuestionnairesThatHaveAnswers() throws Exception {
		Questionnaire unanswered = new Questionnaire();
		unanswered.setName("Unanswered");
		unanswered.setType(QuestionnaireType.Type.REGULAR.getCode());
		// Saved with no answers, so it must not be offered below.
		questionnaires.checkAndInsertOrUpdateQuestionnaire(proxy, unanswered);
		Questionnaire answered = new Questionnaire();
		answered.setName("Answered on the portal");
		answered.setType(QuestionnaireType.Type.REGULAR.getCode());
		questionnaires.checkAndInsertOrUpdateQuestionnaire(proxy, answered);
		QuestionnaireAnswerMaster master = new QuestionnaireAnswerMaster();
		master.setIdQuestionnaire(answered.getId());
		questionnaires.checkAndInsertOrUpdateQuestionnaireAnswers(proxy, master, Collections.singletonList(answer(7L, "Novak")));

		Questionnaire filter = new Questionnaire();
		// Only questionnaires with saved answers pass, so the unanswered one is left out.
		filter.setFilterQuestionnairesWithAnswers(true);
		List<Questionnaire> offered = questionnaires.getQuestionnaireFilterResultList(proxy, -1, -1, filter, null);
		assertEquals(1, offered.size());
		assertEquals(answered.getId(), offered.get(0).getId());
	}
}
