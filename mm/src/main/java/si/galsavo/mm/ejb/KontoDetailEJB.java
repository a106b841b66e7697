/*
 * Serves paged filter lists and counts of SifkontDetail through the inherited BaseEJB helpers.
 * Saving goes to EntitySupport.checkAndSave, which takes no extra argument here. Deletion by id
 * goes to EntitySupport.markDeleted, and both calls work on this bean's em.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.SifkontDetail;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class KontoDetailEJB extends BaseEJB {

	public List<SifkontDetail> getSifkontDetailFilterResultList(MarinaProxy marinaProxy, int start, int count, SifkontDetail filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(SifkontDetail.class, filter, start, count, sortStates);
	}

	public Long getSifkontDetailFilterResultsCount(MarinaProxy marinaProxy, SifkontDetail filter) {
		return countFilterResults(SifkontDetail.class, filter);
	}

	public void checkAndInsertOrUpdateSifkontDetail(MarinaProxy marinaProxy, SifkontDetail sifkontDetail) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, sifkontDetail, null);
	}

	public void markSifkontDetailAsDeleted(MarinaProxy marinaProxy, Long id) {
		EntitySupport.markDeleted(em, SifkontDetail.class, id);
	}
}
