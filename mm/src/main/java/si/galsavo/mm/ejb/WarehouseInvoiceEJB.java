/*
 * Exposes the calculation view lists, and keeps SObracun calculation rows in step with a work
 * order's invoiceable issue lines. Each matching issue line has one SObracun, keyed by work order
 * and line id, which is created on first sight and refreshed on every later call.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.math.RoundingMode;

import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import java.util.ArrayList;
import si.galsavo.mm.entities.SObracun;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSObracun;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseInvoiceEJB extends BaseEJB {

	private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

	public List<VSObracun> getSObracunFilterResultList(MarinaProxy marinaProxy, int start, int count, VSObracun filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSObracun.class, filter, start, count, sortStates);
	}

	public Long getSObracunFilterResultsCount(MarinaProxy marinaProxy, VSObracun filter) {
		return countFilterResults(VSObracun.class, filter);
	}

	public List<VSObracun> getSObracunFilterResultList(MarinaProxy marinaProxy, VSObracun filter) {
		return filterResultList(VSObracun.class, filter, 0, -1, null);
	}

	/**
	 * Each view row is loaded by its idObracun. Rows with no matching SObracun are skipped, so the
	 * result can be shorter than the input but keeps its order.
	 */
	public List<SObracun> getSObracunListFromSObracunViewDataList(List<VSObracun> views) {
		List<SObracun> list = new ArrayList<>();
		for (VSObracun view : views) {
			SObracun obracun = em.find(SObracun.class, view.getIdObracun());
			if (obracun != null) {
				list.add(obracun);
			}
		}
		return list;
	}

	/**
	 * A null work order does nothing. The lines come from non-reversed ISSUE documents, belong to
	 * the work order on either the line or its document, and are marked invoice 'Y'.
	 */
	public void insertOrUpdateMaterialsForWorkOrderUninvoicedIssues(MarinaProxy marinaProxy, Long idDn) {
		if (idDn == null) {
			return;
		}
		List<SPromet> issues = em.createQuery("SELECT p FROM SPromet p, SDokument d WHERE p.idDokument = d.idDokument AND d.tip = :issue AND d.reversed = FALSE"
				+ " AND (p.delNalog = :idDn OR d.delNalog = :idDn) AND p.invoice = 'Y' ORDER BY p.id", SPromet.class)
				.setParameter("issue", SDokument.Tip.ISSUE.getCode()).setParameter("idDn", idDn).getResultList();
		for (SPromet promet : issues) {
			SObracun obracun = EjbChecks.first(em.createQuery("SELECT o FROM SObracun o WHERE o.delNalog = :idDn AND o.idPromet = :idPromet", SObracun.class)
					.setParameter("idDn", idDn).setParameter("idPromet", promet.getId()).getResultList());
			// A new calculation row starts with zakljucen 0 and is persisted before its fields are
			// filled. The values set below are made on the managed instance.
			if (obracun == null) {
				obracun = new SObracun();
				obracun.setDelNalog(idDn);
				obracun.setIdPromet(promet.getId());
				obracun.setZakljucen(0);
				em.persist(obracun);
			}
			// The tax factor is (100 + rate) / 100, and a null rate gives 1. Dividing by 100
			// always ends, so the exact divide cannot throw. For example, rate 22 gives 1.22, and
			// a price of 10 becomes a gross price of 12.2000 at scale 4.
			BigDecimal taxFactor = HUNDRED.add(promet.getDavStopnja() == null ? BigDecimal.ZERO : promet.getDavStopnja()).divide(HUNDRED);
			obracun.setIdArtikel(promet.getIdArtikel());
			obracun.setOpis(promet.getNaziv());
			obracun.setKolicina(promet.getKolicina());
			obracun.setDavek(promet.getDavStopnja());
			obracun.setBrutoCena(promet.getCena() == null ? null : promet.getCena().multiply(taxFactor).setScale(4, RoundingMode.HALF_UP));
			// The total is copied from the line's stored znesek and is not worked out again here.
			obracun.setSkupaj(promet.getZnesek());
		}
	}
}
