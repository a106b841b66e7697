/*
 * Serves a filtered, sorted and paged VSaldkontIzpisek list and its matching count through BaseEJB
 * helpers, and sets the lastnikObvescen flag on one SaldkontIzpisek row.
 */
package si.galsavo.mm.ejb;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.SaldkontIzpisek;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SaldkontIzpiskiEJB extends BaseEJB {

	public List<VSaldkontIzpisek> getSaldkontIzpisekFilterResultList(MarinaProxy marinaProxy, int start, int count, VSaldkontIzpisek filter, LinkedHashMap<String, Boolean> sortStates) {
		// LinkedHashMap keeps sortStates in the order its keys were added. Pair this call with the
		// count method below for paging totals.
		return filterResultList(VSaldkontIzpisek.class, filter, start, count, sortStates);
	}

	public Long getSaldkontIzpisekFilterResultsCount(MarinaProxy marinaProxy, VSaldkontIzpisek filter) {
		return countFilterResults(VSaldkontIzpisek.class, filter);
	}

	public void markInvoiceExtractAsReadByOwner(Long idSaldkontIzpisek) {
		// A null id, or an id with no row, makes the call do nothing. A found entity is managed,
		// so the setter is written at commit without a merge.
		SaldkontIzpisek extract = idSaldkontIzpisek == null ? null : em.find(SaldkontIzpisek.class, idSaldkontIzpisek);
		if (extract != null) {
			extract.setLastnikObvescen(YesNoKey.YES.sloVal());
		}
	}
}
