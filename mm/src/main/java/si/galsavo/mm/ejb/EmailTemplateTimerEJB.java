/*
 * Links e-mail templates to timers through EmailTemplateTimer rows, each keyed by a template id
 * and a timer id. Each pair is stored once, can be removed, and the timers of one template can be
 * listed by name.
 */
package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.TimerData;

import si.galsavo.mm.entities.EmailTemplateTimer;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class EmailTemplateTimerEJB extends BaseEJB {

	public void deleteEmailTemplateTimer(MarinaProxy marinaProxy, Long idEmailTemplate, Long idTimerData) {
		em.createQuery("DELETE FROM EmailTemplateTimer e WHERE e.idEmailTemplate = :template AND e.idTimerData = :timer")
				.setParameter("template", idEmailTemplate).setParameter("timer", idTimerData).executeUpdate();
	}

	public void insertEmailTemplateTimerWithExistanceCheck(MarinaProxy marinaProxy, EmailTemplateTimer emailTemplateTimer) throws CheckException {
		// An existing pair throws CheckException with the ENTRY_ALREADY_EXISTS translation, so a
		// duplicate link is never persisted.
		if (em.createQuery("SELECT COUNT(e) FROM EmailTemplateTimer e WHERE e.idEmailTemplate = :template AND e.idTimerData = :timer", Long.class)
				.setParameter("template", emailTemplateTimer.getIdEmailTemplate()).setParameter("timer", emailTemplateTimer.getIdTimerData())
				.getSingleResult() > 0) {
			throw new CheckException(marinaProxy.getTranslation("ENTRY_ALREADY_EXISTS"));
		}
		em.persist(emailTemplateTimer);
	}

	public List<TimerData> getAllTimerDataByIdEmailTemplate(Long idEmailTemplate) {
		// The subquery picks the timer ids linked to the template, and the result is ordered by
		// timer name.
		return em.createQuery("SELECT t FROM TimerData t WHERE t.idTimerData IN (SELECT e.idTimerData FROM EmailTemplateTimer e WHERE e.idEmailTemplate = :id)"
				+ " ORDER BY t.name", TimerData.class).setParameter("id", idEmailTemplate).getResultList();
	}
}
