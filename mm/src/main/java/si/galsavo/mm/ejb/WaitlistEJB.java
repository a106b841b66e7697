/*
 * Serves the waitlist screens. It gives paged lists and counts over the VWaitlist and WaitlistType
 * data through the inherited filter helpers, saves entries and types after required-field checks,
 * and fills defaults for a new entry.
 */
package si.galsavo.mm.ejb;

import java.util.Date;

import si.galsavo.mm.entities.Waitlist;
import si.galsavo.mm.exceptions.CheckException;

import si.galsavo.mm.utils.data.MarinaProxy;
import java.util.List;
import java.util.LinkedHashMap;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mm.entities.VWaitlist;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;

@Stateless
@LocalBean
public class WaitlistEJB extends BaseEJB {

	public List<VWaitlist> getWaitlistFilterResultList(MarinaProxy marinaProxy, int start, int count, VWaitlist filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(VWaitlist.class, filter, start, count, sortStates);
	}

	public Long getWaitlistFilterResultsCount(MarinaProxy marinaProxy, VWaitlist filter) {
		return countFilterResults(VWaitlist.class, filter);
	}

	public List<WaitlistType> getWaitlistTypeFilterResultList(MarinaProxy marinaProxy, int start, int count, WaitlistType filter, LinkedHashMap<String, Boolean> sortStates) {
		return filterResultList(WaitlistType.class, filter, start, count, sortStates);
	}

	public Long getWaitlistTypeFilterResultsCount(MarinaProxy marinaProxy, WaitlistType filter) {
		return countFilterResults(WaitlistType.class, filter);
	}

	/**
	 * Only the description is required before a type is saved.
	 */
	public void checkAndInsertOrUpdateWaitlistType(MarinaProxy marinaProxy, WaitlistType waitlistType) throws CheckException {
		EjbChecks.required(marinaProxy, waitlistType.getDescription(), "DESCRIPTION_NS");
		EntitySupport.save(em, waitlistType);
	}

	// the form marks the status, the owner and the boat required
	public void checkAndInsertOrUpdateWaitlist(MarinaProxy marinaProxy, Waitlist waitlist) throws CheckException {
		EjbChecks.required(marinaProxy, waitlist.getStatus(), "STATUS_NS");
		EjbChecks.required(marinaProxy, waitlist.getIdLastnika(), "OWNER_NS");
		EjbChecks.required(marinaProxy, waitlist.getIdPlovila(), "BOAT_NAME_NS");
		// Unlike the plain save used for types, an entry goes through EntitySupport.checkAndSave,
		// with null as its last argument.
		EntitySupport.checkAndSave(em, marinaProxy, waitlist, null);
	}

	/**
	 * Fills only empty fields: the location from marinaProxy, the creation time and the status
	 * OPEN. An entry that already has a status keeps it.
	 */
	public void setDefaultWaitlistValues(MarinaProxy marinaProxy, Waitlist waitlist) {
		if (waitlist.getNnlocationId() == null) {
			waitlist.setNnlocationId(marinaProxy.getLocationId());
		}
		if (waitlist.getDateCreated() == null) {
			// java.util.Date holds a point in time, so dateCreated gets the current moment, not
			// just the day.
			waitlist.setDateCreated(new Date());
		}
		if (waitlist.getStatus() == null) {
			waitlist.setStatus("OPEN");
		}
	}
}
