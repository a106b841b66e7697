/*
 * Manages preliminary reception entries (Prespr): it lists them through their VPrespr view with
 * filters and paging, validates and saves them, and turns new ones into owner (Kupci) and boat
 * (Plovila) records. Links and status changes are set on entities found through the entity
 * manager, with no separate save call. insertUnknownOwnersAndBoatsFromPresprList ties the parts
 * together. It copies an entry's fields into a new owner and an optional boat, persists them, and
 * then links the entry to them and marks it completed.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Plovila;

import si.galsavo.mm.entities.Prespr;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPrespr;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PreliminaryReceptionEJB extends BaseEJB {

	public List<VPrespr> getPresprFilterResultList(MarinaProxy marinaProxy, int start, int count, VPrespr filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPrespr.class, filter, start, count, sortStates);
	}

	public Long getPresprFilterResultsCount(MarinaProxy marinaProxy, VPrespr filter) {
		return countFilterResults(VPrespr.class, filter);
	}

	// the form marks title, name, surname, post code and e-mail required
	public void checkAndInsertOrUpdatePrespr(MarinaProxy marinaProxy, Prespr prespr) throws CheckException {
		EjbChecks.required(marinaProxy, prespr.getNtitle(), "TITLE_NS");
		EjbChecks.required(marinaProxy, prespr.getIme(), "NAME_NS");
		EjbChecks.required(marinaProxy, prespr.getPriimek(), "SURNAME_NS");
		EjbChecks.required(marinaProxy, prespr.getPosta(), "POST_CODE_NS");
		EjbChecks.required(marinaProxy, prespr.getEmail(), "EMAIL_NS");
		// A missing date defaults to today, so an entry saved without one is dated on the day it
		// is saved.
		if (prespr.getDatum() == null) {
			prespr.setDatum(java.time.LocalDate.now());
		}
		EntitySupport.checkAndSave(em, marinaProxy, prespr, null);
	}

	/**
	 * A null id returns null without touching the database, and find returns null for an unknown
	 * id. The callers' single null check therefore covers both cases.
	 */
	private Prespr prespr(Long id) {
		return id == null ? null : em.find(Prespr.class, id);
	}

	/**
	 * An entry that cannot be found is ignored without error. Null ids are written as given, so
	 * they clear any owner or boat already linked.
	 */
	public void assignOwnerAndBoatToPrespr(MarinaProxy marinaProxy, Long idPrespr, Long idLastnika, Long idPlovila) {
		Prespr prespr = prespr(idPrespr);
		if (prespr != null) {
			prespr.setIdLastnika(idLastnika);
			prespr.setIdPlovila(idPlovila);
		}
	}

	public void markPresprAsCompleted(MarinaProxy marinaProxy, Long idPrespr) {
		Prespr prespr = prespr(idPrespr);
		if (prespr != null) {
			prespr.setStatus(Prespr.Status.COMPLETED.getCode());
		}
	}

	/**
	 * Links first and then completes. Each step looks the entry up again, and each quietly skips a
	 * missing entry.
	 */
	public void markPresprAsCompleted(MarinaProxy marinaProxy, Long idPrespr, Long idLastnika, Long idPlovila) {
		assignOwnerAndBoatToPrespr(marinaProxy, idPrespr, idLastnika, idPlovila);
		markPresprAsCompleted(marinaProxy, idPrespr);
	}

	/**
	 * This is a soft delete: each entry found gets the cancelled status code and stays in the
	 * table. Null or unknown ids are skipped.
	 */
	public void markPresprsAsDeleted(MarinaProxy marinaProxy, List<Long> ids) {
		for (Long id : ids) {
			Prespr prespr = prespr(id);
			if (prespr != null) {
				prespr.setStatus(Prespr.Status.CANCELLED.getCode());
			}
		}
	}

	public List<Prespr> getPresprListByStatusAndIdPrivezList(String status, List<Long> idPrivezList) {
		// With no berths, an empty list is returned at once, so the query never runs with an empty
		// IN list.
		if (idPrivezList == null || idPrivezList.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT p FROM Prespr p WHERE p.status = :status AND p.idPrivez IN :berths ORDER BY p.id", Prespr.class)
				.setParameter("status", status).setParameter("berths", idPrivezList).getResultList();
	}

	/**
	 * Copies only name, surname and e-mail, which gives an owner usable as a search filter.
	 * getOwnerDataFromPrespr adds the remaining fields on top of it.
	 */
	public Kupci getOwnerFilterDataFromPrespr(Prespr prespr) {
		Kupci kupci = new Kupci();
		kupci.setIme(prespr.getIme());
		kupci.setPriimek(prespr.getPriimek());
		kupci.setEmail(prespr.getEmail());
		return kupci;
	}

	public Kupci getOwnerDataFromPrespr(Prespr prespr) {
		Kupci kupci = getOwnerFilterDataFromPrespr(prespr);
		kupci.setNtitle(prespr.getNtitle());
		kupci.setNaslov(prespr.getNaslov());
		kupci.setMesto(prespr.getMesto());
		kupci.setPosta(prespr.getPosta());
		kupci.setState(prespr.getState());
		kupci.setTelefon1(prespr.getTelephone());
		return kupci;
	}

	/**
	 * The boat is returned without an owner; the caller sets one before persisting it.
	 */
	public Plovila getBoatDataFromPrespr(Prespr prespr) {
		Plovila plovila = new Plovila();
		plovila.setIme(prespr.getImePlovila());
		plovila.setNtip(prespr.getNtip());
		plovila.setProizvajalec(prespr.getProizvajalec());
		plovila.setDolzina(prespr.getDolzina());
		return plovila;
	}

	public void insertUnknownOwnersAndBoatsFromPresprList(MarinaProxy marinaProxy, List<VPrespr> presprs) {
		for (VPrespr vprespr : presprs) {
			Prespr prespr = prespr(vprespr.getId());
			// Only entries still in the new status and with no owner yet are converted. Running
			// this twice over the same list therefore does not create duplicate owners.
			if (prespr == null || !Prespr.Status.NEW.getCode().equals(prespr.getStatus()) || prespr.getIdLastnika() != null) {
				continue;
			}
			Kupci kupci = getOwnerDataFromPrespr(prespr);
			em.persist(kupci);
			// The flush makes the generated owner id available for the boat's owner link and for
			// the entry.
			em.flush();
			Long idPlovila = null;
			// A boat is created when the entry says it has one ("Y"), or when it names a boat even
			// without that flag.
			if ("Y".equals(prespr.getHasBoat()) || prespr.getImePlovila() != null) {
				Plovila plovila = getBoatDataFromPrespr(prespr);
				plovila.setIdLastnika(kupci.getId());
				em.persist(plovila);
				em.flush();
				idPlovila = plovila.getId();
			}
			// The boat id stays null when no boat was created, so the entry is then linked to the
			// owner only.
			markPresprAsCompleted(marinaProxy, prespr.getId(), kupci.getId(), idPlovila);
		}
	}
}
