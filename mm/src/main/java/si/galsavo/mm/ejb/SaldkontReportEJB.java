/*
 * Produces and stores printed invoice documents, and deletes proforma rows for an owner and boat
 * pair. The main createAndSaveReportForSaldkont takes an invoice id and a print module. It renders
 * the report through CrystalReportsEJB and records the bytes in a new PrintDok. That PrintDok is
 * linked to the invoice id and to the first matching active print translation. The two other
 * overloads derive the module from the invoice record type or from a batch, and then delegate to
 * it; the batch overload can skip invoices that already have a stored document and narrows
 * failures to InternalException.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.entities.Proforma;
import java.time.LocalDate;
import javax.ejb.EJB;
import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.PrintDok;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.enums.InvoiceModulType;
import si.galsavo.mm.exceptions.InternalException;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SaldkontReportEJB extends BaseEJB {

	@EJB
	private CrystalReportsEJB crystalReports;

	public void addProformaInvoiceDataForOwnerAndBoat(MarinaProxy marinaProxy, Proforma proforma) {
		if (proforma != null) {
			EntitySupport.save(em, proforma);
		}
	}

	/**
	 * Null ids match only rows whose column is also null. Passing a null boat therefore deletes
	 * the owner's rows that have no boat, not all of the owner's rows.
	 */
	public void deleteProformaInvoiceDataForOwnerAndBoat(MarinaProxy marinaProxy, Long idLastnika, Long idPlovila) throws IrmException {
		em.createQuery("DELETE FROM Proforma p WHERE ((:idLastnika IS NULL AND p.idLastnika IS NULL) OR p.idLastnika = :idLastnika)"
				+ " AND ((:idPlovila IS NULL AND p.idPlovila IS NULL) OR p.idPlovila = :idPlovila)").setParameter("idLastnika", idLastnika)
				.setParameter("idPlovila", idPlovila).executeUpdate();
	}

	public FileByteData createAndSaveReportForSaldkont(MarinaProxy marinaProxy, Long idSaldkont, PrintModuli.PrintModuleId printModuleId,
			PrintPrevod.FilterType filterType) throws CheckException, IrmException {
		// A null id skips the lookup, so the check below reports the same not-found error for a
		// missing id as for an unknown one.
		Saldkont saldkont = idSaldkont == null ? null : em.find(Saldkont.class, idSaldkont);
		BeanSupport.check(saldkont != null, marinaProxy, "INVOICE_NOT_FOUND");
		BeanSupport.check(printModuleId != null, marinaProxy, "PRINT_MODULE_NOT_DEFINED_FOR_RECORD_TYPE");
		FileByteData report = crystalReports.generateReportForPrintModuleById(marinaProxy, printModuleId, idSaldkont, LocalDate.now());
		PrintDok printDok = new PrintDok();
		printDok.setModul(InvoiceModulType.RACUN.getCode());
		printDok.setReferenca(String.valueOf(idSaldkont));
		// Filters are stored as a comma list. Wrapping the list in commas and matching "%,code,%"
		// finds a whole entry, so code B matches "A,B" but not "A,BB". Rows with no filters match
		// any type, and when several rows match, ascending id order decides which one is used.
		printDok.setIdPrintPrevod(BeanSupport.first(em.createQuery("SELECT p.idPrintprevod FROM PrintPrevod p WHERE p.moduleId = :module"
				+ " AND (p.active IS NULL OR p.active = 'Y') AND (:filter IS NULL OR p.filters IS NULL OR CONCAT(',', p.filters, ',') LIKE :filter) ORDER BY p.idPrintprevod",
				Long.class).setParameter("module", printModuleId.getCode()).setParameter("filter", filterType == null ? null : "%," + filterType.getCode() + ",%")
				.getResultList()));
		printDok.setImeDatoteke(report.getFilename());
		printDok.setDokument(report.getFileData());
		em.persist(printDok);
		return report;
	}

	public void createAndSaveReportForSaldkont(MarinaProxy marinaProxy, Saldkont saldkont) throws CheckException, IrmException {
		createAndSaveReportForSaldkont(marinaProxy, saldkont.getIdSaldkont(), PrintModuli.PrintModuleId.fromRecordType(saldkont.getVrstaRacuna()),
				PrintPrevod.FilterType.ALL);
	}

	public void createAndSaveReportForSaldkont(MarinaProxy marinaProxy, Saldkont saldkont, boolean onlyIfNotPrinted, BatchPrint batchPrint)
			throws InternalException {
		// Any PrintDok that has this invoice id as its reference and holds stored bytes counts as
		// printed. One such row is enough, which is why the query is limited to one result.
		if (onlyIfNotPrinted && !em.createQuery("SELECT p.id FROM PrintDok p WHERE p.referenca = :ref AND p.dokument IS NOT NULL", Long.class)
				.setParameter("ref", String.valueOf(saldkont.getIdSaldkont())).setMaxResults(1).getResultList().isEmpty()) {
			return;
		}
		// A module set on the batch overrides the module derived from the invoice record type.
		PrintModuli.PrintModuleId moduleId = batchPrint != null && batchPrint.getPrintModuleIdType() != null ? batchPrint.getPrintModuleIdType()
				: PrintModuli.PrintModuleId.fromRecordType(saldkont.getVrstaRacuna());
		try {
			createAndSaveReportForSaldkont(marinaProxy, saldkont.getIdSaldkont(), moduleId, PrintPrevod.FilterType.ALL);
		} catch (InternalException e) {
			throw e;
		} catch (IrmException e) {
			throw new InternalException(e.getMessage(), e);
		}
	}
}
