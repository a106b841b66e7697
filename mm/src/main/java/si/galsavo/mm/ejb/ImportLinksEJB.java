/*
 * Keeps ImportLinks records holding data exchanged with a NAV data-exchange server and posts that
 * data through OutsideServer. Listing and counting go through BaseEJB on the VImportLinks view.
 * Status and send-count changes are made on ImportLinks entities loaded with em.find and are
 * written back when the transaction commits. sendInvoice stores each outbound invoice as an
 * ImportLinks row, and getNavReceipt posts the rows still marked SEND.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.ImportLinks;
import java.io.IOException;
import javax.ejb.EJB;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VImportLinks;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ImportLinksEJB extends BaseEJB {

	public List<VImportLinks> getImportLinksFilterResultList(MarinaProxy marinaProxy, int start, int count, VImportLinks filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VImportLinks.class, filter, start, count, sortStates);
	}

	public Long getImportLinksFilterResultsCount(MarinaProxy marinaProxy, VImportLinks filter) {
		return countFilterResults(VImportLinks.class, filter);
	}

	public void updateImportLinksToOk(VImportLinks vImportLinks) {
		confirmImportLinks(vImportLinks);
	}

	@EJB
	private SettingsEJB settings;

	/**
	 * A null id returns null instead of reaching em.find, which rejects a null primary key.
	 * Callers treat null as nothing to change, so an unknown id is ignored silently.
	 */
	private ImportLinks link(Long idImportLinks) {
		return idImportLinks == null ? null : em.find(ImportLinks.class, idImportLinks);
	}

	public void confirmImportLinks(VImportLinks vImportLinks) {
		ImportLinks importLinks = link(vImportLinks.getIdImportLinks());
		if (importLinks != null) {
			importLinks.setStatus(ImportLinks.LinkStatusType.OK.getCode());
		}
	}

	public void resetImportLinksCount(Long idImportLinks) {
		ImportLinks importLinks = link(idImportLinks);
		if (importLinks != null) {
			importLinks.setSendCount(0);
		}
	}

	/**
	 * Fails with IrmException when the setting is missing or blank. Trailing slashes are removed
	 * so each appended path gets exactly one slash, e.g. "base//" becomes "base".
	 */
	private String navAddress() throws IrmException {
		String address = settings.getMarinaMarinaStringSetting(SNastavitveNaziv.NAV_DATA_EXCHANGE);
		if (address == null || address.trim().isEmpty()) {
			throw new IrmException("No NAV data exchange server is set (" + SNastavitveNaziv.NAV_DATA_EXCHANGE.name() + ")");
		}
		return address.trim().replaceAll("/+$", "");
	}

	public Long getNavReceipt() throws IrmException {
		String address = navAddress();
		// The address is resolved first, so a missing setting throws before any record is touched.
		// Only SEND rows are posted, oldest id first. A row that fails becomes ERROR, so this
		// query no longer selects it.
		List<ImportLinks> outbox = em.createQuery("SELECT l FROM ImportLinks l WHERE l.status = :send ORDER BY l.idImportLinks", ImportLinks.class)
				.setParameter("send", ImportLinks.LinkStatusType.SEND.getCode()).getResultList();
		long transferred = 0;
		for (ImportLinks importLinks : outbox) {
			try {
				OutsideServer.call("POST", address + "/outbox", "application/xml", importLinks.getData(), (String) null);
				importLinks.setStatus(ImportLinks.LinkStatusType.OK.getCode());
				transferred++;
			} catch (IOException e) {
				importLinks.setStatus(ImportLinks.LinkStatusType.ERROR.getCode());
				importLinks.setSendCount(importLinks.getSendCount() == null ? 1 : importLinks.getSendCount() + 1);
			}
		}
		// Returns how many rows were posted successfully. Failures are recorded in each row's
		// sendCount, where null counts as 0 before adding one.
		return transferred;
	}

	public void sendInvoice(MarinaProxy marinaProxy, Long idSaldkont, Long idSaldkontZap) throws IrmException {
		Saldkont saldkont = idSaldkont == null ? null : em.find(Saldkont.class, idSaldkont);
		if (saldkont == null) {
			return;
		}
		// Numeric ids are inserted directly, while the other fields pass through
		// OutsideServer.xml. The payment element appears only when idSaldkontZap is given.
		String data = "<invoice><id>" + saldkont.getIdSaldkont() + "</id><number>" + OutsideServer.xml(saldkont.getNRacuna()) + "</number><date>"
				+ OutsideServer.xml(saldkont.getDatum()) + "</date><customer>" + OutsideServer.xml(saldkont.getIdKupca()) + "</customer><amount>"
				+ OutsideServer.xml(saldkont.getZaPlacilo()) + "</amount><currency>" + OutsideServer.xml(saldkont.getValutaRn()) + "</currency>"
				+ (idSaldkontZap == null ? "" : "<payment>" + idSaldkontZap + "</payment>") + "</invoice>";
		ImportLinks importLinks = new ImportLinks();
		importLinks.setData(data);
		importLinks.setSendCount(1);
		importLinks.setDirection(ImportLinks.LinkDirectionType.OUTBOUND.getCode());
		importLinks.setTableName(ImportLinks.LinkTableType.SALDKONT.getCode());
		importLinks.setIntId(idSaldkont);
		importLinks.setDateFrom(java.time.LocalDate.now());
		// navAddress throws IrmException, not IOException, so a missing server setting escapes
		// this catch and nothing is persisted. An I/O failure persists the record as ERROR first
		// and then rethrows it wrapped.
		try {
			OutsideServer.call("POST", navAddress() + "/invoices", "application/xml", data, (String) null);
			importLinks.setStatus(ImportLinks.LinkStatusType.OK.getCode());
		} catch (IOException e) {
			importLinks.setStatus(ImportLinks.LinkStatusType.ERROR.getCode());
			em.persist(importLinks);
			throw OutsideServer.failure("Sending the invoice to NAV failed", e);
		}
		em.persist(importLinks);
	}
}
