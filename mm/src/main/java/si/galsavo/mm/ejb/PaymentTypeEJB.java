/*
 * Maintains payment types (Nncard): paged filtering, validated saving, default values, and lookups
 * of the active types for a given use. The use-specific lookups go through cards, which always
 * adds the active condition and orders by opis and then idCards. The applicability checks read
 * single fields of a type and return false for null or missing input.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.util.ArrayList;
import si.galsavo.mm.entities.Nknjizba;

import si.galsavo.mm.entities.Nncard;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.exceptions.CheckException;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class PaymentTypeEJB extends BaseEJB {

	public List<VNncard> getNncardFilterResultList(MarinaProxy marinaProxy, int start, int count, VNncard filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VNncard.class, filter, start, count, sortStates);
	}

	public Long getNncardFilterResultsCount(MarinaProxy marinaProxy, VNncard filter) {
		return countFilterResults(VNncard.class, filter);
	}

	public void checkAndInsertOrUpdateNncard(MarinaProxy marinaProxy, Nncard nncard) throws CheckException {
		// The type id and the kind of money are required before the save.
		EntitySupport.requireText(marinaProxy, nncard.getIdCards(), "PAYMENT_TYPE_NS");
		EntitySupport.requireText(marinaProxy, nncard.getVrstaDenarja(), "TYPE_MONEY_NS");
		// isNewEntry decides between insert and update.
		EntitySupport.checkAndSave(em, marinaProxy, nncard, nncard.isNewEntry());
	}

	public List<Nncard> getNncardListByVrstaDenarja(String value) {
		return em.createQuery("SELECT e FROM Nncard e WHERE e.vrstaDenarja = :vrstaDenarja ORDER BY e.idCards", Nncard.class).setParameter("vrstaDenarja", value).getResultList();
	}

	public List<Nncard> getAllActiveNncards() {
		return EntitySupport.all(em, Nncard.class, true);
	}

	/**
	 * The condition is pasted into the JPQL and ANDed after the active test; a condition that uses
	 * :p must be given a non-null parameter, and one without :p must be given null, since the
	 * value is bound only when present.
	 */
	private List<Nncard> cards(String condition, String parameter) {
		javax.persistence.TypedQuery<Nncard> query = em.createQuery("SELECT c FROM Nncard c WHERE (c.active IS NULL OR c.active = 'Y') AND " + condition
				+ " ORDER BY c.opis, c.idCards", Nncard.class);
		if (parameter != null) {
			query.setParameter("p", parameter);
		}
		return query.getResultList();
	}

	public List<Nncard> getNncardListByRecordType(Nknjizba.NknjizbaType recordType) {
		// A null record type gives an empty list, not every type.
		if (recordType == null) {
			return new ArrayList<>();
		}
		// Card and cheque types take no record type (Nncard.isApplicableForRecordGeneration): they serve every one.
		return em.createQuery("SELECT c FROM Nncard c WHERE (c.active IS NULL OR c.active = 'Y') AND (c.vrstaDenarja IN (:card, :cheque)"
				+ " OR c.nknjizba IN (SELECT k.nknjizba FROM Nknjizba k WHERE k.saldkont = :p)) ORDER BY c.opis, c.idCards", Nncard.class)
				.setParameter("card", Nncard.VRSTA_CREDIT_CARD).setParameter("cheque", Nncard.VRSTA_CHEQUE)
				.setParameter("p", recordType.getCode()).getResultList();
	}

	public List<Nncard> getNncardListByVrstaDenarjaForPaymentSystem(String vrstaDenarja) {
		return cards("c.vrstaDenarja = :p AND c.usePaymentSystem IS NOT NULL", vrstaDenarja);
	}

	public List<Nncard> getNncardListForCharter() {
		return cards("c.charter = 'Y'", null);
	}

	public List<Nncard> getNncardListForFoodAndBeverage() {
		return cards("c.foodAndBeverage = 'Y'", null);
	}

	public List<Nncard> getNncardListForRegisterNonRefund() {
		return cards("c.vblagajni = 'Y' AND (c.refund IS NULL OR c.refund <> 'Y')", null);
	}

	public boolean isPaymentTypeApplicableForCommissionServiceRecord(Nncard nncard) {
		// A commission record applies only for a positive provizija and a set service; zero or a
		// negative rate gives false.
		return nncard != null && nncard.getProvizija() != null && nncard.getProvizija().signum() > 0 && nncard.getStoritev() != null;
	}

	public boolean isPaymentTypeApplicableForRegister(String idCards) {
		// A null id is not passed to em.find; a null id or unknown type gives false.
		Nncard nncard = idCards == null ? null : em.find(Nncard.class, idCards);
		return nncard != null && "Y".equals(nncard.getVblagajni());
	}

	/**
	 * Only null fields are filled, so values already set are kept: active 'Y', not for the
	 * register, not a refund, commission zero.
	 */
	public void setDefaultNncardValues(Nncard nncard) {
		if (nncard.getActive() == null) {
			nncard.setActive("Y");
		}
		if (nncard.getVblagajni() == null) {
			nncard.setVblagajni("N");
		}
		if (nncard.getRefund() == null) {
			nncard.setRefund("N");
		}
		if (nncard.getProvizija() == null) {
			nncard.setProvizija(BigDecimal.ZERO);
		}
	}
}
