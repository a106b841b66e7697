package si.galsavo.mm.ejb;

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

	public List<VSObracun> getSObracunFilterResultList(MarinaProxy marinaProxy, int start, int count, VSObracun filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSObracun.class, filter, start, count, sortStates);
	}

	public Long getSObracunFilterResultsCount(MarinaProxy marinaProxy, VSObracun filter) {
		return countFilterResults(VSObracun.class, filter);
	}

	public List<VSObracun> getSObracunFilterResultList(MarinaProxy marinaProxy, VSObracun filter) {
		return filterResultList(VSObracun.class, filter, 0, -1, null);
	}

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

	public void insertOrUpdateMaterialsForWorkOrderUninvoicedIssues(MarinaProxy marinaProxy, Long idDn) {
		if (idDn == null) {
			return;
		}
		List<SPromet> issues = em.createQuery("SELECT p FROM SPromet p, SDokument d WHERE p.idDokument = d.idDokument AND d.tip = :issue AND d.reversed = FALSE"
				+ " AND (p.delNalog = :idDn OR d.delNalog = :idDn) AND (p.invoice IS NULL OR p.invoice <> 'Y') ORDER BY p.id", SPromet.class)
				.setParameter("issue", SDokument.Tip.ISSUE.getCode()).setParameter("idDn", idDn).getResultList();
		boolean linked = TailSupport.has(em, SObracun.class, "idPromet");
		for (SPromet promet : issues) {
			SObracun obracun = linked ? EjbChecks.first(em.createQuery("SELECT o FROM SObracun o WHERE o.delNalog = :idDn AND o.idPromet = :idPromet", SObracun.class)
					.setParameter("idDn", idDn).setParameter("idPromet", promet.getId()).getResultList()) : null;
			if (obracun == null) {
				obracun = new SObracun();
				obracun.setDelNalog(idDn);
				TailSupport.set(em, obracun, "idPromet", promet.getId());
				em.persist(obracun);
			}
			TailSupport.set(em, obracun, "idArtikel", promet.getIdArtikel());
			TailSupport.set(em, obracun, "kolicina", promet.getKolicina());
			TailSupport.set(em, obracun, "cena", promet.getCena());
			TailSupport.set(em, obracun, "davStopnja", promet.getDavStopnja());
			TailSupport.set(em, obracun, "znesek", promet.getZnesek());
		}
	}
}
