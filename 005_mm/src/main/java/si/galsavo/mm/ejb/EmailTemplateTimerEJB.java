package si.galsavo.mm.ejb;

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
}
