/*
 * Feeds a lazy VEmail table from the email EJB service, asking for a row count and for sorted
 * pages that match one filter bean. The constructor sets up the view with idEmail as the row id,
 * the configured default row count and the "default" property set, then installs the cell style
 * generator. Every query reads the same emailFilterData object, so edits to it show in the next
 * query.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VEmail;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class EmailTablePresenter extends LazyPresenter<VEmail> {

	private VEmail emailFilterData;

	public EmailTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, EmailTableView view,
			VEmail emailFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VEmail.class);
		this.emailFilterData = emailFilterData;
		
		view.initView(VEmail.class, "idEmail", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}
	
	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}


	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		// Paired with getResultList so the lazy table knows the total before it fetches pages.
		return getProxy().getEjbProxy().getEmails().getEmailFilterResultsCount(getMarinaProxy(), emailFilterData);
	}


	@Override
	public List<VEmail> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getEmails().getEmailFilterResultList(getMarinaProxy(), startIndex, count , emailFilterData, userPropSortStates);
	}	
	
	public List<VEmail> getAllResultList() {
		// Whole filtered list: -1 for both start and count and no sort states, rather than one
		// page.
		return getProxy().getEjbProxy().getEmails().getEmailFilterResultList(getMarinaProxy(), -1, -1, emailFilterData, null);
	}
	
	public VEmail getEmailFilterData() {
		return emailFilterData;
	}
	
}
