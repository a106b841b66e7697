/*
 * Stores invoice scripts and renders one against an invoice. Each script line containing a brace
 * is filled in by EjbChecks.buildName from the Saldkont and its customer; other lines are copied
 * as they are.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.Kupci;
import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.RacunSkripte;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import si.galsavo.mm.entities.VRacunSkripte;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class InvoiceScriptEJB extends BaseEJB {

	public Long getRacunSkripteFilterResultsCount(MarinaProxy marinaProxy, VRacunSkripte filter) {
		return countFilterResults(VRacunSkripte.class, filter);
	}

	public void checkAndInsertOrUpdateRacunSkripte(MarinaProxy marinaProxy, RacunSkripte racunSkripte, Boolean insertOperation) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, racunSkripte, insertOperation);
	}

	public List<VRacunSkripte> getRacunSkripteResultList(MarinaProxy marinaProxy, Integer start, Integer count, VRacunSkripte filter,
			LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VRacunSkripte.class, filter, start == null ? 0 : start, count == null ? -1 : count, sortStates);
	}

	/**
	 * Throws CheckException when the script text or invoice id is missing, or when the invoice
	 * does not exist. A missing customer is passed to buildName as null.
	 */
	public String getInvoiceFromRacunSkripte(MarinaProxy marinaProxy, RacunSkripte racunSkripte, Long idSaldkont) throws CheckException {
		EjbChecks.required(marinaProxy, racunSkripte.getSkripta(), "SCRIPT_NS");
		EjbChecks.required(marinaProxy, idSaldkont, "INVOICE_NS");
		Saldkont saldkont = em.find(Saldkont.class, idSaldkont);
		if (saldkont == null) {
			throw new CheckException(marinaProxy.getTranslation("INVOICE_NOT_FOUND", String.valueOf(idSaldkont)));
		}
		Kupci kupci = saldkont.getIdKupca() == null ? null : em.find(Kupci.class, saldkont.getIdKupca());
		StringBuilder invoice = new StringBuilder();
		// The split accepts both LF and CRLF and, with limit -1, keeps trailing empty lines. The
		// output lines are joined with LF only.
		for (String line : racunSkripte.getSkripta().split("\r?\n", -1)) {
			invoice.append(invoice.length() == 0 ? "" : "\n").append(line.contains("{") ? EjbChecks.buildName(line, saldkont, kupci) : line);
		}
		return invoice.toString();
	}
}
