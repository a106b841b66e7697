/*
 * Handles warehouse document lines (SPromet) and SRdPromet lines. It lists and counts their views,
 * sets their defaults, validates them, works out their amounts, saves and deletes them, and counts
 * a work order's invoiceable lines. The amounts are worked out just before each save, so the
 * stored znesek or bruto follows from the quantity, price, discount and tax rate.
 */
package si.galsavo.mm.ejb;

import static si.galsavo.mm.ejb.BeanSupport.check;

import java.math.BigDecimal;
import java.math.RoundingMode;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSRdPromet;
import si.galsavo.mm.entities.VSPromet;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseTrafficEJB extends BaseEJB {

	@EJB
	SettingsEJB settings;

	public List<VSPromet> getSPrometFilterResultList(MarinaProxy marinaProxy, int start, int count, VSPromet filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSPromet.class, filter, start, count, sortStates);
	}

	public Long getSPrometFilterResultsCount(MarinaProxy marinaProxy, VSPromet filter) {
		return countFilterResults(VSPromet.class, filter);
	}

	public List<VSRdPromet> getSRdPrometFilterResultList(MarinaProxy marinaProxy, int start, int count, VSRdPromet filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSRdPromet.class, filter, start, count, sortStates);
	}

	public Long getSRdPrometFilterResultsCount(MarinaProxy marinaProxy, VSRdPromet filter) {
		return countFilterResults(VSRdPromet.class, filter);
	}

	private static final BigDecimal HUNDRED = BigDecimal.valueOf(100);

	/**
	 * Reads a discount percent from text and accepts a comma as the decimal mark and a trailing %,
	 * so "12,5%" gives 12.5. Null, blank or unparsable text gives 0.
	 */
	private static BigDecimal percent(String value) {
		try {
			return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim().replace(',', '.').replace("%", ""));
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}

	private static BigDecimal nz(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}

	// An issue line's amount includes its tax (the issue forms show it as the total incl GST); a receipt line's does not.
	public BigDecimal getZnesekForSPrometRounded(SPromet promet) {
		// The amount is quantity × price × (100 − discount), and the hundred is divided out at the
		// end. For example, 2 × 10 with a discount of "10" gives 1800. On an issue with 22% tax
		// that becomes 2196, and the result is 21.96. On a receipt the result is 18.00.
		BigDecimal neto = nz(promet.getKolicina()).multiply(nz(promet.getCena())).multiply(HUNDRED.subtract(percent(promet.getRabat())));
		SDokument document = document(promet.getIdDokument());
		if (document != null && SDokument.Tip.ISSUE.getCode().equals(document.getTip())) {
			neto = neto.multiply(HUNDRED.add(nz(promet.getDavStopnja()))).divide(HUNDRED);
		}
		return neto.divide(HUNDRED, 2, RoundingMode.HALF_UP);
	}

	/**
	 * The discount is applied to quantity × unit amount and kept at 6 decimals. Tax is then added
	 * and the result rounded to 2 decimals, so 3 × 5 with no discount and 22% tax gives 18.30.
	 */
	public BigDecimal getBrutoAmountForSRdPrometRounded(SRdPromet promet) {
		BigDecimal neto = nz(promet.getKolicina()).multiply(nz(promet.getZnesek())).multiply(HUNDRED.subtract(percent(promet.getRabat())))
				.divide(HUNDRED, 6, RoundingMode.HALF_UP);
		return neto.multiply(HUNDRED.add(nz(promet.getDavStopnja()))).divide(HUNDRED, 2, RoundingMode.HALF_UP);
	}

	/**
	 * Only null fields are filled: a quantity of 1, invoice "Y" and the STOCK purpose code.
	 */
	public void setDefaultSPrometValues(MarinaProxy marinaProxy, SPromet promet) {
		if (promet.getKolicina() == null) {
			promet.setKolicina(BigDecimal.ONE);
		}
		if (promet.getInvoice() == null) {
			promet.setInvoice("Y");
		}
		if (promet.getNamen() == null) {
			promet.setNamen(SPromet.Namen.STOCK.getCode());
		}
	}

	public void setDefaultSRdPrometValues(MarinaProxy marinaProxy, SRdPromet promet) {
		if (promet.getKolicina() == null) {
			promet.setKolicina(BigDecimal.ONE);
		}
	}

	/**
	 * Looks the document up by its business idDokument. It returns the first match, or null for a
	 * null id or no match.
	 */
	private SDokument document(Long idDokument) {
		return idDokument == null ? null : BeanSupport.first(em.createQuery("SELECT d FROM SDokument d WHERE d.idDokument = :id",
				SDokument.class).setParameter("id", idDokument).getResultList());
	}

	/**
	 * Each check names the translation key for its failure. The article and a positive quantity
	 * are checked first, then that the document is not CLOSED; a line with no document passes that
	 * check. A receipt also needs a price when the setting asks for it. Only after that is znesek
	 * worked out and the line saved.
	 */
	public void checkAndInsertOrUpdateSPromet(MarinaProxy marinaProxy, SPromet promet) throws CheckException {
		check(promet.getIdArtikel() != null, marinaProxy, "ARTICLE_REQUIRED");
		check(promet.getKolicina() != null && promet.getKolicina().signum() > 0, marinaProxy, "QUANTITY_MUST_BE_POSITIVE");
		SDokument document = document(promet.getIdDokument());
		check(document == null || !SDokument.Status.CLOSED.getCode().equals(document.getStatus()), marinaProxy, "WAREHOUSE_DOCUMENT_CLOSED");
		if (document != null && SDokument.Tip.RECEIPT.getCode().equals(document.getTip())
				&& settings.getMarinaMarinaBooleanSetting(SNastavitveNaziv.WAREHOUSE_MANDATORY_PURCHASE_PRICE)) {
			EjbChecks.required(marinaProxy, promet.getCena(), "PURCHASE_PRICE");
		}
		promet.setZnesek(getZnesekForSPrometRounded(promet));
		// Whether this is an insert is read before the save can assign the id.
		boolean isNew = promet.getId() == null;
		SPromet stored = BeanSupport.save(em, promet, isNew);
		if (stored.getIdPromet() == null) {
			stored.setIdPromet(stored.getId());
		}
		// The ids are copied back to the caller's object, because the saved instance may be a
		// different object from the one passed in.
		promet.setId(stored.getId());
		promet.setIdPromet(stored.getIdPromet());
	}

	public void checkAndInsertOrUpdateSRdPromet(MarinaProxy marinaProxy, SRdPromet promet) throws CheckException {
		// Unlike SPromet, an SRdPromet line passes with either an article id or a non-empty name,
		// and no document check applies.
		check(promet.getIdArtikel() != null || !BeanSupport.isEmpty(promet.getNaziv()), marinaProxy, "ARTICLE_REQUIRED");
		check(promet.getKolicina() != null && promet.getKolicina().signum() > 0, marinaProxy, "QUANTITY_MUST_BE_POSITIVE");
		promet.setBruto(getBrutoAmountForSRdPrometRounded(promet));
		SRdPromet stored = BeanSupport.save(em, promet, promet.getId() == null);
		if (stored.getIdRdPromet() == null) {
			stored.setIdRdPromet(stored.getId());
		}
		promet.setId(stored.getId());
		promet.setIdRdPromet(stored.getIdRdPromet());
	}

	public void deleteSPromet(MarinaProxy marinaProxy, Long idPromet) {
		// This bulk delete goes by the business id and bypasses the persistence context.
		em.createQuery("DELETE FROM SPromet p WHERE p.idPromet = :id").setParameter("id", idPromet).executeUpdate();
	}

	public void deleteSRdPromet(MarinaProxy marinaProxy, Long idRdPromet) {
		em.createQuery("DELETE FROM SRdPromet p WHERE p.idRdPromet = :id").setParameter("id", idRdPromet).executeUpdate();
	}

	public List<SPromet> getAllWarehouseDocumentTrafficForDocument(Long idDokument) {
		return em.createQuery("SELECT p FROM SPromet p WHERE p.idDokument = :id ORDER BY p.id", SPromet.class)
				.setParameter("id", idDokument).getResultList();
	}

	/**
	 * Each line is set to cancel its full quantity and is marked selected, and its amount is
	 * worked out again with the same rules as a save.
	 */
	public void setCalculatedValuesForDocumentDetailsForCancelation(List<SPromet> details) {
		for (SPromet detail : details) {
			detail.setCancelQuantity(detail.getKolicina());
			detail.setSelected(true);
			detail.setZnesek(getZnesekForSPrometRounded(detail));
		}
	}

	/**
	 * ":tip = ''" lets an empty type count lines of every document type. countTraffic passes ""
	 * when the type is null.
	 */
	private static final String TRAFFIC_FOR_WORK_ORDER = "SELECT COUNT(p) FROM SPromet p, SDokument d WHERE p.idDokument = d.idDokument"
			+ " AND d.delNalog = :dn AND (:tip = '' OR d.tip = :tip)";

	/**
	 * The fixed condition passed by each caller is appended to the shared count query.
	 */
	private Long countTraffic(Long idDn, SDokument.Tip tip, String invoiceCondition) {
		return em.createQuery(TRAFFIC_FOR_WORK_ORDER + invoiceCondition, Long.class).setParameter("dn", idDn)
				.setParameter("tip", tip == null ? "" : tip.getCode()).getSingleResult();
	}

	public Long countUninvoicedWarehouseDocumentTrafficForWorkOrderByType(Long idDn, SDokument.Tip tip) {
		// lines marked for invoicing that no closed calculation has taken yet
		return countTraffic(idDn, tip, " AND p.invoice = 'Y' AND NOT EXISTS (SELECT o FROM SObracun o WHERE o.idPromet = p.id AND o.zakljucen <> 0)");
	}

	public Long countWarehouseDocumentTrafficMarkedForInvoiceForWorkOrderAndType(Long idDn, SDokument.Tip tip) {
		// Counts the invoice-marked lines of one document type; the next method counts them across
		// every type.
		return countTraffic(idDn, tip, " AND p.invoice = 'Y'");
	}

	public Long countWarehouseDocumentTrafficMarkedForInvoiceForWorkOrder(Long idDn) {
		return countTraffic(idDn, null, " AND p.invoice = 'Y'");
	}
}
