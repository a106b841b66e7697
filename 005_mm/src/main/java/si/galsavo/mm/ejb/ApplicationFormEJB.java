package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.ApplicationForm;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ApplicationFormEJB extends BaseEJB {

	private static final String DELETED = "DELETED";

	public ApplicationForm getLastActiveApplicationFormByIdKupcaOrNullIfNone(MarinaProxy marinaProxy, Long idKupca) {
		List<ApplicationForm> list = em.createQuery("SELECT a FROM ApplicationForm a WHERE a.idKupca = :owner AND (a.status IS NULL OR a.status <> :deleted)"
				+ " ORDER BY a.id DESC", ApplicationForm.class).setParameter("owner", idKupca).setParameter("deleted", DELETED).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public void checkApplicationFormStartData(MarinaProxy marinaProxy, ApplicationForm form) throws CheckException {
		TailSupport.requireText(marinaProxy, form.getMemberType(), "MEMBER_TYPE");
		TailSupport.requireText(marinaProxy, form.getHasBoat(), "HAS_BOAT");
	}

	public void checkMemberPersonalData(MarinaProxy marinaProxy, Kupci member) throws CheckException {
		TailSupport.requireText(marinaProxy, member.getPriimek(), "SURNAME_NS");
		TailSupport.requireText(marinaProxy, member.getIme(), "NAME_NS");
		TailSupport.requireText(marinaProxy, member.getNaslov(), "ADDRESS_NS");
		TailSupport.requireText(marinaProxy, member.getEmail(), "EMAIL_NS");
	}
}
