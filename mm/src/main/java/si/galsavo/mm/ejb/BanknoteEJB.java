/*
 * Reads the active banknote denominations and turns each into a blank closure row, keeping the
 * highest value first.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import si.galsavo.mm.entities.Banknotes;
import si.galsavo.mm.entities.BanknotesClosure;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class BanknoteEJB extends BaseEJB {

	/**
	 * A null active flag counts as active, just as 'Y' does; the descending value order carries
	 * over into the closure list.
	 */
	private List<Banknotes> activeBanknotes() {
		return em.createQuery("SELECT b FROM Banknotes b WHERE b.active IS NULL OR b.active = 'Y' ORDER BY b.banknoteValue DESC", Banknotes.class)
				.getResultList();
	}

	public boolean doesBanknotesExist() {
		return !activeBanknotes().isEmpty();
	}

	public List<BanknotesClosure> getBanknotesClosureFromBanknotes() {
		List<BanknotesClosure> list = new ArrayList<>();
		for (Banknotes banknote : activeBanknotes()) {
			BanknotesClosure closure = new BanknotesClosure();
			closure.setBanknoteValue(banknote.getBanknoteValue());
			// Only the value is copied from the banknote; quantity and amount start at zero in
			// every row.
			closure.setQuantity(BigDecimal.ZERO);
			closure.setAmount(BigDecimal.ZERO);
			list.add(closure);
		}
		return list;
	}
}
