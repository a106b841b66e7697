/*
 * Looks up and creates SaldkontEdit rows for a Saldkont. Both lookups return the row with the
 * highest idSaldkontEdit, or null when none match. The create method persists a new row that
 * copies the Saldkont id and its invoice number.
 */
package si.galsavo.mm.ejb;

import java.util.List;
import si.galsavo.mm.entities.Saldkont;
import si.galsavo.mm.entities.SaldkontEdit;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.utils.data.MarinaProxy;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class SaldkontEditEJB extends BaseEJB {

	public SaldkontEdit getSaldkontEditForSaldkont(Long idSaldkont) {
		// The descending order with a one-row limit picks the newest edit. An empty list gives
		// null instead of the exception getSingleResult would throw.
		List<SaldkontEdit> list = em.createQuery("SELECT e FROM SaldkontEdit e WHERE e.idSaldkont = :id ORDER BY e.idSaldkontEdit DESC", SaldkontEdit.class)
				.setParameter("id", idSaldkont).setMaxResults(1).getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public SaldkontEdit getSaldontEditForOwner(Long idKupca) {
		// The subquery collects every Saldkont id that VSaldkont links to the given
		// saldkontIdKupca, so the result is the newest edit across all of them.
		List<SaldkontEdit> list = em.createQuery("SELECT e FROM SaldkontEdit e WHERE e.idSaldkont IN (SELECT s.saldkontIdSaldkont FROM VSaldkont s"
				+ " WHERE s.saldkontIdKupca = :owner) ORDER BY e.idSaldkontEdit DESC", SaldkontEdit.class).setParameter("owner", idKupca).setMaxResults(1)
				.getResultList();
		return list.isEmpty() ? null : list.get(0);
	}

	public SaldkontEdit createInvoiceForEditing(MarinaProxy marinaProxy, Saldkont saldkont) {
		SaldkontEdit edit = new SaldkontEdit();
		edit.setIdSaldkont(saldkont.getIdSaldkont());
		edit.setNRacuna(saldkont.getNRacuna());
		em.persist(edit);
		return edit;
	}
}
