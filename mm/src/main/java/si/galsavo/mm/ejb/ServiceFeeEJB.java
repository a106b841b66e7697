/*
 * Lists and saves service fee records, and resolves the service codes and material groups a fee
 * refers to. Those references are stored on the fee as comma-separated text, which codes() splits
 * into a list. The two lookup methods load the matching service code or material group entities.
 * They return an empty list when the fee, its text or the parsed list is missing or empty.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.SGrupe;

import si.galsavo.mm.entities.ServiceFee;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VServiceFee;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ServiceFeeEJB extends BaseEJB {

	public List<VServiceFee> getServiceFeeFilterResultList(MarinaProxy marinaProxy, int start, int count, VServiceFee filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VServiceFee.class, filter, start, count, sortStates);
	}

	public Long getServiceFeeFilterResultsCount(MarinaProxy marinaProxy, VServiceFee filter) {
		return countFilterResults(VServiceFee.class, filter);
	}

	public List<ServiceFee> getAllServiceFees() {
		// Delegates to EntitySupport.all for every ServiceFee row, passing false as its flag.
		return EntitySupport.all(em, ServiceFee.class, false);
	}

	public void insertOrUpdateServiceFee(MarinaProxy marinaProxy, ServiceFee serviceFee) throws CheckException {
		EntitySupport.save(em, serviceFee);
	}

	public List<ServiceFee> getAllAutoInsertServiceFees() {
		// Returns only fees flagged 'Y' for automatic insertion, ordered by description.
		return em.createQuery("SELECT f FROM ServiceFee f WHERE f.autoInsert = 'Y' ORDER BY f.description", ServiceFee.class).getResultList();
	}

	private static List<String> codes(String detail) {
		// Entries are trimmed and blank ones dropped, so " A1, ,B2," gives [A1, B2].
		List<String> codes = new ArrayList<>();
		if (detail != null) {
			for (String code : detail.split(",")) {
				if (!code.trim().isEmpty()) {
					codes.add(code.trim());
				}
			}
		}
		return codes;
	}

	public List<MNnstomar> getSelectedServiceCodeMNnstomar(MarinaProxy marinaProxy, Long idServiceFee) {
		ServiceFee fee = idServiceFee == null ? null : em.find(ServiceFee.class, idServiceFee);
		List<String> codes = fee == null ? new ArrayList<>() : codes(fee.getServiceCodeDetail());
		// An empty code list returns early, which keeps an empty list out of the IN parameter.
		// Codes with no matching row are simply absent from the result.
		return codes.isEmpty() ? new ArrayList<>()
				: em.createQuery("SELECT m FROM MNnstomar m WHERE m.sifra IN :codes ORDER BY m.sifra", MNnstomar.class).setParameter("codes", codes)
						.getResultList();
	}

	public List<SGrupe> getSelectedMaterialGroupSGrupe(MarinaProxy marinaProxy, Long idServiceFee) {
		ServiceFee fee = idServiceFee == null ? null : em.find(ServiceFee.class, idServiceFee);
		List<String> codes = fee == null ? new ArrayList<>() : codes(fee.getMaterialGroupDetail());
		// Material group ids are matched the same way, but the result is ordered by group name
		// rather than by id.
		return codes.isEmpty() ? new ArrayList<>()
				: em.createQuery("SELECT g FROM SGrupe g WHERE g.idGrupa IN :codes ORDER BY g.naziv", SGrupe.class).setParameter("codes", codes)
						.getResultList();
	}
}
