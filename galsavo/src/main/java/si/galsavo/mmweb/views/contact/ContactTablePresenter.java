/*
 * Feeds the lazy contact results table with VContact rows. Row counts and pages come from the
 * contact EJB, filtered by the shared filter Contact. Sorting falls back to a default when the
 * user has chosen none.
 */
package si.galsavo.mmweb.views.contact;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.Contact;
import si.galsavo.mm.entities.VContact;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class ContactTablePresenter extends LazyPresenter<VContact> {
	
	private Contact contactFilterData;
	private LinkedHashMap<String, Boolean> propSortStates;
	private ContactTableView view;

	public ContactTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ContactTableView view, Contact contactFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VContact.class);
		this.contactFilterData = contactFilterData;
   		this.propSortStates = new LinkedHashMap<>();
   		this.view = view;
   		// The default sort is "name" with flag true. It is used only while the user's sort map is
   		// empty.
   		this.propSortStates.put("name", true);
		// Rows are identified by "idContact", and numOfRecordToShow is passed on as the view's row
		// count.
		this.view.initView(VContact.class, "idContact", numOfRecordToShow);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getContact().getContactFilterResultsCount(getMarinaProxy(), contactFilterData);
	}

	@Override
	public List<VContact> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// The user's sort order replaces the default whenever it has any entry. For example, a
		// user sort on one column drops the "name" default entirely.
		return getProxy().getEjbProxy().getContact().getContactFilterResultList(getMarinaProxy(), startIndex, count, contactFilterData, 
				(userPropSortStates.isEmpty() ? propSortStates : userPropSortStates));
	}
}
