/*
 * Creates and reads batch print jobs (BatchPrint). A job is either queued as incomplete ("N") by
 * createReportTask, or run at once by createCompletedReportTaskWithReport. That path has
 * CrystalReportsEJB render the report, keeps the file on the row unless told not to, marks the job
 * "Y", saves it, and then may send the file to a print device. Both paths first require a report
 * id or a print module type, and fill an empty user from the proxy. getPdfFileFromBatchPrint reads
 * a stored file back.
 */
package si.galsavo.mm.ejb;

import java.time.LocalDate;
import si.galsavo.mm.entities.BatchPrint;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VBatchPrint;
import javax.ejb.EJB;
import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ReportBatchEJB extends BaseEJB {

	@EJB
	private CrystalReportsEJB crystalReports;

	@EJB
	private PrintDeviceEJB printDevice;

	public List<VBatchPrint> getBatchPrintFilterResultList(MarinaProxy marinaProxy, int start, int count, VBatchPrint filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VBatchPrint.class, filter, start, count, sortStates);
	}

	public Long getBatchPrintFilterResultsCount(MarinaProxy marinaProxy, VBatchPrint filter) {
		return countFilterResults(VBatchPrint.class, filter);
	}

	/**
	 * Fills only empty fields: priority 1, saving the report to the database on, one copy, and
	 * today's report date.
	 */
	public void setDefaultBatchPrintValues(MarinaProxy marinaProxy, BatchPrint batchPrint) {
		if (batchPrint.getPriority() == null) {
			batchPrint.setPriority(1);
		}
		if (batchPrint.getSaveReportToDatabase() == null) {
			batchPrint.setSaveReportToDatabase(Boolean.TRUE);
		}
		if (batchPrint.getPrintCopies() == null) {
			batchPrint.setPrintCopies(1);
		}
		if (batchPrint.getReportDate() == null) {
			batchPrint.setReportDate(LocalDate.now());
		}
	}

	public void createReportTask(MarinaProxy marinaProxy, BatchPrint batchPrint) throws CheckException {
		check(marinaProxy, batchPrint);
		batchPrint.setUporabnik(batchPrint.getUporabnik() == null ? marinaProxy.getUser() : batchPrint.getUporabnik());
		batchPrint.setComplete("N");
		save(batchPrint);
	}

	public FileByteData createCompletedReportTaskWithReport(MarinaProxy marinaProxy, BatchPrint batchPrint) throws CheckException, IrmException {
		check(marinaProxy, batchPrint);
		batchPrint.setUporabnik(batchPrint.getUporabnik() == null ? marinaProxy.getUser() : batchPrint.getUporabnik());
		FileByteData report = crystalReports.generateReportFromBatchPrint(marinaProxy, batchPrint);
		// Only an explicit FALSE skips storing the file; a null setting counts as save.
		if (!Boolean.FALSE.equals(batchPrint.getSaveReportToDatabase())) {
			batchPrint.setReportFilename(report.getFilename());
			batchPrint.setReportFile(report.getFileData());
		}
		batchPrint.setComplete("Y");
		save(batchPrint);
		// Printing happens after the save and only with the print flag and a device id; the report
		// is returned either way.
		if (batchPrint.isPrintOnPrintDevice() && batchPrint.getIdPrintDevice() != null) {
			printDevice.printFileOnPrintDevice(marinaProxy, batchPrint.getIdPrintDevice(), report);
		}
		return report;
	}

	public FileByteData getPdfFileFromBatchPrint(VBatchPrint vBatchPrint) {
		// Returns null when there is no view row, no matching BatchPrint, or no stored file.
		BatchPrint batchPrint = vBatchPrint == null ? null : BeanSupport.first(em.createQuery("SELECT b FROM BatchPrint b WHERE b.idBatchPrint = :id",
				BatchPrint.class).setParameter("id", vBatchPrint.getIdBatchPrint()).getResultList());
		if (batchPrint == null || batchPrint.getReportFile() == null) {
			return null;
		}
		// Without a stored filename the name is built from the id, e.g. id 42 gives
		// "report-42.pdf".
		return new FileByteData(batchPrint.getReportFilename() == null ? "report-" + batchPrint.getIdBatchPrint() + ".pdf"
				: batchPrint.getReportFilename(), batchPrint.getReportFile());
	}

	private void check(MarinaProxy marinaProxy, BatchPrint batchPrint) throws CheckException {
		BeanSupport.check(batchPrint.getIdPorocila() != null || batchPrint.getPrintModuleIdType() != null, marinaProxy, "REPORT_IS_REQUIRED");
	}

	private void save(BatchPrint batchPrint) {
		// The third argument is true when the job has no id yet, and the id from the saved entity
		// is written back so a new job carries its generated id.
		batchPrint.setIdBatchPrint(BeanSupport.save(em, batchPrint, batchPrint.getIdBatchPrint() == null).getIdBatchPrint());
	}
}
