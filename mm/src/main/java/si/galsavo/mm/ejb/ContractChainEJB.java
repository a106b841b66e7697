/*
 * Stateless bean that tells whether some other MPogodbe row names the given contract as idMaster
 * and has an idPrivez. A null id gives false, and one matching row is enough.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.MPogodbe;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class ContractChainEJB extends BaseEJB {

	public boolean hasContractAnyLocation(Long idPogodbe) {
		if (idPogodbe == null) {
			return false;
		}
		return !em.createQuery("SELECT c.idPogodbe FROM MPogodbe c WHERE c.idMaster = :id AND c.idPogodbe <> :id AND c.idPrivez IS NOT NULL",
				Long.class).setParameter("id", idPogodbe).setMaxResults(1).getResultList().isEmpty();
	}
}
