/*
 * Lists and counts VNajaveService rows and turns a Najave into open MStoritve records.
 * createOpenServicesForNajave takes its service codes from the first non-empty source: the
 * selected services, then the najave's own sifraStoritve, then the VrstaNajave default service. It
 * persists one record per code and flushes. If the stored Najave has no idStoritve yet, it links
 * the first new service back to it.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.VrstaNajave;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNajaveService;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class NajaveServiceEJB extends BaseEJB {

	public List<VNajaveService> getNajaveServiceFilterResultList(MarinaProxy marinaProxy, int start, int count, VNajaveService filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNajaveService.class, filter, start, count, sortStates);
	}

	public Long getNajaveServiceFilterResultsCount(MarinaProxy marinaProxy, VNajaveService filter) {
		return countFilterResults(VNajaveService.class, filter);
	}

	public long countNajaveServicesByIdNajave(Long idNajave) {
		// COUNT always yields a value, so unboxing to long does not fail; an unknown or null id
		// gives 0.
		return em.createQuery("SELECT COUNT(s) FROM VNajaveService s WHERE s.idNajave = :id", Long.class).setParameter("id", idNajave).getSingleResult();
	}

	public List<MStoritve> createOpenServicesForNajave(MarinaProxy marinaProxy, Najave najave) {
		// An unknown or missing type code leaves type null, and the check below then lets services
		// be created.
		VrstaNajave type = najave.getVrstaNajave() == null ? null : em.find(VrstaNajave.class, najave.getVrstaNajave());
		List<MStoritve> services = new ArrayList<>();
		// a plan type creates services only with its Create services flag
		if (type != null && !StringUtils.getBoolFromEngStr(type.getCreateServices())) {
			return services;
		}
		List<String> codes = new ArrayList<>();
		if (najave.getSelectedServices() != null) {
			for (MNnstomar code : najave.getSelectedServices()) {
				codes.add(code.getSifra());
			}
		}
		// The sources are tried in order and only the first non-empty one is used. For example,
		// two selected services give two records even when sifraStoritve is set.
		if (codes.isEmpty() && najave.getSifraStoritve() != null) {
			codes.add(najave.getSifraStoritve());
		}
		if (codes.isEmpty() && type != null && type.getDefaultService() != null) {
			codes.add(type.getDefaultService());
		}
		for (String code : codes) {
			MStoritve service = new MStoritve();
			service.setStoritev(code);
			service.setVrsta(MStoritve.Vrsta.SERVICE.getCode());
			service.setKolicina(BigDecimal.ONE);
			service.setIdLastnika(najave.getIdLastnika());
			service.setIdPlovila(najave.getIdPlovila());
			service.setIdPrivez(najave.getIdPrivez());
			service.setNnlocationId(najave.getNnlocationId());
			// A LocalDate plan date becomes midnight in the server's default zone; with no date,
			// the current moment is used.
			service.setDatum(najave.getDatum() == null ? new Date() : Date.from(najave.getDatum().atStartOfDay(ZoneId.systemDefault()).toInstant()));
			service.setOpen(true);
			em.persist(service);
			services.add(service);
		}
		// The flush writes the new services before the first one's idStoritve is read below.
		em.flush();
		if (!services.isEmpty() && najave.getId() != null) {
			Najave stored = em.find(Najave.class, najave.getId());
			// The managed Najave from the entity manager is updated, not the object passed in. An
			// idStoritve that is already set is left as it is.
			if (stored != null && stored.getIdStoritve() == null) {
				stored.setIdStoritve(services.get(0).getIdStoritve());
			}
		}
		return services;
	}
}
