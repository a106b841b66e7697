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

	public void deleteEmailTemplateTimer(MarinaProxy marinaProxy, Long id1, Long id2) {
		TailSupport.remove(em, EmailTemplateTimer.class, id2);
	}

	public void insertEmailTemplateTimerWithExistanceCheck(MarinaProxy marinaProxy, EmailTemplateTimer emailTemplateTimer) throws CheckException {
		TailSupport.save(em, emailTemplateTimer);
	}

	public List<TimerData> getAllTimerDataByIdEmailTemplate(Long idEmailTemplate) {
		return em.createQuery("SELECT t FROM TimerData t WHERE t.idTimerData IN (SELECT e.idTimerData FROM EmailTemplateTimer e WHERE e.idEmailTemplate = :id)"
				+ " ORDER BY t.name", TimerData.class).setParameter("id", idEmailTemplate).getResultList();
	}
}
