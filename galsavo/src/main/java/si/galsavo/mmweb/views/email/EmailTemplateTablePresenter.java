/*
 * Supplies paged, sorted VEmailTemplate rows to a lazy table by querying the email template
 * backend with a fixed filter bean. getNumberOfResults and getResultList query with the same
 * filter, so the count and the pages agree. The default sort is name with value true, used
 * whenever the user has chosen no sort.
 */
package si.galsavo.mmweb.views.email;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VEmailTemplate;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class EmailTemplateTablePresenter extends LazyPresenter<VEmailTemplate> {

	private VEmailTemplate emailTemplateFilterData;
	/**
	 * Insertion-ordered map, so sort properties keep their priority order.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	private EmailTemplateTableView view;

	public EmailTemplateTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, EmailTemplateTableView view,
			VEmailTemplate emailTemplateFilterData, int numOfRecordToShow) {
		super(globalEventBus, presenterEventBus, proxy, view, VEmailTemplate.class);
		this.emailTemplateFilterData = emailTemplateFilterData;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		propSortStates.put("name", true);
		// The table is keyed by idEmailTemplate and shows numOfRecordToShow rows.
		this.view.initView(VEmailTemplate.class, "idEmailTemplate", numOfRecordToShow);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getEmailTemplate().getEmailTemplateFilterResultsCount(getMarinaProxy(), emailTemplateFilterData);
	}

	@Override
	public List<VEmailTemplate> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// With an empty user map the query sorts by {name=true}; once the user sorts by subject,
		// only the user's map is passed and the name default is dropped.
		return getProxy().getEjbProxy().getEmailTemplate().getEmailTemplateFilterResultList(getMarinaProxy(), startIndex, count, emailTemplateFilterData,
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}

	public List<VEmailTemplate> getAllResultList() {
		// Passes -1 for both start and count and always uses the default sort, ignoring any user
		// sort.
		return getProxy().getEjbProxy().getEmailTemplate().getEmailTemplateFilterResultList(getMarinaProxy(), -1, -1, emailTemplateFilterData, propSortStates);
	}

	public VEmailTemplate getEmailTemplateFilterData() {
		return emailTemplateFilterData;
	}

}
