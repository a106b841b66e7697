/*
 * Manages reminders (Opomini) tied to e-mails. It offers a filtered count and list over the
 * VOpomini view, and a checked insert and update that both require npismo and tekst. Inserts go
 * through EntitySupport.insert with the proxy, updates through EntitySupport.save. It also lists
 * one e-mail's reminders by id and marks an e-mail as seen by its owner.
 */
package si.galsavo.mm.ejb;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Opomini;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

import si.galsavo.mm.entities.VOpomini;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ReminderEJB extends BaseEJB {

	public Long getVOpominiFilterResultsCount(Locale locale, VOpomini filter) {
		return countFilterResults(VOpomini.class, filter);
	}

	public void checkAndInsertOpomini(MarinaProxy marinaProxy, Opomini opomini) throws CheckException {
		EjbChecks.required(marinaProxy, opomini.getNpismo(), "NPISMO_NS");
		EjbChecks.required(marinaProxy, opomini.getTekst(), "TEKST_NS");
		EntitySupport.insert(em, marinaProxy, opomini);
	}

	public void checkAndUpdateOpomini(MarinaProxy marinaProxy, Opomini opomini) throws CheckException {
		EjbChecks.required(marinaProxy, opomini.getNpismo(), "NPISMO_NS");
		EjbChecks.required(marinaProxy, opomini.getTekst(), "TEKST_NS");
		EntitySupport.save(em, opomini);
	}

	public List<Opomini> getAllRemindersByIdEmail(Long idEmail) {
		return em.createQuery("SELECT o FROM Opomini o WHERE o.idEmail = :id ORDER BY o.idOpomini", Opomini.class).setParameter("id", idEmail)
				.getResultList();
	}

	public List<VOpomini> getVOpominiResultList(Locale locale, Integer start, Integer count, VOpomini filter, LinkedHashMap<String, Boolean> sortStates) {
		// A null start is passed on as 0 and a null count as -1.
		return filterResultList(VOpomini.class, filter, start == null ? 0 : start, count == null ? -1 : count, sortStates);
	}

	/** The owner's e-mails list (V_KUPCIEMAIL) reads the read state from the e-mail row itself. */
	public void markReminderAsReadByOwner(Long idEmail) {
		// A null id or an unknown e-mail changes nothing; otherwise the flag is set on the managed
		// entity to the YES key's sloVal and is written with the transaction.
		Email email = idEmail == null ? null : em.find(Email.class, idEmail);
		if (email != null) {
			email.setLastnikObvescen(YesNoKey.YES.sloVal());
		}
	}
}
