/*
 * Maintains certificate codes. It lists and counts all of them without a filter, saves one after
 * checking its code and description, and deletes one only when no ScEventCertificate refers to its
 * code.
 */
package si.galsavo.mm.ejb.stc;

import static si.galsavo.mm.ejb.BeanSupport.check;
import static si.galsavo.mm.ejb.BeanSupport.isEmpty;
import static si.galsavo.mm.ejb.BeanSupport.remove;

import java.util.LinkedHashMap;
import java.util.List;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

import si.galsavo.mm.ejb.BaseEJB;
import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
public class STCCertEJB extends BaseEJB {

	public List<Nncertificate> getCertificatesResultList(Integer start, Integer count, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nncertificate.class, null, start, count, sortStates);
	}

	public Long getCertificatesResultsCount() {
		return countFilterResults(Nncertificate.class, null);
	}

	public void saveCertificate(MarinaProxy marinaProxy, Nncertificate certificate, Boolean isNew) throws CheckException {
		check(!isEmpty(certificate.getSifra()), marinaProxy, "SC_CERTIFICATE_CODE_REQUIRED");
		check(!isEmpty(certificate.getOpis()), marinaProxy, "SC_NAME_REQUIRED");
		if (Boolean.TRUE.equals(isNew)) {
			// The code is the entity's key, so a find by code reveals a duplicate before persist.
			check(em.find(Nncertificate.class, certificate.getSifra()) == null, marinaProxy, "SC_CERTIFICATE_CODE_EXISTS");
			em.persist(certificate);
		} else {
			// Existing certificates are merged; the duplicate check above runs only for new ones.
			em.merge(certificate);
		}
	}

	public void deleteCertificate(MarinaProxy marinaProxy, Nncertificate certificate, Boolean isNew) throws CheckException {
		if (Boolean.TRUE.equals(isNew)) {
			// A certificate that is not stored yet has nothing to delete.
			return;
		}
		Long used = em.createQuery("SELECT COUNT(c) FROM ScEventCertificate c WHERE c.certificate = :code", Long.class)
				.setParameter("code", certificate.getSifra()).getSingleResult();
		// Deletion stops with SC_CERTIFICATE_IN_USE while any event certificate uses the code.
		check(used == 0, marinaProxy, "SC_CERTIFICATE_IN_USE");
		remove(em, certificate);
	}
}
