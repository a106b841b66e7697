/*
 * Runs an inventory count in three steps. checkAndInsertInventory creates the header with defaults
 * and seeds one zero-quantity SPromet line for each stock-keeping article of the warehouse.
 * updateSInvPrometInventoryDifference records each counted difference on its line. finishInventory
 * closes the inventory and books the non-zero differences as a closed issue document. Document
 * defaults come from the injected WarehouseDocumentEJB.
 */
package si.galsavo.mm.ejb;

import java.util.Date;

import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SInventura;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSInventura;
import si.galsavo.mm.entities.VSInvPromet;
import java.math.BigDecimal;
import javax.ejb.EJB;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseInventoryEJB extends BaseEJB {

	public List<VSInvPromet> getSInvPrometFilterResultList(MarinaProxy marinaProxy, int start, int count, VSInvPromet filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSInvPromet.class, filter, start, count, sortStates);
	}

	public Long getSInvPrometFilterResultsCount(MarinaProxy marinaProxy, VSInvPromet filter) {
		return countFilterResults(VSInvPromet.class, filter);
	}

	public List<VSInventura> getSInventuraFilterResultList(MarinaProxy marinaProxy, int start, int count, VSInventura filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSInventura.class, filter, start, count, sortStates);
	}

	public Long getSInventuraFilterResultsCount(MarinaProxy marinaProxy, VSInventura filter) {
		return countFilterResults(VSInventura.class, filter);
	}

	/**
	 * Defaults are applied before checkAndSave so the checks see the date, status and warehouse
	 * already filled in. The flush makes the generated id available, and it is copied to
	 * idInventura before any line refers to it.
	 */
	public void checkAndInsertInventory(MarinaProxy marinaProxy, SInventura sInventura) throws CheckException {
		setDefaultSInventuraValues(marinaProxy, sInventura);
		EntitySupport.checkAndSave(em, marinaProxy, sInventura, true);
		em.flush();
		sInventura.setIdInventura(sInventura.getId());
		// The warehouse key is parsed only when the trimmed idLokacija is all digits, for example
		// " 12 " gives 12. Any other value, such as "A1", gives null, which turns off the
		// warehouse filter below.
		Long warehouse = sInventura.getIdLokacija() == null || !sInventura.getIdLokacija().trim().matches("\\d+") ? null
				: Long.valueOf(sInventura.getIdLokacija().trim());
		// Articles are seeded unless their stocks flag is 'N'. Each must belong to the warehouse
		// or have no warehouse, and the lines come in name order.
		for (SArtikli article : em.createQuery("SELECT a FROM SArtikli a WHERE (a.stocks IS NULL OR a.stocks <> 'N')"
				+ " AND (:warehouse IS NULL OR a.idLokacija IS NULL OR a.idLokacija = :warehouse) ORDER BY a.naziv", SArtikli.class)
				.setParameter("warehouse", warehouse).getResultList()) {
			SPromet line = new SPromet();
			line.setIdInventura(sInventura.getIdInventura());
			line.setIdArtikel(article.getIdArtikel());
			line.setNaziv(article.getNaziv());
			line.setIdEnota(article.getIdEnota());
			line.setCena(article.getCenaSkl());
			// A line starts with a zero difference. Only lines that are later changed to a
			// non-zero value end up on the closing document.
			line.setKolicina(BigDecimal.ZERO);
			em.persist(line);
			// Each line is flushed on its own so its generated id can be copied to idPromet, which
			// costs one flush per article.
			em.flush();
			line.setIdPromet(line.getId());
		}
	}

	/**
	 * Only null fields are filled: the date with the current time, the status with "OPEN", and the
	 * warehouse with the proxy's warehouse id.
	 */
	public void setDefaultSInventuraValues(MarinaProxy marinaProxy, SInventura inventura) {
		if (inventura.getDatum() == null) {
			inventura.setDatum(new Date());
		}
		if (inventura.getStatus() == null) {
			inventura.setStatus("OPEN");
		}
		if (inventura.getIdLokacija() == null) {
			inventura.setIdLokacija(marinaProxy.getWarehouseId());
		}
	}

	@EJB
	WarehouseDocumentEJB warehouseDocument;

	/**
	 * A null id or a missing row does nothing. The value is stored in kolicina on the managed
	 * entity, and finishInventory reads it from there.
	 */
	public void updateSInvPrometInventoryDifference(MarinaProxy marinaProxy, Long idInvPromet, BigDecimal inventoryDifference) {
		SPromet line = idInvPromet == null ? null : em.find(SPromet.class, idInvPromet);
		if (line != null) {
			line.setKolicina(inventoryDifference);
		}
	}

	/**
	 * Returns null without a second document when the inventory is already CLOSED, and returns
	 * null when no differences exist. An unknown idInventura still books any matching lines, with
	 * no warehouse on the document.
	 */
	public SDokument finishInventory(MarinaProxy marinaProxy, Long idInventura) {
		SInventura inventura = BeanSupport.first(em.createQuery("SELECT i FROM SInventura i WHERE i.idInventura = :id", SInventura.class)
				.setParameter("id", idInventura).getResultList());
		if (inventura != null) {
			if (SInventura.InventoryStatus.CLOSED.getCode().equals(inventura.getStatus())) {
				return null;
			}
			inventura.setStatus(SInventura.InventoryStatus.CLOSED.getCode());
		}
		// Only lines not yet on a document and with a non-zero quantity are taken. The copies made
		// below carry idDokument, so a later run does not pick them up again.
		List<SPromet> differences = em.createQuery("SELECT p FROM SPromet p WHERE p.idInventura = :id AND p.idDokument IS NULL"
				+ " AND p.kolicina IS NOT NULL AND p.kolicina <> 0 ORDER BY p.id", SPromet.class).setParameter("id", idInventura).getResultList();
		if (differences.isEmpty()) {
			return null;
		}
		SDokument issue = new SDokument();
		issue.setTip(SDokument.Tip.ISSUE.getCode());
		issue.setIdLokacija(inventura == null ? null : inventura.getIdLokacija());
		// Defaults are set before the status, so the CLOSED status set next overrides any status
		// the defaults chose.
		warehouseDocument.setDefaultWarehouseDocumentValues(marinaProxy, issue);
		issue.setStatus(SDokument.Status.CLOSED.getCode());
		// The remark is the translated label followed by the inventory id.
		issue.setOpomba(marinaProxy.getTranslation("INVENTORY_DIFFERENCE_NS") + " " + idInventura);
		BeanSupport.save(em, issue, true);
		issue.setIdDokument(issue.getId());
		// Both the business id and the number come from the generated id, for example 305 gives
		// idDokument 305 and stevilka "305".
		issue.setStevilka(String.valueOf(issue.getId()));
		for (SPromet difference : differences) {
			// Each copy keeps the article, name, unit, price and the quantity exactly as entered.
			// It also stays linked to the inventory through idInventura.
			SPromet line = new SPromet(issue.getIdDokument());
			line.setIdArtikel(difference.getIdArtikel());
			line.setNaziv(difference.getNaziv());
			line.setIdEnota(difference.getIdEnota());
			line.setCena(difference.getCena());
			line.setKolicina(difference.getKolicina());
			line.setIdInventura(idInventura);
			em.persist(line);
			em.flush();
			line.setIdPromet(line.getId());
		}
		return issue;
	}
}
