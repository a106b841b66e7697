/*
 * Provides the lift (Nndvigal) data used by callers: paged filtered lists and counts through the
 * inherited filter helpers, a checked save, a delete by code, and JPQL lookups of lifts by color,
 * location, planner type, weight limit for online booking, and the users named as a lift's
 * operators. Each method runs its own query against the entity manager em inherited from BaseEJB,
 * and no method depends on another having been called first.
 */
package si.galsavo.mm.ejb;

import java.math.BigDecimal;
import java.util.ArrayList;
import si.galsavo.mm.entities.Nuser;

import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.Nndvigal;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class LiftEJB extends BaseEJB {

	public List<Nndvigal> getNndvigalFilterResultList(MarinaProxy marinaProxy, int start, int count, Nndvigal filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(Nndvigal.class, filter, start, count, sortStates);
	}

	public Long getNndvigalFilterResultsCount(MarinaProxy marinaProxy, Nndvigal filter) {
		return countFilterResults(Nndvigal.class, filter);
	}

	public void checkAndInsertOrUpdateNndvigal(MarinaProxy marinaProxy, Nndvigal nndvigal, Boolean insertOperation) throws CheckException {
		EntitySupport.checkAndSave(em, marinaProxy, nndvigal, insertOperation);
	}

	public void deleteNndvigal(MarinaProxy marinaProxy, String sifra) {
		// This is a bulk JPQL delete, so it runs straight in the database and does not update
		// Nndvigal entities already loaded in this persistence context.
		em.createQuery("DELETE FROM Nndvigal n WHERE n.sifra = :sifra").setParameter("sifra", sifra).executeUpdate();
	}

	public List<Nndvigal> getAllLiftsWithColorFilled() {
		// A lift counts as colored only when color is neither null nor the empty string. Sorting
		// by opis and then sifra keeps the order stable when descriptions repeat.
		return em.createQuery("SELECT n FROM Nndvigal n WHERE n.color IS NOT NULL AND n.color <> '' ORDER BY n.opis, n.sifra", Nndvigal.class)
				.getResultList();
	}

	public List<Nndvigal> getLiftsOnLocationForPlannerType(MarinaProxy marinaProxy, Long nnlocationId, String plannerType) {
		// A null parameter switches its condition off, and a lift with no location or no planner
		// type matches any requested value. For example, location 5 with a null type returns lifts
		// whose nnlocationId is 5 or null, whatever their plannerType.
		return em.createQuery("SELECT n FROM Nndvigal n WHERE (:location IS NULL OR n.nnlocationId IS NULL OR n.nnlocationId = :location)"
				+ " AND (:type IS NULL OR n.plannerType IS NULL OR n.plannerType = :type) ORDER BY n.opis, n.sifra", Nndvigal.class)
				.setParameter("location", nnlocationId).setParameter("type", plannerType).getResultList();
	}

	public Nndvigal getFirstAvailableOnlineBookingLiftForMinWeight(MarinaProxy marinaProxy, String plannerType, BigDecimal weight) {
		// The location comes from marinaProxy, not from a parameter. With weight 12 and nosilnost
		// values 10, 15 and 20 at equal onlineBookingPriority, 10 is excluded and 15 sorts first.
		// A null weight makes the comparison unknown, so then only lifts with a null nosilnost
		// match.
		List<Nndvigal> list = em.createQuery("SELECT n FROM Nndvigal n WHERE n.onlineBooking = 'Y' AND (n.nosilnost IS NULL OR n.nosilnost >= :weight)"
				+ " AND (:type IS NULL OR n.plannerType IS NULL OR n.plannerType = :type) AND (:location IS NULL OR n.nnlocationId IS NULL"
				+ " OR n.nnlocationId = :location) ORDER BY n.onlineBookingPriority, n.nosilnost, n.sifra", Nndvigal.class).setParameter("weight", weight)
				.setParameter("type", plannerType).setParameter("location", marinaProxy.getLocationId()).setMaxResults(1).getResultList();
		// The result is null when no lift qualifies.
		return list.isEmpty() ? null : list.get(0);
	}

	public List<Nuser> getLiftOperatorsForLift(String sifra) {
		Nndvigal lift = em.createQuery("SELECT n FROM Nndvigal n WHERE n.sifra = :sifra", Nndvigal.class).setParameter("sifra", sifra).getResultList()
				.stream().findFirst().orElse(null);
		// A missing lift or a blank liftOperator gives an empty list without running the user
		// query.
		if (lift == null || lift.getLiftOperator() == null || lift.getLiftOperator().trim().isEmpty()) {
			return new ArrayList<>();
		}
		List<String> names = new ArrayList<>();
		// liftOperator holds comma-separated user names, and each one is trimmed, so " op1 , op2"
		// becomes "op1" and "op2".
		for (String name : lift.getLiftOperator().split(",")) {
			names.add(name.trim());
		}
		// Names with no matching Nuser are dropped, and a name listed twice still yields that user
		// only once.
		return em.createQuery("SELECT u FROM Nuser u WHERE u.nuser IN :names ORDER BY u.nuser", Nuser.class).setParameter("names", names).getResultList();
	}
}
