/*
 * Generates and saves a report for each listed Saldkont in a background call, and tracks progress
 * in a LongOperation row. Each save of that row runs in its own short bean-managed transaction, so
 * the counter and status become visible while the loop runs. Report creation is handed to
 * SaldkontReportEJB one id at a time. An IrmException for one id is logged and marks the run as
 * failed, but the remaining ids are still processed.
 */
package si.galsavo.mm.ejb;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Resource;
import javax.ejb.Asynchronous;
import javax.ejb.EJB;
import javax.ejb.EJBException;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.transaction.UserTransaction;

import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.LongOperation;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.PrintPrevod;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.MarinaProxy;

@Stateless
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class SaldkontReportCallerEJB extends BaseEJB {

	/**
	 * Needed because the bean manages its own transactions. Only saveOperation begins and ends
	 * them.
	 */
	@Resource
	private UserTransaction utx;

	@EJB
	private SaldkontReportEJB saldkontReport;

	/**
	 * The caller returns immediately, and no result comes back.
	 */
	@Asynchronous
	public void createAndSaveSaldkontReportsFromIdList(MarinaProxy marinaProxy, Long idBatch, List<Long> idSaldkontList,
			Boolean createOnlyNonexistentDocuments, BatchPrint batchPrint) {
		LongOperation operation = new LongOperation();
		operation.setIdBatch(idBatch);
		operation.setUserCreated(marinaProxy.getUser());
		operation.setType(String.valueOf(LongOperation.OperationType.INVOICE_PDF_GENERATION.getCode()));
		operation.setOperationStatus(LongOperation.Status.IN_PROGRESS.getCode());
		// A null list counts as zero executions and loops over an empty list, so the operation
		// goes straight to complete with FINISHED.
		operation.setNumberOfExecutions(idSaldkontList == null ? 0 : idSaldkontList.size());
		operation.setExecutionCounter(0);
		operation.setComplete("N");
		operation = saveOperation(operation);
		boolean failed = false;
		for (Long idSaldkont : idSaldkontList == null ? java.util.Collections.<Long>emptyList() : idSaldkontList) {
			Saldkont saldkont = em.find(Saldkont.class, idSaldkont);
			// True when any PrintDok whose referenca equals the id as text already has a non-null
			// dokument.
			boolean exists = !em.createQuery("SELECT p.id FROM PrintDok p WHERE p.referenca = :ref AND p.dokument IS NOT NULL", Long.class)
					.setParameter("ref", String.valueOf(idSaldkont)).setMaxResults(1).getResultList().isEmpty();
			// A Saldkont that is not found is skipped. So is an existing document when the flag is
			// TRUE; a null flag acts like false. For example, flag TRUE with exists true means
			// skip, but the counter still advances.
			if (saldkont != null && !(Boolean.TRUE.equals(createOnlyNonexistentDocuments) && exists)) {
				// A module type set on batchPrint takes precedence. Otherwise the module is
				// derived from the invoice's getVrstaRacuna.
				PrintModuli.PrintModuleId moduleId = batchPrint != null && batchPrint.getPrintModuleIdType() != null
						? batchPrint.getPrintModuleIdType() : PrintModuli.PrintModuleId.fromRecordType(saldkont.getVrstaRacuna());
				try {
					saldkontReport.createAndSaveReportForSaldkont(marinaProxy, idSaldkont, moduleId, PrintPrevod.FilterType.ALL);
				} catch (IrmException e) {
					failed = true;
					Logger.getLogger(SaldkontReportCallerEJB.class.getName()).log(Level.WARNING, "Invoice " + idSaldkont + ": " + e.getMessage());
				}
			}
			// The counter advances for every id, skipped ones included, so it ends equal to
			// numberOfExecutions.
			operation.setExecutionCounter(operation.getExecutionCounter() + 1);
			operation = saveOperation(operation);
		}
		operation.setComplete("Y");
		// The status is ERROR if even one id threw IrmException, regardless of how many others
		// succeeded.
		operation.setOperationStatus((failed ? LongOperation.Status.ERROR : LongOperation.Status.FINISHED).getCode());
		operation = saveOperation(operation);
	}

	private LongOperation saveOperation(LongOperation operation) {
		try {
			utx.begin();
			// merge returns the managed copy. Callers reassign it so the next update starts from
			// the saved state.
			LongOperation saved = em.merge(operation);
			utx.commit();
			return saved;
		} catch (Exception e) {
			try {
				// Rollback is attempted only when a transaction exists. Rollback errors are
				// swallowed so that the original exception is the one rethrown.
				if (utx.getStatus() != javax.transaction.Status.STATUS_NO_TRANSACTION) {
					utx.rollback();
				}
			} catch (Exception ignored) {
			}
			throw new EJBException(e);
		}
	}
}
