/*
 * Handles Money records. Listing and counting run over VMoney with two extra filter flags, and
 * saving goes through EntitySupport.checkAndSave. Other methods look rows up by exchange id or by
 * saldkont ids and reverse a register transaction. A reversal validates the VMoney row and its
 * Saldkont, then hands the cancellation to SaldkontEJB.cancelSaldkont.
 */
package si.galsavo.mm.ejb;

import si.galsavo.mm.entities.Saldkont;
import javax.ejb.EJB;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import java.util.Date;
import java.util.ArrayList;

import si.galsavo.mm.entities.Money;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VMoney;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class MoneyEJB extends BaseEJB {

	public List<VMoney> getMoneyFilterResultList(MarinaProxy marinaProxy, int start, int count, VMoney filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VMoney.class, filter, start, count, sortStates);
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		List<Predicate> list = new ArrayList<>();
		// getExchangeEmptyIzmena is a Boolean, so only an explicit TRUE keeps rows without
		// exchangeNIzmene. Null and FALSE add nothing.
		if (filter instanceof VMoney && Boolean.TRUE.equals(((VMoney) filter).getExchangeEmptyIzmena())) {
			list.add(cb.isNull(root.get("exchangeNIzmene")));
		}
		if (filter instanceof VMoney && ((VMoney) filter).isExchangeNotReversed()) {
			// A null exchangeReversed counts as not reversed, just like false.
			list.add(cb.or(cb.isNull(root.get("exchangeReversed")), cb.isFalse(root.get("exchangeReversed"))));
		}
		return list;
	}

	public Long getMoneyFilterResultsCount(MarinaProxy marinaProxy, VMoney filter) {
		return countFilterResults(VMoney.class, filter);
	}

	public void checkAndInsertOrUpdateMoney(MarinaProxy marinaProxy, Money money) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, money, null);
	}

	public List<Money> getMoneyByIdMenjave(Long idMenjave) {
		// Money is linked to an exchange through its Saldkont's idExchange. Rows come in idMoney
		// order, so getFirstMoneyByIdMenjave returns the lowest idMoney, or null when there are
		// none.
		return em.createQuery("SELECT m FROM Money m, Saldkont s WHERE s.idSaldkont = m.idSaldkont AND s.idExchange = :id ORDER BY m.idMoney", Money.class).setParameter("id", idMenjave).getResultList();
	}

	public Money getFirstMoneyByIdMenjave(Long idMenjave) {
		List<Money> list = getMoneyByIdMenjave(idMenjave);
		return list.isEmpty() ? null : list.get(0);
	}

	public List<VMoney> getViewMoneyByIdSaldkontList(List<Long> ids) {
		// A null or empty id list gets a new empty list without running a query.
		if (ids == null || ids.isEmpty()) {
			return new ArrayList<>();
		}
		return em.createQuery("SELECT m FROM VMoney m WHERE m.idSaldkont IN :ids ORDER BY m.idMoney", VMoney.class).setParameter("ids", ids)
				.getResultList();
	}

	@EJB
	SaldkontEJB saldkontEJB;

	public void reverseRegisterTransaction(MarinaProxy marinaProxy, Long idMoney) throws CheckException {
		VMoney money = idMoney == null ? null : em.find(VMoney.class, idMoney);
		// A null idMoney or an unknown id leaves money null. This check therefore comes before
		// money is used below.
		EjbChecks.required(marinaProxy, money, "REGISTER_TRANSACTION");
		Saldkont saldkont = saldkontEJB.getSaldkont(money.getIdSaldkont());
		EjbChecks.required(marinaProxy, saldkont, "RECORD");
		// A record already reversed on the register side, on the exchange side or as a saldkont
		// cannot be reversed again.
		if (Boolean.TRUE.equals(money.getRegisterTransactionReversed()) || Boolean.TRUE.equals(money.getExchangeReversed()) || saldkont.isReversed()) {
			throw new CheckException(marinaProxy.getTranslation("REVERSED_RECORD_CANNOT_BE_CHANGED"));
		}
		// A non-blank exchangeNIzmene rejects the reversal with
		// REGISTER_TRANSACTION_ALREADY_CLOSED; a blank value is treated like null.
		if (money.getExchangeNIzmene() != null && !money.getExchangeNIzmene().trim().isEmpty()) {
			throw new CheckException(marinaProxy.getTranslation("REGISTER_TRANSACTION_ALREADY_CLOSED"));
		}
		// The translated REGISTER_TRANSACTION_REVERSAL text and the current time go to
		// cancelSaldkont, and the two false flags are passed as they are.
		saldkontEJB.cancelSaldkont(marinaProxy, saldkont.getIdSaldkont(), false, marinaProxy.getTranslation("REGISTER_TRANSACTION_REVERSAL"), new Date(), false);
	}
}
