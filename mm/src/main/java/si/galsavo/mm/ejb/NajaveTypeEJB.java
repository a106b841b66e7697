/*
 * Manages VrstaNajave records. It covers listing, counting, saving with sifra and opis required,
 * an existence test by code and a default for timeOffset. It also resolves a type's
 * comma-separated serviceCode text into MNnstomar records.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.MNnstomar;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VrstaNajave;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class NajaveTypeEJB extends BaseEJB {

	public List<VrstaNajave> getVrstaNajaveFilterResultList(MarinaProxy marinaProxy, int start, int count, VrstaNajave filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VrstaNajave.class, filter, start, count, sortStates);
	}

	public Long getVrstaNajaveFilterResultsCount(MarinaProxy marinaProxy, VrstaNajave filter) {
		return countFilterResults(VrstaNajave.class, filter);
	}

	public void checkAndInsertOrUpdateVrstaNajave(MarinaProxy marinaProxy, VrstaNajave vrstaNajave, Boolean insertOperation) throws CheckException {
		EjbChecks.required(marinaProxy, vrstaNajave.getSifra(), "CODE_NS");
		EjbChecks.required(marinaProxy, vrstaNajave.getOpis(), "DESCRIPTION_NS");
		EntitySupport.save(em, vrstaNajave);
	}

	public boolean doesVrstaNajaveExistsByCode(String code) {
		// A null code returns false without touching the entity manager.
		return code != null && em.find(VrstaNajave.class, code) != null;
	}

	public void setDefaultVrstaNajaveValues(MarinaProxy marinaProxy, VrstaNajave vrstaNajave) {
		// Only a missing timeOffset is set, to 0; any existing value is kept.
		if (vrstaNajave.getTimeOffset() == null) {
			vrstaNajave.setTimeOffset(0);
		}
	}

	public List<MNnstomar> getServiceCodesForPlannerType(String sifra) {
		VrstaNajave type = sifra == null ? null : em.find(VrstaNajave.class, sifra);
		if (type == null || type.getServiceCode() == null || type.getServiceCode().trim().isEmpty()) {
			return new ArrayList<>();
		}
		List<String> codes = new ArrayList<>();
		// The text is split on commas, and each part is trimmed with blanks dropped, so " A, ,B "
		// gives [A, B]. The codes are then loaded in sifra order, and a code with no MNnstomar row
		// is simply absent from the result.
		for (String code : type.getServiceCode().split(",")) {
			if (!code.trim().isEmpty()) {
				codes.add(code.trim());
			}
		}
		return em.createQuery("SELECT m FROM MNnstomar m WHERE m.sifra IN :codes ORDER BY m.sifra", MNnstomar.class).setParameter("codes", codes)
				.getResultList();
	}
}
