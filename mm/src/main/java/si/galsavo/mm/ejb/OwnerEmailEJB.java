/*
 * Lists and counts an owner's e-mails from the VKupciEmail view, optionally from the owner's side,
 * where the sent and received statuses swap. The sending-date range is added as an extra predicate
 * on the creation date.
 */
package si.galsavo.mm.ejb;

import java.util.ArrayList;
import javax.persistence.criteria.Root;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.CriteriaBuilder;
import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.Locale;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.function.Supplier;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.VKupciEmail;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class OwnerEmailEJB extends BaseEJB {

	public List<VKupciEmail> getVKupciEmailFilterResultList(Locale locale, int start, int count, VKupciEmail filter, LinkedHashMap<String, Boolean> sortStates) {
		List<VKupciEmail> list = ownersView(filter, () -> filterResultList(VKupciEmail.class, filter, start, count, sortStates));
		// The rows are detached before their status is swapped back, so the change is for display
		// and is not written to the database at commit.
		if (filter != null && filter.isReverseSendAndReceiveStatus()) {
			for (VKupciEmail email : list) {
				em.detach(email);
				email.setEmailStatus(reversed(email.getEmailStatus()));
			}
		}
		return list;
	}

	public Long getVKupciEmailFilterResultsCount(Locale locale, VKupciEmail filter) {
		return ownersView(filter, () -> countFilterResults(VKupciEmail.class, filter));
	}

	/** The owner's own view (portal): what the marina sent, the owner received, and the other way round. */
	private static <T> T ownersView(VKupciEmail filter, Supplier<T> query) {
		if (filter == null || !filter.isReverseSendAndReceiveStatus()) {
			return query.get();
		}
		Long status = filter.getEmailStatus();
		// The filter's status is swapped only while the query runs and is restored in finally, so
		// the caller's filter keeps the status it chose even if the query throws.
		filter.setEmailStatus(reversed(status));
		try {
			return query.get();
		} finally {
			filter.setEmailStatus(status);
		}
	}

	private static Long reversed(Long status) {
		Long sent = NnemailStatus.EmailStatus.SENT_OK.getCode();
		Long received = NnemailStatus.EmailStatus.RECEIVED_OK.getCode();
		// Any other status, null included, passes through unchanged.
		return sent.equals(status) ? received : received.equals(status) ? sent : status;
	}

	@Override
	protected List<Predicate> extraPredicates(CriteriaBuilder cb, Root<?> root, Object filter) {
		// The filter's sending-date from and to values are compared against the
		// emailDatumKreiranja column. Any other filter type adds no condition.
		return !(filter instanceof VKupciEmail) ? new ArrayList<>() : EmailsEJB.createdBetween(cb, root.get("emailDatumKreiranja"),
				((VKupciEmail) filter).getEmailDatumPosiljanjaOd(), ((VKupciEmail) filter).getEmailDatumPosiljanjaDo());
	}
}
