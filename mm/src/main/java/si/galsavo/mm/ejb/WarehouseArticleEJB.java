/*
 * Serves the warehouse article screens: lists and counts over the VSArtikli and VSArtikliWarehouse
 * data, saves of articles and their warehouse rows, and defaults for a new article. It also rounds
 * an amount by the step of the article's group and sums an article's complex tax rows into one
 * rate. Articles are looked up by idArtikel, which a save copies from the generated id when it is
 * empty, so the rounding and tax methods rely on that field being filled.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.SArtikliDavek;
import java.math.BigDecimal;
import java.math.RoundingMode;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SGrupe;

import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SArtikliWarehouse;

import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSArtikliWarehouse;
import si.galsavo.mm.entities.VSArtikli;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseArticleEJB extends BaseEJB {

	public List<VSArtikli> getSArtikliFilterResultList(MarinaProxy marinaProxy, int start, int count, VSArtikli filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSArtikli.class, filter, start, count, sortStates);
	}

	public Long getSArtikliFilterResultsCount(MarinaProxy marinaProxy, VSArtikli filter) {
		return countFilterResults(VSArtikli.class, filter);
	}

	public List<VSArtikliWarehouse> getSArtikliWarehouseFilterResultList(MarinaProxy marinaProxy, int start, int count, VSArtikliWarehouse filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSArtikliWarehouse.class, filter, start, count, sortStates);
	}

	public Long getSArtikliWarehouseFilterResultsCount(MarinaProxy marinaProxy, VSArtikliWarehouse filter) {
		return countFilterResults(VSArtikliWarehouse.class, filter);
	}

	public void checkAndInsertOrUpdateSArtikli(MarinaProxy marinaProxy, SArtikli sArtikli) throws CheckException {
		EjbChecks.required(marinaProxy, sArtikli.getNaziv(), "NAME_NS");
		EjbChecks.required(marinaProxy, sArtikli.getNaziv1(), "NAZIV1_NS");
		EjbChecks.required(marinaProxy, sArtikli.getIdEnota(), "UNIT_NS");
		EjbChecks.required(marinaProxy, sArtikli.getIdDavek(), "TAX_NS");
		SArtikli stored = EntitySupport.save(em, sArtikli);
		// A new article has no idArtikel yet. Flushing assigns the generated id, which is then
		// copied into idArtikel on both the stored object and the one passed in, so the caller
		// sees the same key.
		if (stored.getIdArtikel() == null) {
			em.flush();
			stored.setIdArtikel(stored.getId());
			sArtikli.setIdArtikel(stored.getId());
		}
	}

	public void checkAndInsertOrUpdateSArtikliWarehouse(MarinaProxy marinaProxy, SArtikliWarehouse sArtikliWarehouse) throws CheckException {
		EjbChecks.required(marinaProxy, sArtikliWarehouse.getArtikelDetailCode(), "ARTICLE_DETAIL_CODE_NS");
		EjbChecks.required(marinaProxy, sArtikliWarehouse.getQuantity(), "QUANTITY_NS");
		SArtikliWarehouse stored = EntitySupport.save(em, sArtikliWarehouse);
		// Same as for articles: after the flush, the generated id is copied into
		// idArtikelWarehouse on the stored row.
		if (stored.getIdArtikelWarehouse() == null) {
			em.flush();
			stored.setIdArtikelWarehouse(stored.getId());
		}
	}

	public void deleteSArtikliWarehouse(MarinaProxy marinaProxy, Long id) {
		EntitySupport.remove(em, SArtikliWarehouse.class, id);
	}

	/**
	 * A null amount returns null. Without an article, a group or a rounding step, or with a step
	 * of zero or less, the amount is only set to two decimals, rounding half up.
	 */
	public BigDecimal roundAmountForArticle(Long idArtikel, BigDecimal amount) {
		if (amount == null) {
			return null;
		}
		// The article is found by idArtikel with a query, taking the first match; no match or a
		// null id gives null.
		SArtikli artikel = idArtikel == null ? null : em.createQuery("SELECT a FROM SArtikli a WHERE a.idArtikel = :id", SArtikli.class)
				.setParameter("id", idArtikel).getResultList().stream().findFirst().orElse(null);
		SGrupe group = artikel == null || artikel.getIdGrupa() == null ? null : em.createQuery("SELECT g FROM SGrupe g WHERE g.id = :id", SGrupe.class)
				.setParameter("id", artikel.getIdGrupa()).getResultList().stream().findFirst().orElse(null);
		if (group != null && group.getRounding() != null && !group.getRounding().trim().isEmpty()) {
			BigDecimal step = new BigDecimal(group.getRounding().trim());
			if (step.signum() > 0) {
				// Divides by the step, rounds to a whole count half up, then multiplies back: with
				// step 0.05, 12.37 / 0.05 = 247.4 rounds to 247, giving 12.35 at two decimals.
				return amount.divide(step, 0, RoundingMode.HALF_UP).multiply(step).setScale(2, RoundingMode.HALF_UP);
			}
		}
		return amount.setScale(2, RoundingMode.HALF_UP);
	}

	public void setDefaultSArtikliValues(MarinaProxy marinaProxy, SArtikli artikel) {
		// warehouseId is text. A value that does not parse as a number leaves idLokacija null
		// instead of failing.
		if (artikel.getIdLokacija() == null && marinaProxy.getWarehouseId() != null) {
			try {
				artikel.setIdLokacija(Long.valueOf(marinaProxy.getWarehouseId().trim()));
			} catch (NumberFormatException e) {
				artikel.setIdLokacija(null);
			}
		}
		if (artikel.getVUporabi() == null) {
			artikel.setVUporabi("Y");
		}
		// The tax rate is copied from SDavek only when it is not set already. An unknown idDavek
		// leaves it null.
		if (artikel.getDavStopnja() == null && artikel.getIdDavek() != null) {
			SDavek tax = em.find(SDavek.class, artikel.getIdDavek());
			artikel.setDavStopnja(tax == null ? null : tax.getStopnja());
		}
	}

	public List<SArtikliDavek> getSArtikliComplexTaxList(Long idArtikel) {
		return em.createQuery("SELECT d FROM SArtikliDavek d WHERE d.idArtikel = :id ORDER BY d.id", SArtikliDavek.class).setParameter("id", idArtikel)
				.getResultList();
	}

	/**
	 * Counts the warehouse rows whose idArtikelDetail equals the given article id.
	 */
	public long countRecipesForArticleDetail(Long idArtikel) {
		return em.createQuery("SELECT COUNT(w) FROM SArtikliWarehouse w WHERE w.idArtikelDetail = :id", Long.class).setParameter("id", idArtikel).getSingleResult();
	}

	/**
	 * Sums the rates of all the article's tax rows into davStopnja, skipping null rates: rows of
	 * 9.5 and 5 give 14.5. With no rows davStopnja is left unchanged; with rows that all have null
	 * rates it becomes zero.
	 */
	public void loadSArtikliComplexTaxes(SArtikli sArtikli) {
		List<SArtikliDavek> taxes = getSArtikliComplexTaxList(sArtikli.getIdArtikel());
		if (taxes.isEmpty()) {
			return;
		}
		BigDecimal rate = BigDecimal.ZERO;
		for (SArtikliDavek tax : taxes) {
			if (tax.getStopnja() != null) {
				rate = rate.add(tax.getStopnja());
			}
		}
		sArtikli.setDavStopnja(rate);
	}
}
