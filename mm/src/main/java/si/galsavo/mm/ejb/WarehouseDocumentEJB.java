/*
 * Handles warehouse documents (SDokument) and various documents (SRazniDok). It fills defaults,
 * checks and saves them, manages the issue documents of a work order, moves a receipt onto a work
 * order as an issue, and writes cancel documents. saveDocument is the shared save for SDokument:
 * afterwards idDokument and a blank stevilka are filled from the generated id, and the object
 * passed in carries the same keys, which the line-copying methods rely on. The work-order queries
 * tell documents apart by the OPEN status code and the reversed flag.
 */
package si.galsavo.mm.ejb;

import static si.galsavo.mm.ejb.BeanSupport.check;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Date;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.SRazniDok;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VSRazniDok;
import si.galsavo.mm.entities.VSDokument;
import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WarehouseDocumentEJB extends BaseEJB {

	/**
	 * Supplies the default supplier or issue customer for a new document.
	 */
	@EJB
	SettingsEJB settings;

	public List<VSDokument> getSDokumentFilterResultList(MarinaProxy marinaProxy, int start, int count, VSDokument filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSDokument.class, filter, start, count, sortStates);
	}

	public Long getSDokumentFilterResultsCount(MarinaProxy marinaProxy, VSDokument filter) {
		return countFilterResults(VSDokument.class, filter);
	}

	public List<VSRazniDok> getSRazniDokFilterResultList(MarinaProxy marinaProxy, int start, int count, VSRazniDok filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VSRazniDok.class, filter, start, count, sortStates);
	}

	public Long getSRazniDokFilterResultsCount(MarinaProxy marinaProxy, VSRazniDok filter) {
		return countFilterResults(VSRazniDok.class, filter);
	}

	private static final String OPEN = SDokument.Status.OPEN.getCode();

	/**
	 * Looks a document up by idDokument rather than by the entity id. A null id returns null
	 * without running a query.
	 */
	private SDokument findDocument(Long idDokument) {
		return idDokument == null ? null : BeanSupport.first(em.createQuery("SELECT d FROM SDokument d WHERE d.idDokument = :id",
				SDokument.class).setParameter("id", idDokument).getResultList());
	}

	private SDokument saveDocument(SDokument document) {
		SDokument stored = BeanSupport.save(em, document, document.getId() == null);
		// A new document gets idDokument from its generated id and, when blank, the number
		// stevilka as well: id 512 gives stevilka 512.
		if (stored.getIdDokument() == null) {
			stored.setIdDokument(stored.getId());
		}
		if (BeanSupport.isEmpty(stored.getStevilka())) {
			stored.setStevilka(String.valueOf(stored.getIdDokument()));
		}
		// The keys are copied back because the stored object can differ from the caller's.
		// moveReceiptToWorkOrderIssue and createCancelWarehouseDocument read idDokument from the
		// object they passed in.
		document.setId(stored.getId());
		document.setIdDokument(stored.getIdDokument());
		document.setStevilka(stored.getStevilka());
		return stored;
	}

	public void setDefaultWarehouseDocumentValues(MarinaProxy marinaProxy, SDokument document) {
		if (document.getDatum() == null) {
			document.setDatum(LocalDate.now());
		}
		if (document.getStatus() == null) {
			document.setStatus(OPEN);
		}
		// The type is defaulted to issue before the counterpart is chosen, so the default
		// counterpart is the issue customer unless the type is already receipt.
		if (document.getTip() == null) {
			document.setTip(SDokument.Tip.ISSUE.getCode());
		}
		// the customer of an issue and the supplier of a receipt
		if (document.getDobavitelj() == null) {
			document.setDobavitelj(settings.getMarinaLongSetting(SNastavitveSekcija.SKLADISCE, SDokument.Tip.RECEIPT.getCode().equals(document.getTip())
					? SNastavitveNaziv.DEFAULT_SUPPLIER : SNastavitveNaziv.DEFAULT_ISSUE_CUSTOMER, false));
		}
		// With a null marinaProxy the location stays empty.
		if (document.getIdLokacija() == null && marinaProxy != null) {
			document.setIdLokacija(marinaProxy.getWarehouseId());
		}
	}

	public void setDefaultWarehouseVariousDocumentValues(MarinaProxy marinaProxy, SRazniDok document) {
		if (document.getDatum() == null) {
			document.setDatum(new Date());
		}
		// Unlike the date, open is set to true on every call, even for an existing document.
		document.setOpen(true);
	}

	public void checkAndInsertOrUpdateSDokument(MarinaProxy marinaProxy, SDokument document) throws CheckException {
		check(document.getDatum() != null, marinaProxy, "DATE_REQUIRED");
		check(!BeanSupport.isEmpty(document.getTip()), marinaProxy, "WAREHOUSE_DOCUMENT_TYPE_REQUIRED");
		check(!BeanSupport.isEmpty(document.getIdLokacija()), marinaProxy, "WAREHOUSE_REQUIRED");
		// Only a transfer needs a target warehouse; for every other type the condition holds.
		check(!SDokument.Tip.TRANSFER.getCode().equals(document.getTip()) || document.getIdLokacijaTo() != null, marinaProxy,
				"WAREHOUSE_TO_REQUIRED");
		if (document.getStatus() == null) {
			document.setStatus(OPEN);
		}
		// Finishing (or confirming with auto-finish) asks for the new status through updateStatus.
		if (document.getUpdateStatus() != null) {
			document.setStatus(document.getUpdateStatus().getCode());
			// updateStatus is cleared after use, so a later save does not apply it again.
			document.setUpdateStatus(null);
		}
		saveDocument(document);
	}

	public void checkAndInsertOrUpdateSRazniDok(MarinaProxy marinaProxy, SRazniDok document) throws CheckException {
		check(document.getDatum() != null, marinaProxy, "DATE_REQUIRED");
		SRazniDok stored = BeanSupport.save(em, document, document.getId() == null);
		// Same key filling as saveDocument: idRazniDok and a blank stevilka come from the
		// generated id, but only id and idRazniDok are copied back to the object passed in.
		if (stored.getIdRazniDok() == null) {
			stored.setIdRazniDok(stored.getId());
		}
		if (BeanSupport.isEmpty(stored.getStevilka())) {
			stored.setStevilka(String.valueOf(stored.getIdRazniDok()));
		}
		document.setId(stored.getId());
		document.setIdRazniDok(stored.getIdRazniDok());
	}

	public SDokument addOrReturnWorkOrderWarehouseDocument(MarinaProxy marinaProxy, Long idDn, SDokument.Tip tip) {
		// An existing open, non-reversed document of this work order and type is reused, the
		// oldest first; a new one is made only when none exists.
		List<SDokument> open = documentsForWorkOrder(idDn, tip, true);
		if (!open.isEmpty()) {
			// one opened before a warehouse was chosen takes the current one
			setDefaultWarehouseDocumentValues(marinaProxy, open.get(0));
			return open.get(0);
		}
		SDokument document = new SDokument();
		document.setDelNalog(idDn);
		document.setTip(tip.getCode());
		setDefaultWarehouseDocumentValues(marinaProxy, document);
		// The work order's owner becomes both owner and counterpart, replacing the default
		// counterpart set just above.
		MDeNa workOrder = idDn == null ? null : em.find(MDeNa.class, idDn);
		if (workOrder != null) {
			document.setIdLastnika(workOrder.getIdLastnika());
			document.setDobavitelj(workOrder.getIdLastnika());
			document.setWorkOrderNumber(workOrder.getStevilka());
		}
		return saveDocument(document);
	}

	private List<SDokument> documentsForWorkOrder(Long idDn, SDokument.Tip tip, boolean onlyOpen) {
		// With onlyOpen true, only status OPEN is selected. With false, every status except
		// CANCELLED is selected, null included, so open and closed documents both count. Reversed
		// documents are left out either way.
		return em.createQuery("SELECT d FROM SDokument d WHERE d.delNalog = :dn AND d.tip = :tip AND d.reversed = FALSE"
				+ (onlyOpen ? " AND d.status = :open" : " AND (d.status IS NULL OR d.status <> :open)") + " ORDER BY d.id", SDokument.class)
				.setParameter("dn", idDn).setParameter("tip", tip.getCode()).setParameter("open", onlyOpen ? OPEN
						: SDokument.Status.CANCELLED.getCode()).getResultList();
	}

	public List<SDokument> getOpenIssueDocumentsForWorkOrder(Long idDn) {
		return documentsForWorkOrder(idDn, SDokument.Tip.ISSUE, true);
	}

	public void closeOpenIssueDocumentsForWorkOrder(MarinaProxy marinaProxy, Long idDn) {
		for (SDokument document : getOpenIssueDocumentsForWorkOrder(idDn)) {
			// Each status is changed on the loaded entity, with no save call.
			document.setStatus(SDokument.Status.CLOSED.getCode());
		}
	}

	public Long countActiveWarehouseDocumentsForWorkOrder(MDeNa workOrder) {
		// Counts the non-cancelled, non-reversed issue documents of the work order; workOrder must
		// not be null.
		return (long) documentsForWorkOrder(workOrder.getIdDn(), SDokument.Tip.ISSUE, false).size();
	}

	public void reopenWarehouseDocument(MarinaProxy marinaProxy, Long idDokument) {
		SDokument document = findDocument(idDokument);
		if (document != null) {
			// Sets the status to OPEN whatever it was before. An unknown id does nothing.
			document.setStatus(OPEN);
		}
	}

	/**
	 * Creates an open issue on the work order that points back at the receipt through refDok. It
	 * copies each receipt line onto the issue in id order, marked for invoicing, and then links
	 * the receipt itself to the work order. The receipt keeps its own lines and status.
	 */
	public SDokument moveReceiptToWorkOrderIssue(MarinaProxy marinaProxy, Long idReceipt, Long idDn, LocalDate date) throws CheckException {
		SDokument receipt = findDocument(idReceipt);
		check(receipt != null && SDokument.Tip.RECEIPT.getCode().equals(receipt.getTip()), marinaProxy, "WAREHOUSE_RECEIPT_REQUIRED");
		check(idDn != null, marinaProxy, "WORK_ORDER_REQUIRED");
		SDokument issue = new SDokument();
		issue.setTip(SDokument.Tip.ISSUE.getCode());
		issue.setDelNalog(idDn);
		issue.setRefDok(receipt.getIdDokument());
		issue.setIdLokacija(receipt.getIdLokacija());
		issue.setDatum(date == null ? LocalDate.now() : date);
		issue.setStatus(OPEN);
		MDeNa workOrder = em.find(MDeNa.class, idDn);
		if (workOrder != null) {
			issue.setIdLastnika(workOrder.getIdLastnika());
			issue.setWorkOrderNumber(workOrder.getStevilka());
		}
		// The issue is saved before the lines so that issue.getIdDokument() is filled for the
		// copies below.
		saveDocument(issue);
		for (SPromet line : em.createQuery("SELECT p FROM SPromet p WHERE p.idDokument = :id ORDER BY p.id", SPromet.class)
				.setParameter("id", receipt.getIdDokument()).getResultList()) {
			SPromet copy = new SPromet(issue.getIdDokument());
			copy.setIdArtikel(line.getIdArtikel());
			copy.setNaziv(line.getNaziv());
			copy.setKolicina(line.getKolicina());
			copy.setIdEnota(line.getIdEnota());
			copy.setCena(line.getCena());
			copy.setIdDavek(line.getIdDavek());
			copy.setDavStopnja(line.getDavStopnja());
			copy.setZnesek(line.getZnesek());
			copy.setDelNalog(idDn);
			copy.setInvoice("Y");
			em.persist(copy);
			// Flushing each line makes its generated id available to copy into idPromet.
			em.flush();
			copy.setIdPromet(copy.getId());
		}
		receipt.setDelNalog(idDn);
		return issue;
	}

	/**
	 * Writes a closed, reversed document of the same type that refers to the original and holds
	 * one negated line per selected line. The original is marked reversed and cancelled only when
	 * all of its lines were cancelled in full.
	 */
	public void createCancelWarehouseDocument(MarinaProxy marinaProxy, SDokument original, List<SPromet> lines) throws CheckException {
		check(lines != null && !lines.isEmpty(), marinaProxy, "NO_ITEMS_SELECTED");
		SDokument stored = findDocument(original.getIdDokument());
		// The original is reloaded by idDokument, so the reversed flag checked is the stored one
		// rather than the caller's copy.
		check(stored != null && !stored.isReversed(), marinaProxy, "WAREHOUSE_DOCUMENT_ALREADY_CANCELLED");
		SDokument cancel = new SDokument();
		cancel.setTip(stored.getTip());
		cancel.setDelNalog(stored.getDelNalog());
		cancel.setIdLokacija(stored.getIdLokacija());
		cancel.setIdLokacijaTo(stored.getIdLokacijaTo());
		cancel.setIdLastnika(stored.getIdLastnika());
		cancel.setRefDok(stored.getIdDokument());
		cancel.setDatum(original.getDatum() == null ? LocalDate.now() : original.getDatum());
		cancel.setOpomba(original.getOpomba());
		cancel.setStatus(SDokument.Status.CLOSED.getCode());
		cancel.setReversed(true);
		saveDocument(cancel);
		boolean whole = true;
		for (SPromet line : lines) {
			// A given cancelQuantity cancels part of the line; otherwise the whole line quantity
			// is reversed.
			BigDecimal quantity = line.getCancelQuantity() != null ? line.getCancelQuantity() : line.getKolicina();
			SPromet copy = new SPromet(cancel.getIdDokument());
			copy.setIdArtikel(line.getIdArtikel());
			copy.setNaziv(line.getNaziv());
			// Positive quantities are negated, and zero or negative ones are kept as given: 3
			// becomes -3, and -2 stays -2.
			copy.setKolicina(quantity.signum() > 0 ? quantity.negate() : quantity);
			copy.setCena(line.getCena());
			copy.setIdDavek(line.getIdDavek());
			copy.setDavStopnja(line.getDavStopnja());
			copy.setDelNalog(line.getDelNalog());
			em.persist(copy);
			em.flush();
			copy.setIdPromet(copy.getId());
			// A line counts as whole when the cancelled magnitude reaches the original. A quantity
			// of 5 with cancelQuantity 2 is partial, and a line with a null original quantity is
			// never whole.
			whole &= line.getKolicina() != null && quantity.abs().compareTo(line.getKolicina().abs()) >= 0;
		}
		// The original counts as fully cancelled only if every selected line was whole and the
		// number of selected lines equals the document's line count. Cancelling two of three lines
		// in full leaves the original not reversed, so it can be cancelled again.
		if (whole && lines.size() == em.createQuery("SELECT COUNT(p) FROM SPromet p WHERE p.idDokument = :id", Long.class)
				.setParameter("id", stored.getIdDokument()).getSingleResult()) {
			stored.setReversed(true);
			stored.setStatus(SDokument.Status.CANCELLED.getCode());
		}
	}
}
