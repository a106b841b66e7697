/*
 * Manages owner certificates (MembCertificate) against the certificate code table (Nncertificate).
 * Insert and update both go through the same save call. The union method returns the owner's
 * active certificates followed by one unsaved placeholder for each code the owner lacks. This
 * yields a row for every certificate type.
 */
package si.galsavo.mm.ejb;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import si.galsavo.mm.entities.Nncertificate;

import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerCertificateEJB extends BaseEJB {

	public void deleteMembCertificate(MarinaProxy marinaProxy, MembCertificate membCertificate) {
		EntitySupport.remove(em, membCertificate);
	}

	public void insertMembCertificate(MarinaProxy marinaProxy, MembCertificate membCertificate) {
		EntitySupport.save(em, membCertificate);
	}

	public void updateMembCertificate(MarinaProxy marinaProxy, MembCertificate membCertificate) {
		EntitySupport.save(em, membCertificate);
	}

	public List<MembCertificate> getAllActiveMembCertificatesForOwnerUnionWithNncertificate(Long idKupca) {
		// A null akt counts as active.
		List<MembCertificate> list = em.createQuery("SELECT c FROM MembCertificate c WHERE c.idKupca = :id AND (c.akt IS NULL OR c.akt = 'Y') ORDER BY c.id",
				MembCertificate.class).setParameter("id", idKupca).getResultList();
		Set<String> codes = new HashSet<>();
		for (MembCertificate certificate : list) {
			codes.add(certificate.getSifraCertifikata());
		}
		// Placeholders are not persisted. Each carries the owner id, the code, the code's
		// description as its name, and akt "Y". They are appended in code order after the owner's
		// own rows.
		for (Nncertificate type : em.createQuery("SELECT n FROM Nncertificate n ORDER BY n.sifra", Nncertificate.class).getResultList()) {
			if (!codes.contains(type.getSifra())) {
				MembCertificate certificate = new MembCertificate();
				certificate.setIdKupca(idKupca);
				certificate.setSifraCertifikata(type.getSifra());
				certificate.setImeCertifikata(type.getOpis());
				certificate.setAkt("Y");
				list.add(certificate);
			}
		}
		return list;
	}

	public List<MembCertificate> getAllCurrentMembCertificatesForOwnerByCertificateType(Long idKupca, String tip) {
		// The type is matched through a subquery on the code table, and null akt again counts as
		// active.
		return em.createQuery("SELECT c FROM MembCertificate c WHERE c.idKupca = :id AND (c.akt IS NULL OR c.akt = 'Y') AND c.sifraCertifikata IN"
				+ " (SELECT n.sifra FROM Nncertificate n WHERE n.tip = :tip) ORDER BY c.id", MembCertificate.class).setParameter("id", idKupca)
				.setParameter("tip", tip).getResultList();
	}

	public Long getMembCertificatesResultsCount(Long idKupca) {
		// Counts every certificate of the owner, active or not.
		return em.createQuery("SELECT COUNT(c) FROM MembCertificate c WHERE c.idKupca = :id", Long.class).setParameter("id", idKupca).getSingleResult();
	}

	public List<MembCertificate> getMembCertificatesResultList(Long idKupca, Integer start, Integer count, LinkedHashMap<String, Boolean> sortStates,
			MarinaProxy marinaProxy) {
		MembCertificate filter = new MembCertificate();
		filter.setIdKupca(idKupca);
		// The filter carries only the owner id. A null start becomes 0 and a null count becomes -1
		// before being handed to filterResultList.
		return filterResultList(MembCertificate.class, filter, start == null ? 0 : start, count == null ? -1 : count, sortStates);
	}
}
