/*
 * Works out an article's stock from document lines, and rejects an outflow that would take that
 * stock below zero. The check calls the calculation only for articles whose stocks flag is 'Y'.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.common.utils.NumberUtils;
import java.math.BigDecimal;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseStockEJB extends BaseEJB {

	/**
	 * Quantities are summed per document type, source warehouse and target warehouse, over
	 * documents that are neither reversed nor cancelled. Receipts add, and issues with no target
	 * subtract, when the source matches or when no warehouse is given. Transfers, and any document
	 * with a target, add at the target and subtract at the source. For example, in warehouse "3",
	 * a receipt of 10 and a transfer of 4 to "5" give 6.
	 */
	public BigDecimal getStockForWarehouseArticle(String warehouseId, Long idArtikel) {
		BigDecimal stock = BigDecimal.ZERO;
		for (Object[] row : em.createQuery("SELECT d.tip, d.idLokacija, d.idLokacijaTo, SUM(p.kolicina) FROM SPromet p, SDokument d WHERE p.idDokument = d.idDokument"
				+ " AND p.idArtikel = :idArtikel AND d.reversed = FALSE AND (d.status IS NULL OR d.status <> :cancelled)"
				+ " GROUP BY d.tip, d.idLokacija, d.idLokacijaTo", Object[].class).setParameter("idArtikel", idArtikel)
				.setParameter("cancelled", SDokument.Status.CANCELLED.getCode()).getResultList()) {
			// SUM gives null when every quantity in the group is null, so that case counts as
			// zero.
			BigDecimal quantity = NumberUtils.zeroIfNull((BigDecimal) row[3]);
			boolean from = warehouseId == null || warehouseId.equals(row[1]);
			boolean to = row[2] != null && String.valueOf(row[2]).equals(warehouseId);
			if (SDokument.Tip.RECEIPT.getCode().equals(row[0]) && from) {
				stock = stock.add(quantity);
			} else if (SDokument.Tip.ISSUE.getCode().equals(row[0]) && row[2] == null && from) {
				stock = stock.subtract(quantity);
			} else if ((SDokument.Tip.TRANSFER.getCode().equals(row[0]) || row[2] != null) && warehouseId != null) {
				stock = stock.add(to ? quantity : BigDecimal.ZERO).subtract(from ? quantity : BigDecimal.ZERO);
			}
		}
		return stock;
	}

	// the store passes the quantity it takes out negated (an outflow); an article that keeps no stock is not checked
	public void checkStockForWarehouseArticle(MarinaProxy marinaProxy, String warehouseId, Long idArtikel, BigDecimal kolicina) throws CheckException {
		if (idArtikel == null || kolicina == null || kolicina.signum() >= 0 || em.createQuery("SELECT COUNT(a) FROM SArtikli a WHERE a.idArtikel = :id"
				+ " AND a.stocks = :yes", Long.class).setParameter("id", idArtikel).setParameter("yes", "Y").getSingleResult() == 0) {
			return;
		}
		BigDecimal stock = getStockForWarehouseArticle(warehouseId, idArtikel);
		// For example, a stock of 5 and a kolicina of -7 give -2, and the message shows "5".
		// stripTrailingZeros turns 5.000 into 5.
		if (stock.add(kolicina).signum() < 0) {
			throw new CheckException(marinaProxy.getTranslation("NOT_ENOUGH_STOCK_FOR_ARTICLE", stock.stripTrailingZeros().toPlainString()));
		}
	}
}
