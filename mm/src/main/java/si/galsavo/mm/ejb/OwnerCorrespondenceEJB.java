/*
 * Handles owners' postal correspondence addresses (KupciCorrespondence) and their mail addresses
 * (ActivitiesMail). The union method pairs the owner's active addresses with placeholders for the
 * correspondence types in Nnvrscorr, and the lookup by type searches such a list. The email
 * helpers collect addresses from active mail rows, with preferred rows first. A plain email with
 * no mailing code also adds the owners' own Kupci email, and the result is joined with semicolons.
 * The address helpers copy six fields from a correspondence row into a KupciAddress.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import si.galsavo.mm.entities.ActivitiesMail;
import si.galsavo.mm.entities.KupciAddress;
import si.galsavo.mm.entities.Nnvrscorr;

import si.galsavo.mm.entities.KupciCorrespondence;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VKupciCorrespondence;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerCorrespondenceEJB extends BaseEJB {

	public List<VKupciCorrespondence> getKupciCorrespondenceFilterResultList(MarinaProxy marinaProxy, int start, int count, VKupciCorrespondence filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VKupciCorrespondence.class, filter, start, count, sortStates);
	}

	public Long getKupciCorrespondenceFilterResultsCount(MarinaProxy marinaProxy, VKupciCorrespondence filter) {
		return countFilterResults(VKupciCorrespondence.class, filter);
	}

	public void checkAndInsertOrUpdateKupciCorrespondence(MarinaProxy marinaProxy, KupciCorrespondence kupciCorrespondence) throws CheckException {
		// Both the correspondence type and the street line are required before saving.
		EjbChecks.required(marinaProxy, kupciCorrespondence.getVrstaCorr(), "VRSTA_CORR");
		EjbChecks.required(marinaProxy, kupciCorrespondence.getNaslov(), "NASLOV");
		EntitySupport.save(em, kupciCorrespondence);
	}

	public List<KupciCorrespondence> getAllActiveCorrespondencesForOwnerUnionWithNnvrscorr(Long idKupca) {
		// Only active addresses are loaded. Unsaved placeholders, active and tied to the owner,
		// are added for each active type the owner lacks.
		List<KupciCorrespondence> list = em.createQuery("SELECT c FROM KupciCorrespondence c WHERE c.idKupca = :id AND c.akt = 'Y' ORDER BY c.id",
				KupciCorrespondence.class).setParameter("id", idKupca).getResultList();
		Set<String> types = new HashSet<>();
		for (KupciCorrespondence correspondence : list) {
			types.add(correspondence.getVrstaCorr());
		}
		for (Nnvrscorr type : em.createQuery("SELECT n FROM Nnvrscorr n WHERE n.akt = 'Y' ORDER BY n.id", Nnvrscorr.class).getResultList()) {
			if (!types.contains(type.getSifra())) {
				KupciCorrespondence correspondence = new KupciCorrespondence();
				correspondence.setIdKupca(idKupca);
				correspondence.setVrstaCorr(type.getSifra());
				correspondence.setAkt("Y");
				list.add(correspondence);
			}
		}
		return list;
	}

	/**
	 * Returns null when no entry has the type, unlike the club lookup, which creates a new entry.
	 */
	public KupciCorrespondence getKupciCorrespondenceFromListByVrstaCorr(List<KupciCorrespondence> list, String vrstaCorr) {
		for (KupciCorrespondence correspondence : list) {
			if (vrstaCorr != null && vrstaCorr.equals(correspondence.getVrstaCorr())) {
				return correspondence;
			}
		}
		return null;
	}

	private List<ActivitiesMail> mails(List<Long> idKupciList, String sifraAktivnosti) {
		// A null or empty id list returns an empty list without a query. A null activity code
		// means any activity, and rows without an address are excluded.
		if (idKupciList == null || idKupciList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT m FROM ActivitiesMail m WHERE m.idKupca IN :ids AND m.akt = 'Y' AND m.address IS NOT NULL"
				+ " AND (:activity IS NULL OR m.sifraAktivnosti = :activity) ORDER BY m.preferred DESC, m.id", ActivitiesMail.class)
				.setParameter("ids", idKupciList).setParameter("activity", sifraAktivnosti).getResultList();
	}

	public String getFirstPreferredEmailAddressForOwner(Long idKupca) {
		// Rows arrive with preferred ones first, so the first "Y" row is the answer. If none is
		// preferred, null is returned rather than a fallback address.
		for (ActivitiesMail mail : mails(Collections.singletonList(idKupca), null)) {
			if ("Y".equals(mail.getPreferred())) {
				return mail.getAddress();
			}
		}
		return null;
	}

	public String getMailingEmailAddressesForOwners(List<Long> idKupciList, String mailingCode) {
		// Insertion order is kept, and duplicates are dropped after trimming, so two rows that
		// differ only by surrounding spaces give one entry.
		Set<String> addresses = new LinkedHashSet<>();
		for (ActivitiesMail mail : mails(idKupciList, mailingCode)) {
			// Only an explicit "N" excludes a row; a null subscribe flag counts as subscribed.
			if (!"N".equals(mail.getSubscribe())) {
				addresses.add(mail.getAddress().trim());
			}
		}
		if (mailingCode == null && idKupciList != null && !idKupciList.isEmpty()) {
			// a plain email (no mailing) also goes to the owners' own email address
			for (String email : em.createQuery("SELECT k.email FROM Kupci k WHERE k.id IN :ids AND k.email IS NOT NULL ORDER BY k.id", String.class)
					.setParameter("ids", idKupciList).getResultList()) {
				if (!email.trim().isEmpty()) {
					addresses.add(email.trim());
				}
			}
		}
		// An empty set gives an empty string.
		return String.join(";", addresses);
	}

	public VKupciCorrespondence getFirstPreferredKupciCorrespondenceForOwner(MarinaProxy marinaProxy, Long idKupca) {
		// Only an active, preferred row qualifies; its view row is loaded by id, and null is
		// returned otherwise.
		List<KupciCorrespondence> preferred = em.createQuery("SELECT c FROM KupciCorrespondence c WHERE c.idKupca = :id AND c.akt = 'Y'"
				+ " AND c.preferred = 'Y' ORDER BY c.id", KupciCorrespondence.class).setParameter("id", idKupca).setMaxResults(1).getResultList();
		return preferred.isEmpty() ? null : em.find(VKupciCorrespondence.class, preferred.get(0).getId());
	}

	public List<VKupciCorrespondence> getKupciCorrespondenceForOwner(MarinaProxy marinaProxy, Long idKupca, String akt, String vrstaCorr) {
		// A null akt or vrstaCorr switches that condition off.
		return em.createQuery("SELECT c FROM VKupciCorrespondence c WHERE c.idKupca = :id AND (:akt IS NULL OR c.akt = :akt)"
				+ " AND (:vrstaCorr IS NULL OR c.vrstaCorr = :vrstaCorr)"
				+ " ORDER BY c.idKupciCorrespondence", VKupciCorrespondence.class).setParameter("id", idKupca).setParameter("akt", akt)
				.setParameter("vrstaCorr", vrstaCorr).getResultList();
	}

	/**
	 * Takes the active row with preferred first and then the lowest id. If there is none,
	 * createIfMissing true returns an empty address, and false or null returns null.
	 */
	public KupciAddress getKupciAddressByIdLastnika(Long idLastnika, Boolean createIfMissing) {
		KupciAddress address = new KupciAddress();
		List<KupciCorrespondence> preferred = em.createQuery("SELECT c FROM KupciCorrespondence c WHERE c.idKupca = :id AND c.akt = 'Y'"
				+ " ORDER BY c.preferred DESC, c.id", KupciCorrespondence.class).setParameter("id", idLastnika).setMaxResults(1).getResultList();
		if (preferred.isEmpty()) {
			return Boolean.TRUE.equals(createIfMissing) ? address : null;
		}
		copy(preferred.get(0), address);
		return address;
	}

	/**
	 * Copies exactly these six fields, overwriting the target's values, including with nulls.
	 */
	private static void copy(KupciCorrespondence correspondence, KupciAddress address) {
		address.setCompany(correspondence.getCompanyName());
		address.setUlica(correspondence.getNaslov());
		address.setPosta(correspondence.getPosta());
		address.setKraj(correspondence.getKraj());
		address.setState(correspondence.getState());
		address.setNdrzava(correspondence.getNdrzava());
	}

	public void setKupciAddressValuesFromKupciCorrespondence(KupciAddress address, Long idKupciCorrespondence) {
		// Does nothing when the address is null, the id is null or no row has that id.
		KupciCorrespondence correspondence = idKupciCorrespondence == null ? null : em.find(KupciCorrespondence.class, idKupciCorrespondence);
		if (address != null && correspondence != null) {
			copy(correspondence, address);
		}
	}
}
