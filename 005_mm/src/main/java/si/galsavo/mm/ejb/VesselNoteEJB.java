package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VPlovilabelezke;
import si.galsavo.mm.entities.NplovilabelezkeType;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class VesselNoteEJB extends BaseEJB {

	public List<NplovilabelezkeType> getNplovilabelezkeTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, NplovilabelezkeType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(NplovilabelezkeType.class, filter, start, count, sortStates);
	}

	public Long getNplovilabelezkeTypeFilterResultsCount(MarinaProxy marinaProxy, NplovilabelezkeType filter) {
		return countFilterResults(NplovilabelezkeType.class, filter);
	}

	public List<VPlovilabelezke> getPlovilabelezkeFilterResultList(MarinaProxy marinaProxy, int start, int count, VPlovilabelezke filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VPlovilabelezke.class, filter, start, count, sortStates);
	}

	public Long getPlovilabelezkeFilterResultsCount(MarinaProxy marinaProxy, VPlovilabelezke filter) {
		return countFilterResults(VPlovilabelezke.class, filter);
	}

	public void checkAndInsertOrUpdateNplovilabelezkeSubtype(MarinaProxy marinaProxy, NplovilabelezkeSubtype nplovilabelezkeSubtype) throws CheckException {
		TailSupport.save(em, nplovilabelezkeSubtype);
	}

	public void checkAndInsertOrUpdateNplovilabelezkeType(MarinaProxy marinaProxy, NplovilabelezkeType nplovilabelezkeType) throws CheckException {
		TailSupport.save(em, nplovilabelezkeType);
	}

	public void checkAndInsertOrUpdatePlovilaBelezke(MarinaProxy marinaProxy, Plovilabelezke plovilabelezke) throws CheckException {
		TailSupport.save(em, plovilabelezke);
	}

	public void markNplovilabelezkeTypeAsDeleted(MarinaProxy marinaProxy, Long id) {
		TailSupport.markDeleted(em, NplovilabelezkeType.class, id);
	}

	public List<NplovilabelezkeSubtype> getActiveVesselNoteSubtypesByType(Long id) {
		return em.createQuery("SELECT e FROM NplovilabelezkeSubtype e WHERE e.type = :p0" + TailSupport.activeClause(em, NplovilabelezkeSubtype.class, "e") + " ORDER BY e.id", NplovilabelezkeSubtype.class).setParameter("p0", id).getResultList();
	}

	public void markNplovilabelezkeSubtypeAsDeleted(MarinaProxy marinaProxy, Long id) {
		TailSupport.markDeleted(em, NplovilabelezkeSubtype.class, id);
	}
}
